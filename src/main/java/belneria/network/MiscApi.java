/*
 * Groups assorted backend calls: address registration, reports, comments, version check, messages,
 * comment and image lists, and location and contact logging. Each call mostly builds a JSONObject
 * or a Gson JSON string and sends it with ApiClient.httpGet or ApiClient.postBody under
 * ApiClient.baseUrl. The answer is then read in one of three ways: a 1/0 flag from comparing with
 * "1", a Gson object or list that is null when parsing fails, or not at all. No state is kept
 * between calls.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.Msgmodel;
import belneria.model.pinglun;
import belneria.model.tclass;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network API layer for miscellaneous operations.
 */
public class MiscApi {

    /**
     * Returns 1 only when the answer text is exactly "1", else 0. A JSON build error is printed
     * and the request still goes out.
     */
    public static int registerAddr(String bduserid, String channelid, String email, String password, String addr) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("channelid", channelid);
            jobj.put("bduserid",bduserid);
            jobj.put("addr",addr);
            jobj.put("useremail",email);
            jobj.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobileuserregaddr", jobj);
        return jsonStr.equals("1") ? 1 : 0;
    }

    public static int reportJubao(int ptjobid, String content, String bduserid, String email, String password) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid", ptjobid);
            jobj.put("content",content);
            // This endpoint takes the user id under "userid", while registerAddr and postComment
            // send it as "bduserid".
            jobj.put("userid",bduserid);
            jobj.put("useremail",email);
            jobj.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilejubao", jobj);
        return jsonStr.equals("1") ? 1 : 0;
    }

    /**
     * Same 1/0 rule as registerAddr.
     */
    public static int postComment(String comment, int score, String bduserid, String email, String password, int ptjobid) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("comment", comment);
            jobj.put("score",score);
            jobj.put("bduserid",bduserid);
            jobj.put("ptjobid",ptjobid);
            jobj.put("useremail",email);
            jobj.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilecomment", jobj);
        return jsonStr.equals("1") ? 1 : 0;
    }

    public static tclass.cvision checkVersion() {
        // Posts an empty body; the answer is parsed into tclass.cvision, and null comes back when
        // parsing fails.
        String jsonStr = ApiClient.postBody(ApiClient.baseUrl+"/phone/CheckTheVersion", "");
        Gson gson = new Gson();
        tclass.cvision data = null;
        try {
            data = gson.fromJson(jsonStr, new VersionType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Sends myuid under the key "uid"; the answer is parsed as tclass.msgandcode, with null on a
     * parse failure.
     */
    public static tclass.msgandcode endPinglun(String detail, int score, int myuid, int ptjobid) {
        Gson gson = new Gson();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("detail",detail);
            jobj.put("score",score);
            jobj.put("ptjobid",ptjobid);
            jobj.put("uid",myuid);
        } catch (JSONException e) {
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobileendpinglun", jobj);
        tclass.msgandcode data = null;
        try {
            data = gson.fromJson(jsonStr, tclass.msgandcode.class);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Serializes the whole Msgmodel with Gson and posts it as the body, returning 1 only on an
     * exact "1" answer. addMsg below works the same way on another path but returns a primitive
     * int.
     */
    public static Integer sendMsg(Msgmodel msgmodel) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(msgmodel);
        String jsonStr = ApiClient.postBody(ApiClient.baseUrl+"/phone/mobilemsg", jsonString);
        return jsonStr.equals("1") ? 1 : 0;
    }

    /**
     * Unlike the list methods in JobRequests, this returns null rather than an empty list when the
     * answer cannot be parsed.
     */
    public static List<pinglun> getCommentList(int ptjobid, int pindex) {
        List<pinglun> data = null;
        JSONObject jobj = new JSONObject();
        Gson gson = new Gson();
        try {
            jobj.put("ptjobid", ptjobid);
            jobj.put("pindex", pindex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilecommentlist", jobj);
        try {
            data = gson.fromJson(jsonStr, new CommentListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    public static List<tclass.imgclass> getImgCodes(String imgcode, int cityid) {
        Gson gson = new Gson();
        JSONObject jobj = new JSONObject();
        List<tclass.imgclass> data = null;
        try {
            jobj.put("imgcode", imgcode);
            jobj.put("cityid", cityid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/PhoneImg", jobj);
        // The raw answer is printed to standard output before parsing.
        System.out.println(jsonStr+"<<<<<<<<<<<<<<<<");
        try {
            data = gson.fromJson(jsonStr, new ImgListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * The answer is ignored, so callers cannot tell whether the update was stored.
     */
    public static void updateLocation(int uid, double lat, double lng, String addr) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid", uid);
            jobj.put("lat",lat);
            jobj.put("lng",lng);
            jobj.put("addr",addr);
        } catch (Exception ex) {}
        ApiClient.httpGet(ApiClient.baseUrl+"/phone/updlocation", jobj);
    }

    /**
     * Like updateLocation, the request is sent and its answer dropped.
     */
    public static void recordContact(int uid, int ptjobid, int type) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid", uid);
            jobj.put("ptjobid",ptjobid);
            jobj.put("type",type);
        } catch (Exception ex) {}
        ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilerecordcontact", jobj);
    }

    public static int addMsg(Msgmodel msgmodel) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(msgmodel);
        String jsonStr = ApiClient.postBody(ApiClient.baseUrl+"/phone/addmsg", jsonString);
        return jsonStr.equals("1") ? 1 : 0;
    }

    /**
     * touserid is sent under the key "uid".
     */
    public static tclass.msgandcode getThePinglun(int ptjobid, int touserid) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid",ptjobid);
            jobj.put("uid", touserid);
        } catch (Exception ex) {}
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/getthepinglun", jobj);
        Gson gson = new Gson();
        tclass.msgandcode data = null;
        try {
            data = gson.fromJson(jsonStr, tclass.msgandcode.class);
        } catch (Exception e) {
        }
        return data;
    }
}
