/*
 * Sends comment-reply and job-apply requests and turns the answers into strings or reply lists.
 * Each method packs its arguments into a JSONObject, passes it with a path under ApiClient.baseUrl
 * to ApiClient.httpGet, then post-processes the returned text; nothing is kept between calls.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.commentreply;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Network API layer for job-related misc operations: apply, comment replies.
 */
public class CommentReplyApi {

    /**
     * Returns the backend's answer text unchanged, so the caller decides what counts as success.
     */
    public static String postCommentReply(String body, int commentid, int uid) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("body", body);
            jobj.put("commentid", commentid);
            jobj.put("uid", uid);
        } catch (Exception ex) {}
        String responseStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilecomreply", jobj);
        return responseStr;
    }

    /**
     * If Gson cannot parse the answer, null is returned rather than an empty list.
     */
    public static List<commentreply> getCommentReplies(int commentid, int ptjobid) {
        Gson gson = new Gson();
        List<commentreply> data = null;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("commentid", commentid);
            jobj.put("ptjobid", ptjobid);
        } catch (Exception ex) {}
        String responseStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobilecommentreply", jobj);
        try {
            data = gson.fromJson(responseStr, new CommentReplyListType().getType());
        } catch (Exception e) {
        }
        return data;
    }

    public static String applyJob(int uid, int ptjobid) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ptjobid", ptjobid);
            jobj.put("uid", uid);
        } catch (Exception ex) {}
        String responseStr = ApiClient.httpGet(ApiClient.baseUrl+"/phone/mobileapply", jobj);
        // Replaces the answer with its "msg" field; when the answer is not a JSON object or has no
        // "msg", the exception is swallowed and the raw text is returned instead.
        try {
            JSONObject resultObj = new JSONObject(responseStr);
            responseStr = resultObj.getString("msg");
        } catch (Exception e) {}
        return responseStr;
    }
}
