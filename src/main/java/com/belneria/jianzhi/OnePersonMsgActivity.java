/*
 * Shows all messages from one sender. The sender id comes from the "fromid" extra and the messages
 * are loaded through MessageDao. The title is built from the first message's name, and the list is
 * wired to an adapter and an item click listener that receive this activity.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.MsgListAdapter;
import belneria.db.MessageDao;
import belneria.model.Msgmodel;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class OnePersonMsgActivity extends StatActivity {

	Button   backButton;
	TextView titleView;
	TextView senderView;
	TextView subjectView;

	ListView msgListView;
	MsgListAdapter msgAdapter;
	List<Msgmodel> messages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.person_msg_list);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		backButton = (Button) findViewById(R.id.content_bar_back);
		senderView = (TextView) findViewById(R.id.txt_msg_list_txt1);
		subjectView = (TextView) findViewById(R.id.txt_msg_list_txt2);
		senderView.setText("发送人");
		subjectView.setText("发送标题");
		titleView.setText("消息列表");
		backButton.setOnClickListener(new CloseClickListener(this));

		// Assumes extras are present; the same messages list backs both the title and the adapter.
		Bundle bundle = getIntent().getExtras();
		String fromId = bundle.getString("fromid");
		messages = new MessageDao(this).getMessagesByUser(fromId, 0);
		String title = "";
		if (messages != null) {
			if (messages.size() > 0) {
				title = messages.get(0).getname();
				// Names longer than 8 characters are cut to their first 5: a 10-character name
				// keeps 5, while names of 6 to 8 characters stay whole.
				if (title != null && title.length() > 8) {
					title = title.substring(0, 5);
				}
				title += "消息列表";
				// With no messages the title keeps the generic text set above.
				titleView.setText(title);
			}
		}
		msgListView = (ListView) findViewById(R.id.person_msg_listview);
		msgAdapter = new MsgListAdapter(OnePersonMsgActivity.this, messages, true);
		msgListView.setAdapter(msgAdapter);
		msgListView.setOnItemClickListener(new OnePersonMsgItemClickListener(this));
	}

}
