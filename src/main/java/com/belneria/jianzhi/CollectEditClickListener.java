/*
 * Toggles the collection screen between browsing and selecting, using the edit button's own label
 * as the state flag. The second press turns selection mode off and starts the batch delete.
 */
package com.belneria.jianzhi;

import android.view.View;

class CollectEditClickListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectEditClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	// 编辑要做的事情
	public void onClick(View v) {
		if (activity.editButton.getText().toString().equals("编辑")) {
			activity.editButton.setText("删除");
			activity.adapter.setSelectionMode(true);
		} else {
			activity.editButton.setText("编辑");// 此时批量删除选中的条目
			activity.adapter.setSelectionMode(false);
			new CollectDeleteThread(this).start();
		}

	}
}
