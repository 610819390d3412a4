/*
 * Relays the regByFree reply to the activity's handleRegistResponse and re-enables the submit
 * button on error; it reaches the activity through its owning submit listener.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

class SubmitResultCallback implements ApiClient.Callback {
    final RegistSubmitListener owner;

    SubmitResultCallback(RegistSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String results) {
        owner.activity.handleRegistResponse(results);
    }

    @Override
    public void onError(String error) {
        owner.activity.registButton.reset();
    }
}
