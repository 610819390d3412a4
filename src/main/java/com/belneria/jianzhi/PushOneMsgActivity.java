/*
 * Shows one received message from intent extras and lets the user type a reply, which is handled
 * by a SendMsgClickListener built with this activity. Each resume checks the signed-in user from
 * MyApplication. When there is none, or its uid is 0, it shows a login toast, opens RegistActivity
 * and closes this screen.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.model.Msgmodel;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

public class PushOneMsgActivity extends StatActivity{
	TextView sendNameView;
	TextView sendTimeView;
	TextView detailsView;
	EditText bodyInput;
	
	TextView barTitleView;
	
	TextView titleView;
	
	Button sendButton;
	Button backButton;
	String senderName;
	
	String uid;
	String channelId;
	
	/**
	 * Both start as empty models; onResume replaces user with the application's user, which can be
	 * null.
	 */
	Msgmodel message = new Msgmodel();
	usermodel user = new usermodel();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_one_msg);
		
		sendNameView = (TextView) findViewById(R.id.push_send_sendone);
		sendTimeView = (TextView) findViewById(R.id.push_send_time);
		detailsView = (TextView) findViewById(R.id.push_send_details);
		bodyInput = (EditText) findViewById(R.id.push_send_body);
		sendButton = (Button) findViewById(R.id.push_send_btn_send);
		barTitleView = (TextView) findViewById(R.id.content_bar_title);
		backButton = (Button) findViewById(R.id.content_bar_back);
		
		titleView =  (TextView) findViewById(R.id.push_send_thetitle);
		
		barTitleView.setText("消息详情");
		backButton.setOnClickListener(new PushOneMsgCloseListener(this));
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		senderName = bundle.getString("name");
		String sendTime = bundle.getString("time");
		String title = bundle.getString("title");
		String body = bundle.getString("body");		
		uid = bundle.getString("uid");
		// uid and channelId are only stored in fields here; nothing in this class reads them.
		channelId = bundle.getString("chid");
				
		// The title row is shown only for a non-null, non-empty title; otherwise it keeps its
		// layout visibility.
		if(title != null && !title.equals("")){
			titleView.setVisibility(View.VISIBLE);			
			titleView.setText(title);
		}
		
		sendNameView.setText("发送人：" + senderName);
		sendTimeView.setText("发送时间：" + sendTime);
		detailsView.setText(body);
		
		sendButton.setOnClickListener(new SendMsgClickListener(this));
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// This runs after onCreate and again on every return to the screen, so a user who is no
		// longer signed in is sent to registration the next time the screen is shown.
		user = ((MyApplication) getApplication()).getuser();		
		if (user == null || user.getuid()==0) {
			Toast.makeText(getApplicationContext(), "如需使用本功能请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this,RegistActivity.class));
			finish();
		}
	}
}
