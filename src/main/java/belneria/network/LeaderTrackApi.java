/*
 * Sends leader and track actions to the LeaderAction and GspAction endpoints through
 * ApiClient.requestAction. Each call passes an action name plus alternating name/value strings,
 * with numbers turned into text by String.valueOf. Methods with a callback hand the answer to it.
 * goInLeader, askOneTrack and getOneTrack pass null, so their answers never reach the caller.
 */
package belneria.network;

import belneria.callback.ApiClient;

/**
 * Network API layer for leader/management and tracking operations.
 */
public class LeaderTrackApi {

    public static void goInLeader(int uid, int leaderuid) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/LeaderAction", true, "GoInLeader", null,
                "uid", String.valueOf(uid), "leaderuid", String.valueOf(leaderuid));
    }

    public static void getLeaderList(int uid, int pindex, int cityid, int type,
            ApiClient.Callback callback) {
        // Parameters go out in the order uid, pindex, type, cityid, not the order of the method's
        // arguments.
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/LeaderAction", true, "GetList",
                callback, "uid", String.valueOf(uid), "pindex", String.valueOf(pindex),
                "type", String.valueOf(type), "cityid", String.valueOf(cityid));
    }

    public static void getLeaderOne(String bduid, ApiClient.Callback callback) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/LeaderAction", true, "GetOne",
                callback, "uid", bduid);
    }

    public static void askOneTrack(String account, String password, int xuid) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/GspAction", true, "AskOneTrack",
                null, "account", account, "password", password, "xuid", String.valueOf(xuid));
    }

    public static void getOneUserTrackList(String account, String password, int uid,
            ApiClient.Callback callback) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/GspAction", true, "GetOneUserTrackList",
                callback, "account", account, "password", password, "uid", String.valueOf(uid));
    }

    /**
     * Coordinates become text through String.valueOf, so lat 31.5 is sent as "31.5".
     */
    public static void getOneTrack(String account, String password, String addr,
            double lat, double lng, int xuid) {
        ApiClient.requestAction(ApiClient.baseUrl + "/phone/GspAction", true, "GetOneTrack",
                null, "account", account, "password", password, "addr", addr,
                "lat", String.valueOf(lat), "lng", String.valueOf(lng), "xuid", String.valueOf(xuid));
    }
}
