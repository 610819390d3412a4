/*
 * Applies background results to the message screen on the handler's looper: 0 checks a send
 * result, 1 scrolls to the last message, 3 builds the adapter after the initial load, 4 shows the
 * linked job chip and 5 ends a pull-to-refresh.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import belneria.adapter.MyMsgAdapter;

class MyMsgHandler extends Handler {
	final MyMsgActivity activity;

	MyMsgHandler(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			// result of sending a message
			if ((this.activity.newMsg != null) && (this.activity.sendResult > 0)) {
				this.activity.messages =
				this.activity.msgStore.getMessagesByUser(this.activity.fromId, 0);
				// the newest page again: older pages load from the first one on
				this.activity.page = 1;
				this.activity.msgAdapter.setMessages(this.activity.messages);

				// Message 1 then scrolls the list to the newest message at the bottom.
				this.activity.handler.sendEmptyMessage(1);
				break;
			}
			Toast.makeText(this.activity.getApplicationContext(), "网络问题发送失败", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1:
			this.activity.msgList.setSelection(this.activity.msgList.getCount() - 1);
			break;
		case 3:
			this.activity.msgAdapter = new MyMsgAdapter(this.activity.context,
					this.activity.messages, this.activity.userPic);

			this.activity.msgList.setAdapter(this.activity.msgAdapter);
			// Pull-down refresh is handed to the activity and pull-up loading is turned off,
			// because older messages are loaded by pulling from the top.
			this.activity.msgList.setRefreshListener(this.activity);
			this.activity.msgList.setPullLoadEnabled(false);
			this.activity.handler.sendEmptyMessage(1);
			break;
		case 4:
			this.activity.comChipLayout.setVisibility(View.VISIBLE);

			this.activity.comChipText.setText(this.activity.comChip.gettitle());
			this.activity.comChipText
					.setOnClickListener(new MyMsgJobClickListener(this));
			break;
		case 5:
			this.activity.msgList.stopRefresh();
			break;
		default:
			break;
		}
	}
}
