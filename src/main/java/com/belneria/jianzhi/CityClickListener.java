/*
 * Opens the city picker from the job message screen, passing type "back" rather than the "forward"
 * value that RegBindingHandler sends after binding.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class CityClickListener implements View.OnClickListener {

	final PushMsgGetActivity activity;
	
	CityClickListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		//打开城市选择 可以返回的
		Intent intent = new Intent(activity, CityActivity.class);
		intent.putExtra("type", "back");
		activity.startActivity(intent);
	}

	
}
