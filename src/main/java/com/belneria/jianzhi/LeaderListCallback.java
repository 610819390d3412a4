/*
 * Deserializes the first page of leaders with Gson, stores it on the activity, and attaches a new
 * adapter of the kind the activity's mode selects. It also shows the empty-list text when nothing
 * came back, and clears hasMore when the page is shorter than 20, the page size
 * LeaderScrollListener divides by.
 */
package com.belneria.jianzhi;

import android.view.View;

import belneria.adapter.LeaderListAdapter;
import belneria.adapter.MemberListAdapter;
import belneria.callback.ApiClient;

import com.google.gson.Gson;

import java.lang.reflect.Type;

class LeaderListCallback implements ApiClient.Callback {
    final ReliableLeaderActivity activity;

    LeaderListCallback(ReliableLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        Gson gson = new Gson();
        try {
            // The TypeToken subclass captures List<Leader>, so Gson builds Leader elements instead
            // of untyped maps.
            Type type = new LeaderListTypeToken(this).getType();
            activity.leaders = gson.fromJson(results, type);
            // Mode 1 uses LeaderListAdapter and any other mode uses MemberListAdapter.
            // LeaderMoreCallback must pick the same way.
            if (activity.mode == 1) {
                activity.leaderAdapter = new LeaderListAdapter(activity.context, activity.leaders);
                activity.leaderListView.setAdapter(activity.leaderAdapter);
            } else {
                activity.memberAdapter = new MemberListAdapter(activity.context, activity.leaders);
                activity.leaderListView.setAdapter(activity.memberAdapter);
            }
            if (activity.leaders.size() == 0) {
                // Shows the empty-list text.
                activity.middleText.setVisibility(View.VISIBLE);
            }
            // A short page, for example 13 leaders, means no further page exists, so scrolling
            // stops requesting more.
            if (activity.leaders.size() < 20) {
                activity.hasMore = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
    }
}
