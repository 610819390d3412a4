package belneria.adapter;

import android.view.View;

import belneria.network.EarnMissionApi;

/**
 * 催办任务点击监听器
 */
class UrgeClickListener implements View.OnClickListener {
    private final int missionId;
    final EarnMissionAdapter adapter;

    @Override
    public void onClick(View view) {
        // Uses the credentials the adapter read at construction. The reply goes to
        // UrgeResponseListener.
        EarnMissionApi.urgeMission(adapter.email, adapter.password, missionId, new UrgeResponseListener(this));
    }

    UrgeClickListener(EarnMissionAdapter earnMissionAdapter, int missionId) {
        this.adapter = earnMissionAdapter;
        this.missionId = missionId;
    }
}
