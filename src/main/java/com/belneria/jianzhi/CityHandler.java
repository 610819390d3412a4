/*
 * Applies a location lookup to CityActivity on the handler's thread. Message 0 shows the located
 * city and, when it matches a known city, stores that city's id and name in preferences. Message 1
 * shows a failure text.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Message handler for city activity location results.
 */
class CityHandler extends Handler {
    final CityActivity activity;

    CityHandler(CityActivity act) { activity = act; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // Location success
                // Strips every 市 character so the name can match the values held in cityNames.
                activity.locatingText = activity.locatingText.replace("市", "");
                activity.localCityView.setText(activity.locatingText);
                activity.selectedCityName = activity.locatingText;
                if (activity.cityNames.containsValue(activity.locatingText)) {
                    List ids = activity.getKeysByValue(activity.cityNames, activity.locatingText);
                    if (ids.size() > 0) {
                        // When several keys share the name, the first key returned is used; it is
                        // parsed as an int from its string form.
                        activity.selectedCityId = Integer.parseInt(ids.get(0).toString());
                        activity.preferences.setCityId(activity.selectedCityId);
                        activity.preferences.setCityName(activity.selectedCityName);
                    }
                    activity.localCityView.setOnClickListener(activity);
                } else {
                    activity.localCityView.setText("暂无该城市，请选择附近城市");
                }
                break;
            case 1: // Location failed
                activity.localCityView.setText("定位城市失败");
                break;
        }
    }
}
