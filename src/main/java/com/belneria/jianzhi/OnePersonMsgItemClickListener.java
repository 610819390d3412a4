/*
 * Opens the single-message screen for a tapped message, copying that message's fields into the
 * intent.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.model.Msgmodel;

class OnePersonMsgItemClickListener implements AdapterView.OnItemClickListener
{
	final OnePersonMsgActivity activity;
	
	OnePersonMsgItemClickListener(OnePersonMsgActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id)
	{
		//取出消息
		Msgmodel msg = activity.messages.get(position);
		Intent intent = new Intent(activity, PushOneMsgActivity.class);
		intent.putExtra("name", msg.getname());
		intent.putExtra("time", msg.getthetime());
		// The message detail travels under the key "body", and its title under "title".
		intent.putExtra("body", msg.getdetail());
		intent.putExtra("uid", msg.getuserid());
		intent.putExtra("chid", msg.getchannelid());
		intent.putExtra("title", msg.gettitle());
		activity.startActivity(intent);
	}

}
