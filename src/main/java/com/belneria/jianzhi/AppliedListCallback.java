/*
 * Receives the applied-missions JSON, parses it into the activity's missions list, and signals the
 * activity's handler so the list is rebuilt there.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.EarnMissionApi;

// Helper class for callbacks
class AppliedListCallback implements ApiClient.Callback {
    final MissionAppliedActivity activity;

    AppliedListCallback(MissionAppliedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.missions = EarnMissionApi.parseMissionList(json);
        // Message 0 is the code AppliedListHandler uses to rebuild the adapter from missions.
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * Errors are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onError(String error) {
    }
}
