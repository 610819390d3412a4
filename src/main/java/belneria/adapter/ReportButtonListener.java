/*
 * Opens a one-button input dialog for a report reason on one mission. It passes the entered text,
 * with the mission id, to ReportReasonListener, which checks and sends it.
 */
package belneria.adapter;

import android.view.View;

import belneria.dialog.OneButtonInputDialog;

/**
 * 举报按钮点击监听器
 */
class ReportButtonListener implements View.OnClickListener {
    private final int missionId;
    final EarnMissionAdapter adapter;

    @Override
    public void onClick(View view) {
        OneButtonInputDialog inputDialog = new OneButtonInputDialog(adapter.context);
        inputDialog.setHint("请填写举报原因，如虚假举报，核实后将会扣除举报者1元");
        inputDialog.setListener(new ReportReasonListener(this, missionId));
        inputDialog.show();
    }

    ReportButtonListener(EarnMissionAdapter earnMissionAdapter, int missionId) {
        this.adapter = earnMissionAdapter;
        this.missionId = missionId;
    }
}
