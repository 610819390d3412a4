/*
 * Resets a forgotten password using a phone number and an SMS code. Both the code button and
 * submit first require the account to be an 11-digit number starting with 1. The code button
 * starts a 60-second countdown and asks for a code through SMSSDK or ForgetPswVerifyThread. Submit
 * either calls ActionApi.modifyPsw with the number, new password and entered code, or starts
 * ForgetPswResetThread. useSmsSdk picks the route; it starts true and, like the other
 * package-private fields, can be reached by the callbacks and handlers built with this activity.
 * An SMS broadcast receiver is replaced on each onStart and removed in onDestroy.
 */
package com.belneria.jianzhi;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.push.SMSBroadcastReceiver;
import belneria.ui.StatActivity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.jianzhiku.jianzhi.R;

import java.util.regex.Pattern;

public class ForgetPswActivity extends StatActivity implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Pattern p;
		String number;
		switch (v.getId()) {
		case R.id.my_validate_btn:
			number = accountEdit.getText().toString();
			// Example: 13812345678 passes, while 23812345678 or a 10-digit number fails and shows
			// the format toast.
			p = Pattern.compile("^1\\d{10}$");
			if (number.equals("") || !p.matcher(number).matches()) {
				Toast.makeText(getApplicationContext(), "账号格式不正确，应为手机号", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The countdown starts before the request is sent, whatever its outcome.
				countdownTimer.start();
				if (useSmsSdk) {
					// The number goes with the country calling code 86.
					SMSSDK.getVerificationCode("86", number);
				} else {
					new ForgetPswVerifyThread(this, number).start();
				}
			}
			break;
		case R.id.submit:
			number = accountEdit.getText().toString();
			p = Pattern.compile("^1\\d{10}$");
			if (number.equals("") || !p.matcher(number).matches()) {
				Toast.makeText(getApplicationContext(), "账号格式不正确，应为手机号", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (useSmsSdk) {
					String code = validateEdit.getText().toString();
					// Stored on the activity before the request, where ForgetPswRequestCallback
					// can reach it through the activity it was given.
					newPassword = passwordEdit.getText().toString();
					ActionApi.modifyPsw(number, passwordEdit.getText()
							.toString(), code, new ForgetPswRequestCallback(
							this));
				} else {
					new ForgetPswResetThread(this, number).start();
				}
			}
			break;
		case R.id.content_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	private Button submitButton;
	EditText validateEdit;
	private Button validateButton;
	private Button backButton;
	EditText passwordEdit;
	private EditText accountEdit;
	usermodel user;
	
	tclass.msgcode msgCode;
	
	String newPassword;
	boolean useSmsSdk = true;
	/**
	 * Created with the activity and registered with SMSSDK in onCreate.
	 */
	EventHandler smsEventHandler = new ForgetPswSmsHandler(this);
	Handler handler = new ForgetPswHandler(this);
	
	private TextView titleView;
	private SendCodeTimer countdownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpsw);
		submitButton = (Button) findViewById(R.id.submit);
		validateEdit = (EditText) findViewById(R.id.my_validate);
		validateButton = (Button) findViewById(R.id.my_validate_btn);
		backButton = (Button) findViewById(R.id.content_bar_back);
		passwordEdit = (EditText) findViewById(R.id.my_psw);
		accountEdit = (EditText) findViewById(R.id.my_account_number);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		titleView.setText("找回密码");
		// 60000 ms in total with 1000 ms ticks, so 60 one-second steps.
		countdownTimer = new SendCodeTimer(validateButton, 60000, 1000);
		validateButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Sent before the SMS SDK setup; its answer arrives later through ForgetPswCheckCallback.
		ActionApi.requestFreeOrPay(new ForgetPswCheckCallback(this));
		// Failures in SMS SDK setup are caught, so onCreate still finishes and the screen opens.
		try {
			SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
			SMSSDK.registerEventHandler(smsEventHandler);
		} catch (Exception e) {
			
		}
	}
	
	private SMSBroadcastReceiver smsReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null only if onStart never registered a receiver.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// 避免多次onStart时旧的接收器未注销
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver();
		// The system broadcast for incoming SMS; the highest priority puts this receiver early
		// among ordered receivers.
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE); 
		registerReceiver(smsReceiver, filter);
		// The listener is attached after registration and holds this activity, so a received code
		// can reach its fields.
		smsReceiver.setListener(new SmsCodeCallback(this));
	}
}
