/*
 * Binds an account signed in through a third-party service to a phone-number account. onCreate
 * reads the service type, profile image, nickname and per-service user ids and tokens from extras,
 * builds the views and shows a welcome line with the avatar. Tapping the show-binding button swaps
 * the button group for the account form. Bind validates the form before calling bindAccount, while
 * unbind calls it directly. UserApi.thirdPartyReg reports to a RegBindingCallback holding this
 * activity. A positive "isstart" extra hides the back button and swallows the back key.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.UserApi;
import belneria.ui.CircularImage;
import belneria.ui.MyButton;
import belneria.ui.StatActivity;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定账号界面
 */
public class RegBindingActivity extends StatActivity implements
		View.OnClickListener {
	Context context;
	usermodel user;
	private TextView welcomeView;
	private TextView nickView; 
	private CircularImage avatar;
	private View bindingButtons;
	private View bindingTextLayout;
	private MyButton showBindingButton;
	MyButton unbindButton;
	MyButton bindButton;
	private EditText passwordInput;
	private EditText accountInput;

	private String type;
	private String imgUrl;
	private String nickname;

	/**
	 * These empty-string defaults are replaced in onCreate by the extras, and Bundle.getString
	 * yields null for any key the caller did not set.
	 */
	private String sinaUserId = "";
	private String sinaToken = "";
	private String qqUserId = "";
	private String qqToken = "";
	private String renrenUserId = "";
	private String renrenToken = "";
	private String account;
	private String password;

	AppPrefs prefs;
	int isStart;
	tclass.msgcode msgCode;

	Handler handler = new RegBindingHandler(this);	
	

	private void initViews() {
		welcomeView = (TextView) this.findViewById(R.id.welc_txt);
		nickView = (TextView) this.findViewById(R.id.nick_name);
		avatar = (CircularImage) this.findViewById(R.id.img_url);
		
		bindingButtons = this.findViewById(R.id.binding_btn_div);
		bindingTextLayout = this.findViewById(R.id.binding_txt_div);
		showBindingButton = (MyButton) this.findViewById(R.id.btn_show_binding);
		unbindButton = (MyButton) this.findViewById(R.id.btn_unbinding);
		bindButton = (MyButton) this.findViewById(R.id.btn_binding);
		
		passwordInput = (EditText) this.findViewById(R.id.input_psw);
		accountInput = (EditText) this.findViewById(R.id.input_account);
		
		((TextView) findViewById(R.id.content_bar_title)).setText("绑定账号");
		View myBack = findViewById(R.id.content_bar_back);
		myBack.setOnClickListener(this);
		
		// A positive isStart removes the on-screen way back; onKeyDown applies the same rule to
		// the hardware key.
		if(isStart > 0){
			myBack.setVisibility(View.GONE);
		}
		
		bindButton.setOnClickListener(this);
		unbindButton.setOnClickListener(this);
		showBindingButton.setOnClickListener(this);
	}
	
	/**
	 * 验证输入
	 * 
	 * @return
	 */
	private boolean validateInput() {
		// success records only the password check; a failed account check returns false directly.
		boolean success = true;
		// 取出表单中的用户名和密码
		account = this.accountInput.getText().toString();
		password = this.passwordInput.getText().toString();
		// 验证输入正确性
		if (password.length() < 4) {
			success = false;
			Toast.makeText(this.getApplicationContext(), "密码长度不能小于4位",
					Toast.LENGTH_SHORT).show();
		}

		// Matches exactly 11 digits and nothing else, such as 13800000000; spaces or a leading +
		// fail.
		Pattern pattern = Pattern.compile("^\\d{11}$");
		Matcher matcher = pattern.matcher(account);
		if (!matcher.matches()) {
			Toast.makeText(this.getApplicationContext(), "账号格式不正确，应为手机号",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return success;
	}	
	
	/**
	 * 调绑定帐号API
	 */
	private void bindAccount() {
		String channelId = "";
		// Reads CHANNEL from the manifest meta-data; any failure, including a missing key, leaves
		// channelId empty.
		try {
			channelId = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.get("CHANNEL").toString();
		} catch (Exception e1) {
		}

		// account and password hold whatever validateInput last read, or null if it never ran, as
		// on the unbind path.
		UserApi.thirdPartyReg(account, password, sinaUserId, sinaToken,
				qqUserId, qqToken, renrenUserId, renrenToken, imgUrl, nickname,
				channelId, new RegBindingCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.btn_unbinding:
			bindAccount();
			break;	
		case R.id.btn_show_binding:
			bindingButtons.setVisibility(View.GONE);
			bindingTextLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_binding:
			if (validateInput()) {
				bindAccount();
			} else {
				// On failed validation no request is sent, and only the bind button's reset is
				// called.
				bindButton.reset();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		prefs = new AppPrefs(context, "saveUser");
		setContentView(R.layout.activity_reg_binding);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// The extras must be present. getInt returns 0 when "isstart" is absent, which leaves back
		// navigation enabled.
		isStart = bundle.getInt("isstart");
		type = bundle.getString("type");
		imgUrl = bundle.getString("imgurl");
		nickname = bundle.getString("nickname");

		qqUserId = bundle.getString("qquserid");
		qqToken = bundle.getString("qqtoken");
		renrenUserId = bundle.getString("renrenuserid");
		renrenToken = bundle.getString("renrentoken");
		sinaUserId = bundle.getString("sinauserid");
		sinaToken = bundle.getString("sinatoken");
		
		initViews();
		
		ImageLoader imageLoader = new ImageLoader(context);
		imageLoader.setLoadingImage(R.drawable.ic_launcher);
		imageLoader.setFailImage(R.drawable.ic_launcher);

		String info = "微博";
		// type must be non-null. "QQ" and "renren" get their own labels, and every other value
		// shows "微博".
		if (type.equals("QQ")) {
			info = "QQ";
		} else if (type.equals("renren")) {
			info = "人人网";
		}
		welcomeView.setText("欢迎来自【" + info + "】的朋友：");
		nickView.setText(nickname);
		imageLoader.displayImage(avatar, imgUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With isStart > 0 the back key is consumed and nothing happens; otherwise the activity
		// finishes. Every path except the consumed back key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isStart > 0){
				return true;
			}else{
				finish();
			}
		}
		return false;
	}
}
