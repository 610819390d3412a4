/*
 * On click, starts a phone call through the owning HistoryAdapter's context, dialing the backup
 * number when the main number is null or empty.
 */
package belneria.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements android.view.View.OnClickListener {
	private final String phone;
	private final String backupPhone;
	final HistoryAdapter owner;

	CallClickListener(HistoryAdapter owner, String phone, String backupPhone) {
		this.owner = owner;
		this.phone = phone;
		this.backupPhone = backupPhone;
	}

	@Override
	public void onClick(View v) {
		// The intent is built first with the main number and is replaced only in the fallback
		// case.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		if (phone == null || phone.equals("")) {
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + backupPhone));
		}
		owner.context.startActivity(intent);
	}

}
