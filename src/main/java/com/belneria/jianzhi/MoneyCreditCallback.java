/*
 * Shows the merchant's frozen money and credit from a JSON reply. Both values arrive as strings.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import org.json.JSONObject;

class MoneyCreditCallback implements ApiClient.Callback {
    final MerchantsHomeActivity activity;

    MoneyCreditCallback(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Money is in hundredths, so "2550" shows as "25.5".
            int money = Integer.parseInt(obj.getString("money"));
            activity.frozenMoneyText.setText("" + money / 100f);

            // If money fails to parse, the exception skips this step too, so credit is not updated
            // either.
            int credit = Integer.parseInt(obj.getString("credit"));
            activity.creditText.setText(credit + "");
        } catch (Exception e) { }
    }

    @Override
    public void onError(String error) {
    }
}
