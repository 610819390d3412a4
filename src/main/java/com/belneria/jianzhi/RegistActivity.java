package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.db.UserStore;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.push.SMSBroadcastReceiver;
import belneria.ui.MyButton;
import belneria.ui.StatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 注册: phone number, SMS code and password, as a job seeker (type "user") or an employer (type
 * "company"). useSmsSdk picks the code path, either the SMS SDK with RegByFree or the own server
 * code with Reg. QQ, Sina Weibo or Renren lead to RegBindingActivity. Opened from a web page
 * (extra "webreg", any value) the screen returns result 9 after a successful registration.
 */
public class RegistActivity extends StatActivity implements View.OnClickListener, PlatformActionListener {
	Context context;
	int userType = 0; // 0:未提供入口、1:求职者、2:企业
	boolean fromWebReg = false;
	boolean useSmsSdk = true;
	AppPrefs userPrefs;
	usermodel currentUser;
	tclass.msgcode msgCode;
	String registReply; // 注册请求的返回内容
	String smsCode;
	String channel = "";
	HashMap<String, Object> userInfo;
	// 第三方登录得到的头像、昵称、id和token, 由RegistHandler填写后传给RegBindingActivity
	String nickname, avatarUrl, qqUserId, qqToken, renrenUserId, renrenToken, sinaUserId, sinaToken;

	MyButton registButton;
	EditText codeInput;
	private EditText accountInput;
	private EditText passwordInput;
	private Button validateButton;
	private View backButton;
	private TextView titleText;
	private TextView loginText;
	private View qqLoginButton;
	private View sinaLoginButton;
	private View renrenLoginButton;
	private SendCodeTimer countdownTimer;
	private SMSBroadcastReceiver smsReceiver;

	Handler uiHandler = new RegistHandler(this);
	EventHandler smsEventHandler = new RegistSmsEventHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userPrefs = new AppPrefs(context, "saveUser");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist);

		// "webreg" counts by its presence; its value may be "".
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			fromWebReg = bundle.containsKey("webreg");
			String type = bundle.getString("type");
			if ("user".equals(type)) {
				userType = 1;
			} else if ("company".equals(type)) {
				userType = 2;
			}
		}

		// The stored user supplies the push ids sent with the registration.
		currentUser = new UserStore(this).loadUser();
		// 渠道号, sent as the introducer
		try {
			channel = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("CHANNEL").toString();
		} catch (Exception e) {
		}

		initViews();

		ActionApi.requestFreeOrPay(new RegistCheckCallback(this));
		// Failures while setting up the SMS SDK are swallowed, and the screen still opens.
		try {
			SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
			SMSSDK.registerEventHandler(smsEventHandler);
		} catch (Exception e) {
		}
	}

	final void initViews() {
		titleText = (TextView) findViewById(R.id.content_bar_title);
		backButton = findViewById(R.id.content_bar_back);
		loginText = (TextView) findViewById(R.id.content_bar_right);
		accountInput = (EditText) findViewById(R.id.my_account_number);
		passwordInput = (EditText) findViewById(R.id.my_psw);
		codeInput = (EditText) findViewById(R.id.my_validate);
		validateButton = (Button) findViewById(R.id.my_validate_btn);
		registButton = (MyButton) findViewById(R.id.submit);
		qqLoginButton = findViewById(R.id.btn_login_qq);
		sinaLoginButton = findViewById(R.id.btn_login_sina);
		renrenLoginButton = findViewById(R.id.btn_login_renren);

		if (userType == 2) {
			// Employers register by phone only, as on the login screen.
			findViewById(R.id.mainview).setVisibility(View.GONE);
			titleText.setText("招兼职注册");
		} else {
			titleText.setText("求职者注册");
		}
		loginText.setVisibility(View.VISIBLE);
		loginText.setText("登录");

		// A 60 s countdown with a tick every second. The button stays disabled until onFinish.
		countdownTimer = new SendCodeTimer(validateButton, 60000, 1000);
		backButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		renrenLoginButton.setOnClickListener(this);
		loginText.setOnClickListener(new LoginLinkListener(this));
		registButton.setOnClickListener(new RegistSubmitListener(this));
	}

	/**
	 * Checks the phone number; with full set also the password and the SMS code, which then go
	 * into currentUser and smsCode for the request.
	 */
	final boolean validateInput(boolean full) {
		String number = accountInput.getText().toString();
		// Eleven digits starting with 1, e.g. "13800138000".
		Pattern p = Pattern.compile("^1\\d{10}$");
		if (!p.matcher(number).matches()) {
			Toast.makeText(getApplicationContext(), "账号格式不正确，应为手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!full)
			return true;
		String pwd = passwordInput.getText().toString();
		if (pwd.length() < 4) {
			Toast.makeText(getApplicationContext(), "密码长度不能小于4位", Toast.LENGTH_SHORT).show();
			return false;
		}
		String code = codeInput.getText().toString();
		if (code.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
			return false;
		}
		smsCode = code;
		currentUser.setuseremail(number);
		currentUser.setpassword(pwd);
		return true;
	}

	/**
	 * Reply of Reg / RegByFree: "2" (wrong code), "0" (already registered) or the new user go to
	 * message 0; an error status {code,msg} with a nonzero code shows its message (message 10).
	 */
	final void handleRegistResponse(String results) {
		registReply = results;
		msgCode = null;
		try {
			msgCode = new Gson().fromJson(results, tclass.msgcode.class);
		} catch (Exception e) {
		}
		if (msgCode != null && msgCode.getcode() != 0) {
			registButton.reset();
			uiHandler.sendEmptyMessage(10);
		} else {
			uiHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.my_validate_btn:
			if (!validateInput(false))
				return;
			String number = accountInput.getText().toString();
			// Started before the request, so the button is disabled at once even if sending fails.
			countdownTimer.start();
			if (useSmsSdk) {
				// "86" is the country calling code sent along with the number.
				SMSSDK.getVerificationCode("86", number);
			} else {
				new ValidateUserThread(this, number).start();
			}
			break;
		case R.id.btn_login_qq:
			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.showUser(null);
			break;
		case R.id.btn_login_sina:
			Platform sina = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			sina.setPlatformActionListener(this);
			sina.showUser("1234567890");
			break;
		case R.id.btn_login_renren:
			Platform renren = ShareSDK.getPlatform(context, Renren.NAME);
			renren.setPlatformActionListener(this);
			renren.showUser(null);
			break;
		default:
			break;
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
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		smsReceiver.setListener(new RegistSmsCodeCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	// 传到主线程处理
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		userInfo = res;
		Message msg = new Message();
		msg.what = 5;
		msg.arg2 = action;
		msg.obj = platform;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
		uiHandler.sendEmptyMessage(6);
	}
}
