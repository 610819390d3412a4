/*
 * Opens jobitemshow for a tapped collection row. It passes the job id, an empty title and scroll
 * set to false. The id is taken from activity.jobs at the row position, so the adapter must list
 * jobs in the same order.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectActivity activity;

	CollectItemClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("id", activity.jobs.get(position)
				.getid());
		intent.putExtra("title", "");
		intent.putExtra("scroll", false);
		intent.setClass(activity, jobitemshow.class);
		activity.startActivity(intent);
	}

}
