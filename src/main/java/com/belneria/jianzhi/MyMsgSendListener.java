/*
 * Sends the typed text: empty input shows a toast; otherwise the input is cleared and the keyboard
 * hidden, the outgoing message is filled from the stored user and the current time, a local copy
 * is added to the list and saved on the device, and MyMsgSendThread posts it to the server.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import belneria.db.UserStore;
import belneria.model.Msgmodel;
import belneria.model.usermodel;

import java.util.Date;

class MyMsgSendListener implements View.OnClickListener {
	final MyMsgActivity activity;

	MyMsgSendListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.sentText = this.activity.inputView.getText().toString();
		if (this.activity.sentText.equals("")) {
			Toast.makeText(this.activity.getApplicationContext(), "发送内容不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			this.activity.inputView.setText("");
			((InputMethodManager) this.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.activity.inputView.getWindowToken(),
							0);

			usermodel user = new UserStore(this.activity.context).loadUser();
			Date date = new Date();
			this.activity.newMsg.setchannelid(user.getchannelid());
			this.activity.newMsg.setfromto(1);
			this.activity.newMsg.setname(user.getnickname());
			this.activity.newMsg.settitle(this.activity.sentText);
			this.activity.newMsg.setuserid(this.activity.fromId);
			// The local copy below reuses this formatted time, so both messages carry the same
			// timestamp.
			this.activity.newMsg.setthetime(this.activity.dateFormat.format(date));
			this.activity.newMsg.setlinkman(this.activity.linkman);

			// local copy shown in the list and stored on the device
			Msgmodel msg = new Msgmodel();
			msg.setchannelid(this.activity.newMsg.getchannelid());
			msg.setfromto(1);
			msg.setname(this.activity.newMsg.getname());
			msg.settitle(this.activity.sentText);
			msg.setuserid(this.activity.fromId);
			msg.setthetime(this.activity.newMsg.getthetime());
			msg.setlinkman(this.activity.linkman);
			msg.setdetail(this.activity.sentText);
			msg.settheimg("");

			// The local copy appears before the server answers; a failed send only produces a
			// toast in the handler, and the copy stays in the list and the store.
			this.activity.msgAdapter.addMessage(msg);
			this.activity.msgStore.saveMessage(msg);

			this.activity.clearUnread();
			// detail is set to the user's id only after the local copy is built, so the stored
			// copy keeps the text as its detail while the server copy carries the user id.
			this.activity.newMsg.setdetail(user.getuserid());
			new MyMsgSendThread(this).start();
		}
	}
}
