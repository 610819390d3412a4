/*
 * Deserializes a further page of leaders, appends it to the activity's list and hands the grown
 * list to the adapter that the mode picked in LeaderListCallback.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

import java.lang.reflect.Type;

class LeaderMoreCallback implements ApiClient.Callback {
    final ReliableLeaderActivity activity;

    LeaderMoreCallback(ReliableLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        Gson gson = new Gson();
        try {
            Type type = new LeaderMoreTypeToken(this).getType();
            activity.moreLeaders = gson.fromJson(results, type);
            // If the first page never arrived, leaders is still null and the new entries are not
            // added anywhere.
            if (activity.leaders != null) {
                activity.leaders.addAll(activity.moreLeaders);
            }
            // Fewer than 20 new entries marks the last page; for example 7 returned ends paging.
            if (activity.moreLeaders.size() < 20) {
                activity.hasMore = false;
            }
            if (activity.mode == 1) {
                activity.leaderAdapter.setLeaders(activity.leaders);
            } else {
                activity.memberAdapter.setLeaders(activity.leaders);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
    }
}
