/*
 * Opens the employer's company page in MyWebViewActivity for the job currently held by the detail
 * screen.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

import belneria.callback.ApiClient;

class CompanyInfoClickListener implements android.view.View.OnClickListener {
	final JobItemShowHandler owner;
	CompanyInfoClickListener(JobItemShowHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.owner, MyWebViewActivity.class);
		// The URL is built at click time from the job's uid. For example, uid 58 gives
		// baseUrl/phone/company/58. The handler attaches this listener only when uid is positive.
		intent.putExtra("theurl", ApiClient.baseUrl
				+ "/phone/company/" + owner.owner.job.getuid());
		intent.putExtra("title", "单位信息");
		owner.owner.startActivity(intent);
	}
}
