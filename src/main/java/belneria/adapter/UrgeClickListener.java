package belneria.adapter;

import android.view.View;

import belneria.network.EarnMissionApi;

/**
 * 催办任务点击监听器
 */
class UrgeClickListener implements View.OnClickListener {
    private final int jobId;
    final EarnMissionAdapter adapter;

    @Override
    public void onClick(View view) {
        // Uses the credentials the adapter read at construction. The reply goes to
        // UrgeResponseListener.
        EarnMissionApi.urgeMission(adapter.email, adapter.password, jobId, new UrgeResponseListener(this));
    }

    UrgeClickListener(EarnMissionAdapter earnMissionAdapter, int jobId) {
        this.adapter = earnMissionAdapter;
        this.jobId = jobId;
    }
}
