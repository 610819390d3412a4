/*
 * Builds requests for the Earn mission endpoints and parses their JSON answers into model objects.
 * The action methods (MissionDetail, JuBao, MissionSubmit, MissionApply, WJDetail, Urge) hand an
 * endpoint, an action name and alternating name/value strings to ApiClient.request or
 * requestWithFiles, and the caller's callback receives the answer. The two parse methods only take
 * answer text and build Earn_Phone_Model or Earn_Detail_Model lists. Both swallow parsing
 * exceptions and return whatever was parsed before the first failure. Nothing is stored between
 * calls.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.Earn_Detail_Model;
import belneria.model.Earn_Phone_Extends;
import belneria.model.Earn_Phone_Model;
import belneria.model.FileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network API layer for the Earn mission system: list missions, parse details,
 * report, submit, apply, and get details.
 */
public class EarnMissionApi {

    /**
     * Reads a JSON array of missions; a null or empty response gives an empty list. The loop sits
     * inside one try, so a missing or mistyped field in element i ends parsing and the list holds
     * elements 0..i-1. For three missions where the second lacks "detail", only the first is
     * returned.
     */
    public static List<Earn_Phone_Model> parseMissionList(String response) {
        List<Earn_Phone_Model> data = new ArrayList<Earn_Phone_Model>();
        if (response == null || response.equals("")) { return data; }
        try {
            JSONArray jsonChild = new JSONArray(response);
            for (int i = 0; i < jsonChild.length(); i++) {
                JSONObject jobj = jsonChild.getJSONObject(i);
                Earn_Phone_Model obj = new Earn_Phone_Model();
                obj.setcondition(jobj.getString("condition"));
                obj.setdetail(jobj.getString("detail"));
                obj.setgroupid(jobj.getInt("groupid"));
                obj.setid(jobj.getInt("id"));
                obj.setmissionrequire(jobj.getString("missionrequire"));
                obj.setprizename(jobj.getString("prizename"));
                obj.setreview(jobj.getInt("review"));
                // The amount is stored with a fixed suffix appended, so setthemoney always
                // receives text.
                obj.setthemoney(jobj.getString("themoney") + "元");

                obj.setstatus(jobj.getInt("status"));
                obj.setwenjuan(jobj.getBoolean("wenjuan"));
                // The model's time is taken from the "updtime" field.
                obj.setthetime(jobj.getString("updtime"));
                obj.setimgurl(jobj.getString("imgurl"));
                // The "extend" field is itself JSON text and is parsed separately. Its own try
                // means a missing or bad extend only leaves the mission without an extend model,
                // and the mission is still added below.
                try {
                    String extstr = jobj.getString("extend");
                    if (extstr != null && !extstr.equals("")) {
                        JSONObject extobj = new JSONObject(extstr);
                        Earn_Phone_Extends extendmodel = new Earn_Phone_Extends();
                        extendmodel.setearnid(extobj.getInt("earnid"));
                        extendmodel.setdownurl(extobj.getString("downurl"));
                        extendmodel.setsignprice(extobj.getString("signprice"));
                        extendmodel.setstatus(extobj.getInt("status"));
                        extendmodel.setearly(extobj.getString("early"));
                        extendmodel.setapppackage(extobj.getString("apppackage"));
                        extendmodel.setinorout(extobj.getInt("inorout"));
                        extendmodel.setallmoney(extobj.getInt("allmoney"));
                        obj.setextendmodel(extendmodel);

                    }
                } catch (Exception ex) {}
                data.add(obj);
            }
        } catch (Exception e) {
        }
        return data;
    }

    public static void getMissionDetail(String bduid, String channelid, int earnid,
            ApiClient.Callback callback) {
        // The account and password parameters carry bduid and channelid here.
        ApiClient.request(ApiClient.baseUrl + "/Earn/MissionAction/", false, callback,
                new String[]{"action", "MissionDetail", "account", bduid, "password", channelid,
                "earnid", String.valueOf(earnid)});
    }

    public static void reportMission(String account, String password, int id, String msg,
            ApiClient.Callback callback) {
        ApiClient.request(ApiClient.baseUrl + "/Earn/MissionAction", true, callback,
                new String[]{"action", "JuBao", "account", account, "password", password,
                "id", String.valueOf(id), "msg", msg});
    }

    public static void submitMission(String account, String password, int earnid,
            String detail, String deviceid, Map<Integer, FileModel> fmap,
            ApiClient.Callback callback) {
        // Files go out in ascending order of their map keys, whatever the map's own iteration
        // order: keys 3, 1, 2 send the files for 1, 2, 3. The fixed "jzk" value "1" is sent with
        // every submission.
        List<FileModel> files = new ArrayList<FileModel>();
        List<Map.Entry<Integer, FileModel>> infos = new ArrayList<Map.Entry<Integer, FileModel>>(fmap.entrySet());
        Collections.sort(infos, new EntryKeyComparator());
        for (int i = 0; i < infos.size(); i++) {
            files.add(infos.get(i).getValue());
        }
        ApiClient.requestWithFiles(ApiClient.baseUrl + "/Earn/MissionAction/", true, callback, files,
                "action", "MissionSubmit", "account", account, "password", password,
                "earnid", String.valueOf(earnid), "detail", detail, "deviceid", deviceid, "jzk", "1");
    }

    /**
     * Unlike parseMissionList, there is no null or empty check up front. Any failure, including
     * unparseable input, is caught and keeps the items parsed before it, so bad input yields an
     * empty list.
     */
    public static List<Earn_Detail_Model> parseMissionDetails(String response) {
        List<Earn_Detail_Model> details = new ArrayList<Earn_Detail_Model>();
        try {
            JSONArray jsonChild = new JSONArray(response);
            for (int i = 0; i < jsonChild.length(); i++) {
                JSONObject jobj = jsonChild.getJSONObject(i);
                Earn_Detail_Model obj = new Earn_Detail_Model();
                obj.setid(jobj.getInt("id"));
                obj.setdetail(jobj.getString("detail"));
                obj.setsteptype(jobj.getInt("steptype"));
                obj.setbtnname(jobj.getString("btnname"));
                obj.setRequired(jobj.getBoolean("Required"));
                obj.setjsonstr(jobj.getString("jsonstr"));
                obj.setimgurl(jobj.getString("imgurl"));
                details.add(obj);
            }

        } catch (Exception ex) {}
        return details;
    }

    public static void applyMission(String account, String password, int status,
            ApiClient.Callback callback) {
        // Only the status value is sent besides the credentials; no mission id is part of this
        // request.
        ApiClient.request(ApiClient.baseUrl + "/Earn/MissionAction", false, callback,
                new String[]{"action", "MissionApply", "account", account, "password", password,
                "status", String.valueOf(status)});
    }

    public static void getWjDetail(String account, String password, int earnid,
            ApiClient.Callback callback) {
        ApiClient.request(ApiClient.baseUrl + "/Earn/MissionAction", true, callback,
                new String[]{"action", "WJDetail", "account", account, "password", password,
                "earnid", String.valueOf(earnid)});
    }

    public static void urgeMission(String account, String password, int earnid,
            ApiClient.Callback callback) {
        ApiClient.request(ApiClient.baseUrl + "/Earn/MissionAction", true, callback,
                new String[]{"action", "Urge", "account", account, "password", password,
                "earnid", String.valueOf(earnid)});
    }
}
