/*
 * On click, starts an SMSTO intent to the stored phone number with a prefilled greeting in the
 * sms_body extra, launched through the owning HistoryAdapter's context.
 */
package belneria.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements android.view.View.OnClickListener {
	private final String phone;
	final HistoryAdapter owner;

	SmsClickListener(HistoryAdapter owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("smsto:" + phone);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body"
				,"你好，我通过【示例平台】了解到您所发布的兼职信息，我觉得挺合适我的，不知道能不能有幸胜任这份兼职");
		owner.context.startActivity(intent);
	}
}
