/*
 * Stores the survey URL on the mission detail screen when the server replies with code 200.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

class MissionDetailMsgCallback implements ApiClient.Callback {
    final MissionDetail detail;

    MissionDetailMsgCallback(MissionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String json) {
        MsgAndCode result = MsgAndCode.StringToModel(json);
        // A null result or any other code leaves surveyUrl unchanged. Errors are ignored too.
        if (result != null && result.getcode() == 200) {
            detail.surveyUrl = result.getmsg();
        }
    }

    @Override
    public void onError(String error) {
    }
}
