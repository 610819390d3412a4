/*
 * Packs the chosen address and coordinates from the map activity into a result Intent and closes
 * the activity. The incoming message is not inspected, so any message posted to this handler ends
 * the activity with RESULT_OK.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AddressResultHandler extends Handler {
    final MapGetPointActivity activity;

    AddressResultHandler(MapGetPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The keys "addr", "lat" and "lng" are the ones the caller must read from the returned
        // extras.
        Bundle result = new Bundle();
        result.putString("addr", activity.address);
        result.putDouble("lat", activity.latitude);
        result.putDouble("lng", activity.longitude);

        Intent intent = new Intent();
        intent.putExtras(result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
