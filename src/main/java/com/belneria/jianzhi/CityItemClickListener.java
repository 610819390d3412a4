/*
 * Handles a tap in the city list. The row id becomes the selected city id and the row's city-name
 * text becomes the selected name. Both are stored in the activity fields and in preferences before
 * finishWithSelection closes the screen.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

// 城市列表项点击处理器
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		activity.selectedCityId = (int) id;
		activity.preferences.setCityId(activity.selectedCityId);
		activity.selectedCityName = ((TextView) view
				.findViewById(R.id.city_item_cityname)).getText()
				.toString();
		activity.preferences.setCityName(activity.selectedCityName);
		activity.finishWithSelection();
	}
}
