/*
 * Requests job lists and changes a user's favorites and applications on the backend. Most methods
 * build a JSONObject, call ApiClient.httpGet on a /phone path, and then either parse the text with
 * Gson through the package's list type tokens or compare it with "1". getCollectionList and
 * deleteCollections instead go through ApiClient.requestAction with an action name.
 * getCollectionList delivers its answer through the callback, and deleteCollections returns
 * nothing.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.ReliableJob;
import belneria.model.joblist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Network API layer for core job operations: reliable jobs, favorites, apply list, collections.
 */
public class JobRequests {

    /**
     * Callers get the list created first when parsing throws; otherwise Gson's result replaces it.
     */
    public static List<ReliableJob> getReliableJobs(int cityid, int uid) {
        List<ReliableJob> data = new ArrayList<ReliableJob>();
        Gson gson = new Gson();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("cityid", cityid);
            jobj.put("uid", uid);
        } catch (Exception ex) {}
        String jsons = ApiClient.httpGet(ApiClient.baseUrl+"/phone/HomeReliable", jobj);
        try {
            data = gson.fromJson(jsons, new ReliableJobListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * lat and lng are floats and go into the query as they are; pindex selects the page.
     */
    public static List<joblist> getMyCollection(int uid, int pindex, float lat, float lng) {
        Gson gson = new Gson();
        List<joblist> data = new ArrayList<joblist>();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid", uid);
            jobj.put("pindex", pindex);
            jobj.put("lat", lat);
            jobj.put("lng", lng);
        } catch (Exception ex) {}
        String jsons = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilegetmyshoucang", jobj);
        try {
            data = gson.fromJson(jsons, new JobCollectionListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * The user id is sent under the key "userid" and the email under "useremail".
     */
    public static List<joblist> getApplyList(String bduid, String channelid, String email, String pass, int pindex) {
        Gson gson = new Gson();
        List<joblist> data = new ArrayList<joblist>();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userid", bduid);
            jobj.put("channelid", channelid);
            jobj.put("pindex", pindex);
            jobj.put("useremail", email);
            jobj.put("password", pass);
        } catch (Exception ex) {}
        String jsons = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobileapplylist", jobj);
        try {
            data = gson.fromJson(jsons, new JobApplyListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    public static void getCollectionList(String account, String password, int pindex,
            ApiClient.Callback callback) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/ShouCangAction", true, "GetList", callback,
                "account", account, "password", password, "pindex", String.valueOf(pindex));
    }

    /**
     * The ids are sent as one string from List.toString, which for the standard list classes reads
     * like "[4, 7]". The callback is null, so the caller gets no answer.
     */
    public static void deleteCollections(String account, String password, List<Integer> ids) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/ShouCangAction", true, "DeleteList", null,
                "account", account, "password", password, "list", ids.toString());
    }

    /**
     * Succeeds only when the answer is exactly "1"; any other text gives false. The type string is
     * passed through unchanged.
     */
    public static boolean addOrDeleteCollection(int jobid, String bduid, String channelid,
            String email, String pass, String type) {
        boolean result = false;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid", jobid);
            jobj.put("userid", bduid);
            jobj.put("channelid", channelid);
            jobj.put("type", type);
            jobj.put("useremail", email);
            jobj.put("password", pass);
        } catch (Exception ex) {
        }
        String responseStr = ApiClient.httpGet(ApiClient.baseUrl + "/phone/mobileaddordeleteshoucang", jobj);
        if (responseStr.equals("1")) {
            result = true;
        }
        return result;
    }

    /**
     * Sends the same request as addOrDeleteCollection but returns the raw answer, for callers that
     * need more than the "1" test.
     */
    public static String addOrDeleteCollectionRaw(int jobid, String bduid, String channelid,
            String email, String pass, String type) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid", jobid);
            jobj.put("userid", bduid);
            jobj.put("channelid", channelid);
            jobj.put("type", type);
            jobj.put("useremail", email);
            jobj.put("password", pass);
        } catch (Exception ex) {
        }
        return ApiClient.httpGet(ApiClient.baseUrl + "/phone/mobileaddordeleteshoucang", jobj);
    }

    public static boolean deleteApply(String bduid, String channelid, String email, String pass, int jobid) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid", jobid);
            jobj.put("userid", bduid);
            jobj.put("channelid", channelid);
            jobj.put("useremail", email);
            jobj.put("password", pass);
        } catch (Exception ex) {
        }
        String responseStr = ApiClient.httpGet(ApiClient.baseUrl + "/phone/mobiledelapply", jobj);
        // True only when the answer is exactly "1".
        return responseStr.equals("1");
    }
}
