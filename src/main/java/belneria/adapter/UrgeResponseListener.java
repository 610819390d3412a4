/*
 * Parses the reply to an urge request and shows its message in a short toast only for a positive
 * code. Other codes, and calls to onError, show nothing.
 */
package belneria.adapter;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

/**
 * 催办响应监听器
 */
class UrgeResponseListener implements ApiClient.Callback {
    final UrgeClickListener listener;

    @Override
    public void onSuccess(String response) {
        MsgAndCode result = MsgAndCode.StringToModel(response);
        if (result.getcode() > 0) {
            Toast.makeText(this.listener.adapter.context, result.getmsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMessage) {
    }

    UrgeResponseListener(UrgeClickListener urgeClickListener) {
        this.listener = urgeClickListener;
    }
}
