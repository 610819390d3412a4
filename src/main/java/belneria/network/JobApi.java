/*
 * Wraps job endpoints under ApiClient.baseUrl in two styles. The get and search methods build a
 * JSONObject, post it with ApiClient.postJson and parse the returned string with Gson into
 * Ptjobmodel or a list of joblist, returning null when parsing throws. The request methods pass a
 * URL, an action name, a callback and alternating name and value strings to ApiClient.request and
 * return nothing. parseJobList and parseJob turn JSON strings into the same model types.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.Ptjobmodel;
import belneria.model.joblist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位相关接口
 */
public class JobApi {

    /**
     * 获取职位
     * url: mobilegetjob
     */
    public static Ptjobmodel getJobById(int id) {
        Gson gson = new Gson();
        JSONObject jjinfo = new JSONObject();
        // A failed put only prints the stack trace; the request is still sent with whatever keys
        // were already added.
        try {
            jjinfo.put("id", id);
            // Sends version 28, while requestJobDetail sends version 20.
            jjinfo.put("version", 28);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiClient.baseUrl + "/phone/mobilegetjob";
        String response = ApiClient.postJson(url, jjinfo);
        Ptjobmodel ptjob = null;
        try {
            // Any parse exception is swallowed and ptjob stays null, so callers must check for
            // null.
            ptjob = gson.fromJson(response, new JobDetailType().getType());
        } catch (Exception e) {
        }
        return ptjob;
    }

    /**
     * 获取下一条职位
     * url: mobilenextjob
     */
    public static Ptjobmodel getNextJobs(int id, String title, int sortid, int areaid,
                                         double size, int tuijian, double lng, double lat,
                                         int upordown, int cityid, int listornear) {
        Gson gson = new Gson();
        JSONObject jjinfo = new JSONObject();
        try {
            jjinfo.put("id", id);
            // Under org.json put semantics a null title removes the key instead of sending a null
            // value.
            jjinfo.put("title", title);
            // Key names here are sort, area and city, whereas getNearbyJobs sends sortid, areaid
            // and cityid.
            jjinfo.put("sort", sortid);
            jjinfo.put("area", areaid);
            jjinfo.put("size", size);
            jjinfo.put("tuijian", tuijian);
            // org.json put rejects NaN and infinite doubles; if lng or lat is one, the
            // JSONException skips every key after it, and the request still goes out.
            jjinfo.put("lng", lng);
            jjinfo.put("lat", lat);
            jjinfo.put("upordown", upordown);
            jjinfo.put("version", 28);
            jjinfo.put("city", cityid);
            jjinfo.put("listornear", listornear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiClient.baseUrl + "/phone/mobilenextjob";
        String response = ApiClient.postJson(url, jjinfo);

        Ptjobmodel ptjob = null;
        try {
            // NextJobType captures the same Ptjobmodel type as JobDetailType; a parse failure
            // returns null.
            ptjob = gson.fromJson(response, new NextJobType().getType());
        } catch (Exception e) {
        }
        return ptjob;
    }

    /**
     * 获取职位列表
     * url: mobileonegetlist
     */
    public static List<joblist> getNearbyJobs(int pindex, int sortid, int cityid,
                                              int areaid, float latF, float lngF) {
        Gson gson = new Gson();
        JSONObject jjinfo = new JSONObject();
        try {
            jjinfo.put("pindex", pindex);
            jjinfo.put("sortid", sortid);
            jjinfo.put("cityid", cityid);
            jjinfo.put("areaid", areaid);
            // Floats are widened to double by put, so 39.9f goes out as about 39.900001525878906.
            jjinfo.put("lat", latF);
            jjinfo.put("lng", lngF);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiClient.baseUrl + "/phone/mobileonegetlist";
        String response = ApiClient.postJson(url, jjinfo);
        List<joblist> jobs = null;
        try {
            jobs = gson.fromJson(response, new JobListType().getType());
        } catch (Exception e) {
        }
        return jobs;
    }

    /** 解析职位列表字符串，解析失败时返回空列表 */
    public static List<joblist> parseJobList(String jjlist) {
        Gson gson = new Gson();
        // The empty list survives only if fromJson throws; a parse that returns null replaces it,
        // so the result can still be null.
        List<joblist> jjnewlist = new ArrayList<joblist>();
        try {
            jjnewlist = gson.fromJson(jjlist, new JobListParseType().getType());
        } catch (Exception e) {
        }
        return jjnewlist;
    }

    /**
     * 搜索职位（新搜索）
     * url: mobilenewsearchjob
     */
    public static List<joblist> searchJobs(String keyword, String sorts, String areas,
                                           int pindex, int cityid, float latF, float lngF) {
        Gson gson = new Gson();
        JSONObject jjinfo = new JSONObject();
        try {
            jjinfo.put("pindex", pindex);
            jjinfo.put("title", keyword);
            // sorts and areas go out as single strings, so any list formatting is done by the
            // caller.
            jjinfo.put("sorts", sorts);
            jjinfo.put("areas", areas);
            jjinfo.put("city", cityid);
            jjinfo.put("lat", latF);
            jjinfo.put("lng", lngF);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiClient.baseUrl + "/phone/mobilenewsearchjob";
        String response = ApiClient.postJson(url, jjinfo);

        List<joblist> jobs = null;
        try {
            jobs = gson.fromJson(response, new SearchJobListType().getType());
        } catch (Exception e) {
        }
        return jobs;
    }

    /** 获取职位详情：/phone/jobaction，Detail */
    public static void requestJobDetail(int jobId, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/phone/jobaction";
        // Trailing arguments alternate name and value strings; the job id is converted with
        // String.valueOf and version is the string 20.
        ApiClient.request(url, true, "Detail", callback,
                "jobid", String.valueOf(jobId),
                "version", "20");
    }

    /** 获取职位列表：/Phone/JobAction，GetList（按 ids） */
    public static void requestJobListByIds(String ids, int genre, int cityid, int pindex,
                                           float lat, String type, float lng, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/JobAction";
        // Same GetList action as requestJobListByFilter, but on the path spelled /Phone/JobAction
        // and selecting by the ids string; lat and lng go out via String.valueOf, so 39.9f gives
        // 39.9.
        ApiClient.request(url, true, "GetList", callback,
                "type", type,
                "lat", String.valueOf(lat),
                "lng", String.valueOf(lng),
                "cityid", String.valueOf(cityid),
                "pindex", String.valueOf(pindex),
                "ids", ids,
                "genre", String.valueOf(genre));
    }

    /** 获取职位列表：/phone/jobaction，GetList（按分类/区域/城市） */
    public static void requestJobListByFilter(String type, int pindex, int sortid, int areaid,
                                              int cityid, float lat, float lng,
                                              int genre, int size, String title, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/phone/jobaction";
        // title is passed unchanged, so a null reaches ApiClient.request; size is an int here,
        // unlike the double in getNextJobs.
        ApiClient.request(url, true, "GetList", callback,
                "type", type,
                "pindex", String.valueOf(pindex),
                "sortid", String.valueOf(sortid),
                "areaid", String.valueOf(areaid),
                "cityid", String.valueOf(cityid),
                "lat", String.valueOf(lat),
                "lng", String.valueOf(lng),
                "genre", String.valueOf(genre),
                "title", title,
                "size", String.valueOf(size));
    }

    /** 获取收藏列表：/Phone/ShouCangAction，GetList */
    public static void requestFavoriteJobs(String username, String pwd, String userid, String channelid,
                                           int pindex, float lat, float lng, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/ShouCangAction";
        // The favorite and apply list requests send the same account, password, bduserid,
        // channelid, page index and coordinates; only the path differs.
        ApiClient.request(url, true, "GetList", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid,
                "pindex", String.valueOf(pindex),
                "lat", String.valueOf(lat),
                "lng", String.valueOf(lng));
    }

    /** 解析职位详情 JSON 到 Ptjobmodel */
    public static Ptjobmodel parseJob(String json) {
        Ptjobmodel job = new Ptjobmodel();
        Gson gson = new Gson();
        try {
            // The fresh Ptjobmodel above is returned only when fromJson throws; otherwise the
            // parsed value, which may be null, replaces it.
            job = gson.fromJson(json, new JobModelParseType().getType());
        } catch (Exception e) {
        }
        return job;
    }

    /** 获取该岗位的用户列表：/Phone/JobAction，UserList */
    public static void requestJobUsers(int jobId, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/JobAction";
        // Only the job id is sent, with no account values.
        ApiClient.request(url, true, "UserList", callback,
                "jobid", String.valueOf(jobId));
    }

    /** 获取申请列表：/Phone/ShenQingAction，GetList */
    public static void requestApplyJobs(String username, String pwd, String userid, String channelid,
                                        int pindex, float lat, float lng, ApiClient.Callback callback) {
        String url = ApiClient.baseUrl + "/Phone/ShenQingAction";
        ApiClient.request(url, true, "GetList", callback,
                "account", username,
                "password", pwd,
                "bduserid", userid,
                "channelid", channelid,
                "pindex", String.valueOf(pindex),
                "lat", String.valueOf(lat),
                "lng", String.valueOf(lng));
    }
}
