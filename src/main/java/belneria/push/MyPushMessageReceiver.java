/*
 * Turns Baidu push pass-through broadcasts into stored records. A body with jobid is saved as a
 * chip and handled no further. Any other body becomes a received Msgmodel saved through
 * MessageDao. The saved message is then passed to MyMsgActivity if that chat is open with the same
 * sender; otherwise the sender goes into lastSenderId. Malformed json and messages without a
 * sender id are dropped silently.
 */
package belneria.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belneria.db.ChipDao;
import belneria.db.MessageDao;
import belneria.model.ComChipmodel;
import belneria.model.Msgmodel;

import com.belneria.jianzhi.MyMsgActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 接收百度推送的透传消息。消息体是发送方提交的Msgmodel的json(title为内容，detail为发送方的id，
 * name为发送方昵称)，存入本地消息库；正在和发送方聊天时直接显示在聊天界面，否则记下发送方。
 * 带jobid的消息体是商家聊天所关于的兼职(ComChipmodel: fromid, name, title, jobid)，存入ComChip表。
 */
public class MyPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String EXTRA_MESSAGE = "message_string";

	/** 最后一个未在聊天界面显示的消息的发送方，打开聊天时清空 */
	public static String lastSenderId = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
		}
	}

	private void onMessage(Context context, String content) {
		Msgmodel pushed;
		try {
			JsonObject body = JsonParser.parseString(content).getAsJsonObject();
			if (body.has("jobid")) {
				ComChipmodel chip = new Gson().fromJson(body, ComChipmodel.class);
				// Chips without a sender id, or with jobid 0 or less, are dropped. Either way a
				// jobid body never becomes a chat message.
				if (chip != null && chip.getfromid() != null && chip.getjobid() > 0) {
					new ChipDao(context).saveChip(chip);
				}
				return;
			}
			pushed = new Gson().fromJson(body, Msgmodel.class);
		} catch (Exception e) {
			// Any parse failure, including a body that is not a json object, drops the broadcast.
			return;
		}
		if (pushed == null || pushed.getdetail() == null || pushed.getdetail().equals("")) {
			return;
		}
		// 本地记录以对方为会话对象：对方的id、对方的昵称，fromto为0表示收到的
		String senderId = pushed.getdetail();
		Msgmodel msg = new Msgmodel();
		msg.setuserid(senderId);
		msg.setlinkman(pushed.getname());
		msg.setname(pushed.getname());
		msg.setchannelid(pushed.getchannelid());
		msg.settitle(pushed.gettitle());
		// detail is reused. In the pushed body it carries the sender id, and in the stored copy it
		// repeats the content.
		msg.setdetail(pushed.gettitle());
		msg.setfromto(0);
		msg.settheimg(pushed.gettheimg() == null ? "" : pushed.gettheimg());
		if (pushed.getthetime() == null || pushed.getthetime().equals("")) {
			// If the sender gave no time, the local time is used as year-month-day hour:minute.
			msg.setthetime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		} else {
			msg.setthetime(pushed.getthetime());
		}
		new MessageDao(context).saveMessage(msg);

		// The save has already happened, so the message is stored whether or not it is shown now.
		if (MyMsgActivity.chatOpen && senderId.equals(MyMsgActivity.currentChatId)) {
			MyMsgActivity.receiveMessage(msg);
		} else {
			// Each unseen message overwrites this, so only the latest sender is kept.
			lastSenderId = senderId;
		}
	}
}
