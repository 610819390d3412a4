/*
 * Parses the reply to a report request and shows its message as a toast only when the code is
 * positive. A code of zero or below, and calls to onError, show nothing.
 */
package belneria.adapter;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

/**
 * 举报提交响应监听器
 */
class ReportSubmitResponseListener implements ApiClient.Callback {
    final ReportReasonListener listener;

    @Override
    public void onSuccess(String response) {
        MsgAndCode result = MsgAndCode.StringToModel(response);
        if (result.getcode() > 0) {
            Toast.makeText(this.listener.listener.adapter.context, result.getmsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMessage) {
    }

    ReportSubmitResponseListener(ReportReasonListener reportReasonListener) {
        this.listener = reportReasonListener;
    }
}
