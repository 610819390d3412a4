/*
 * Wraps the PushAction calls and parses their JSON replies. Each request method posts to
 * /Phone/PushAction with an action name, a callback and alternating name and value strings, led by
 * account, password, bduserid and channelid. The two parse methods turn a response string into
 * pushsetmodel or tclass.msgandcode with Gson, swallowing any parse exception.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.pushsetmodel;
import belneria.model.tclass;

import com.google.gson.Gson;

/**
 * 推送相关接口
 */
public class PushApi {
    /** 解析推送设置 JSON 到 pushsetmodel */
    public static pushsetmodel parsePushSet(String jjlist) {
        // The new pushsetmodel is kept only when fromJson throws; a successful parse, even one
        // returning null, replaces it.
        pushsetmodel pmodel = new pushsetmodel();
        Gson gson = new Gson();
        try {
            pmodel = gson.fromJson(jjlist, new PushSetType().getType());
        } catch (Exception e) {
        }
        return pmodel;
    }

    /** 获取公司列表：/Phone/PushAction，GetCompanyList */
    public static void requestCompanyList(String username, String pwd, String userid, String channelid,
                                          int cityId, int pindex, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/PushAction";
        // The page number goes out under the key index, not pindex as in the job requests.
        ApiClient.request(url, true, "GetCompanyList", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid,
                "cityid", String.valueOf(cityId),
                "index", String.valueOf(pindex));
    }

    /** 设置推送公司：/Phone/PushAction，SetPushCom */
    public static void requestSetPushCompany(String username, String pwd, String userid, String channelid,
                                             int comuid, String type, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/PushAction";
        // comuid is sent as its decimal string, for example 15 becomes 15; type is passed through
        // unchanged.
        ApiClient.request(url, true, "SetPushCom", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid,
                "comuid", String.valueOf(comuid),
                "type", type);
    }

    /** 获取推送设置：/Phone/PushAction，GetPushSet */
    public static void requestPushSet(String username, String pwd, String userid, String channelid,
                                      ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/PushAction";
        ApiClient.request(url, true, "GetPushSet", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid);
    }

    /** 设置推送分类：/Phone/PushAction，SetPushSort */
    public static void requestSetPushSort(String username, String pwd, String userid, String channelid,
                                          String sorts, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/PushAction";
        // The sorts string goes out under the key sortids exactly as given, so the caller must
        // format it.
        ApiClient.request(url, true, "SetPushSort", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid,
                "sortids", sorts);
    }

    /** 解析 code + msg 响应 */
    public static tclass.msgandcode parseMsgAndCode(String json) {
        Gson gson = new Gson();
        tclass.msgandcode msgAndCode = null;
        try {
            // Stays null when parsing throws, so callers must check before using the result.
            msgAndCode = gson.fromJson(json, new MsgAndCodeType().getType());
        } catch (Exception e) {
        }
        return msgAndCode;
    }
}
