/*
 * Holds one row's number and its LeaderListAdapter. On click it builds a tel: uri from the number
 * and starts the call with the adapter's context.
 */
package belneria.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点队长的电话号码直接拨打
 */
class PhoneClickListener implements View.OnClickListener {
	private final String mobile;
	final LeaderListAdapter adapter;

	PhoneClickListener(LeaderListAdapter adapter, String mobile) {
		this.adapter = adapter;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View view) {
		// ACTION_CALL 直接拨出，需要 CALL_PHONE 权限
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
		adapter.context.startActivity(intent);
	}
}
