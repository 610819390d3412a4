package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class MyMsgJobClickListener implements View.OnClickListener {
	final MyMsgHandler handler;

	MyMsgJobClickListener(MyMsgHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.handler.activity, jobitemshow.class);
		i.putExtra("id", this.handler.activity.comChip.getjobid());
		i.putExtra("scroll", false);
		this.handler.activity.startActivity(i);
	}
}
