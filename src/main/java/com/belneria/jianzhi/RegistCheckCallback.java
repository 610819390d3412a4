/*
 * Picks the registration endpoint from a server check: a reply of exactly "0" clears useSmsSdk,
 * and any other reply, null included, sets it for RegistSubmitListener.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

class RegistCheckCallback implements ApiClient.Callback {
    final RegistActivity activity;

    RegistCheckCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        if (results != null && results.equals("0")) {
            activity.useSmsSdk = false;
        } else {
            activity.useSmsSdk = true;
        }
    }

    @Override
    public void onError(String error) {
    }
}
