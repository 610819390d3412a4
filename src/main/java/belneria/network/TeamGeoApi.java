/*
 * Sends team-join requests to the backend and turns coordinates into an address through a geocoder
 * service. Both methods read JSON answers and return null or an empty string rather than throwing.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.tclass;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network API layer for Team and Geo/location operations.
 */
public class TeamGeoApi {

    /**
     * applyid is sent under the key "uid" and status as a string; a parse failure returns null.
     */
    public static tclass.msgandcode joinTeam(int id, int applyid, String detail, String status) {
        Gson gson = new Gson();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("id", id);
            jobj.put("uid",applyid);
            jobj.put("detail",detail);
            jobj.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = ApiClient.httpGet(ApiClient.baseUrl+"/Team/mobilejointeam", jobj);
        tclass.msgandcode data = null;
        try {
            data = gson.fromJson(jsonStr, tclass.msgandcode.class);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Builds "location=lat,lng" from the floats, so 31.2 and 121.5 give "location=31.2,121.5".
     * Only a status of 0 yields result.formatted_address; any other status or any exception leaves
     * the empty string.
     */
    public static String reverseGeocode(float lat, float lng) {
        String result = "";
        String jsonStr = null;
        try {
            // The geocoder's address comes from the setting jzk.geocoderurl, else the backend's.
            String geocoder = System.getProperty("jzk.geocoderurl", ApiClient.baseUrl + "/geocoder/v2/");
            jsonStr = ApiClient.httpGetUrl(geocoder + "?ak=YOUR_BAIDU_AK&location="+lat + "," + lng+"&output=json&pois=0");
            JSONObject jobj = new JSONObject(jsonStr);
            int status = jobj.getInt("status");
            if (status == 0) {
                String resultStr = jobj.getString("result");
                JSONObject resultObj = new JSONObject(resultStr);
                result = resultObj.getString("formatted_address");
            }
        } catch (Exception e) {
        }
        return result;
    }
}
