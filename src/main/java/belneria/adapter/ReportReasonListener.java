/*
 * Checks the entered report reason. When the reason has at least three characters, it sends the
 * report with the adapter's stored credentials and closes the dialog; the server reply goes to
 * ReportSubmitResponseListener.
 */
package belneria.adapter;

import android.app.Dialog;
import android.widget.Toast;

import belneria.dialog.OneButtonInputDialog;
import belneria.network.EarnMissionApi;

/**
 * 举报原因监听器
 */
class ReportReasonListener implements OneButtonInputDialog.InputListener {
    private final int missionId;
    final ReportButtonListener listener;

    @Override
    public void onConfirm(Dialog dialog, String reason) {
        // A shorter reason shows a toast and leaves the dialog open for another try; for example,
        // two characters are refused and three pass.
        if (reason.length() < 3) {
            Toast.makeText(this.listener.adapter.context, "请认真填写举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        EarnMissionApi.reportMission(this.listener.adapter.email, this.listener.adapter.password, this.missionId, reason, new ReportSubmitResponseListener(this));
        dialog.dismiss();
    }

    ReportReasonListener(ReportButtonListener reportButtonListener, int missionId) {
        this.listener = reportButtonListener;
        this.missionId = missionId;
    }
}
