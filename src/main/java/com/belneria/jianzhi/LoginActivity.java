/*
 * Runs the login screen for job seekers and employers, which supports account login, QQ, Sina
 * Weibo and Renren sign-in, and binding or skipping a social account. onCreate picks the user type
 * (0, 1 or 2) from the intent extras and the saved company flag, and onClick sends each button to
 * its action. Social sign-in results come back through the PlatformActionListener callbacks and
 * are passed to handler as messages. The network callbacks get this activity, and on success
 * onLoginSuccess saves the user and opens the next screen for that user type.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.adapter.SearchSuggestAdapter;
import belneria.db.UserStore;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.MyButton;
import belneria.ui.StatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.jianzhiku.jianzhi.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public class LoginActivity extends StatActivity implements View.OnClickListener, View.OnFocusChangeListener, PlatformActionListener {
	int userType = 0; // 0:未提供入口、1:求职者、2:企业
	boolean rememberMe = true;
	MyButton loginButton;
	HashMap<String, Object> platformUserInfo;
	String regionCode;
	String nickname;
	String pendingAccount;
	Context context;
	private View forgetButton;
	private View qqLoginButton;
	private View sinaLoginButton;
	private View renrenLoginButton;
	private View lookView;
	private View backButton;
	private TextView registerText;
	private EditText accountInput;
	private EditText passwordInput;
	String sinaUserId;
	usermodel user;
	private TextView titleText;
	private Button bindButton;
	private Button unbindButton;
	private View thirdRegDiv;
	tclass.msgcode msgCode;
	LoadingDialog loadingDialog;
	private SearchSuggestAdapter helper;
	/**
	 * Builds the dialog on first use and reuses it on every later call.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
	}

	private AppPrefs userPrefs;
	String sinaToken, qqUserId, qqToken, renrenUserId, renrenToken;
	String platformType, avatarUrl;
	private final static String[] emailSuffixes = new String[] { "@qq.com", "@163.com", "@sina.com", "@126.com", "@gmail.com", "@yahoo.com" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userPrefs = new AppPrefs(context, "saveUser");

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置xml.
		setContentView(R.layout.person_login);
		// Takes the application's current user only if the field is still null.
		MyApplication belneria = MyApplication.getInstance();
		if (user == null)
			user = belneria.getuser();

		thirdRegDiv = findViewById(R.id.third_reg_div);
		bindButton = (Button) findViewById(R.id.btn_binding);
		bindButton.setOnClickListener(this);
		unbindButton = (Button) findViewById(R.id.btn_unbinding);
		unbindButton.setOnClickListener(this);
		accountInput = (EditText) findViewById(R.id.input_useraccount);
		passwordInput = (EditText) findViewById(R.id.input_psw);

		loginButton = (MyButton) findViewById(R.id.btn_login);
		forgetButton = findViewById(R.id.btn_forget);
		registerText = (TextView) findViewById(R.id.content_bar_right);
		titleText = (TextView) findViewById(R.id.content_bar_title);
		backButton = findViewById(R.id.content_bar_back);
		qqLoginButton = findViewById(R.id.btn_login_qq);
		sinaLoginButton = findViewById(R.id.btn_login_sina);
		renrenLoginButton = findViewById(R.id.btn_login_renren);
		qqLoginButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		renrenLoginButton.setOnClickListener(this);

		lookView = findViewById(R.id.btn_look);
		lookView.setOnClickListener(this);

		// The saved company flag hides the job-seeker part of the layout; intent extras below can
		// override the title and visibility.
		if (userPrefs.isCompany()) {
			findViewById(R.id.mainview).setVisibility(View.GONE);
			titleText.setText("招兼职登录");
		} else {
			titleText.setText("求职者登录");
		}

		// Any extras mark an entry from the start flow: the back button is hidden, "user" selects
		// type 1, and any other type string selects type 2.
		if (getIntent() != null && getIntent().getExtras() != null) {
			backButton.setVisibility(View.GONE);
			String type = getIntent().getExtras().getString("type");
			if (type.equals("user")) {
				userType = 1;
				titleText.setText("求职者登录");
				lookView.setVisibility(View.VISIBLE);
			} else {
				userType = 2;
				findViewById(R.id.mainview).setVisibility(View.GONE);
				titleText.setText("招兼职登录");
			}
		}

		registerText.setVisibility(View.VISIBLE);
		registerText.setText("注册");

		helper = new SearchSuggestAdapter(this);

		accountInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		backButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
	}

	/**
	 * Accepts an email or a phone number written as a 1 followed by ten more digits, 11 in all,
	 * with a password of at least 4 characters. On success it copies both into a user loaded from
	 * UserStore; a phone number is also stored through setuseremail.
	 */
	private boolean validateLoginInput() {
		String acc = accountInput.getText().toString();
		String pwd = passwordInput.getText().toString();

		Pattern emailPattern = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");
		Pattern phonePattern = Pattern.compile("^1\\d{10}$");

		if ((!emailPattern.matcher(acc).matches()) && !phonePattern.matcher(acc).matches()) {
			Toast.makeText(getApplicationContext(), "帐号格式不正确", Toast.LENGTH_SHORT).show();
		} else if (pwd.length() < 4) {
			Toast.makeText(getApplicationContext(), "密码长度不能小于4位", Toast.LENGTH_SHORT).show();
		} else {
			user = new UserStore(this).loadUser();
			user.setuseremail(acc);
			user.setpassword(pwd);
			return true;
		}
		return false;
	}

	/**
	 * Clears the web cache on a background thread, saves the user to the store and the
	 * application, and sets the start-screen and company-mode prefs. Type 1 opens CityActivity and
	 * type 2 opens MerchantsHomeActivity; with type 0 the activity only finishes.
	 */
	final void onLoginSuccess() {
		ClearWebCacheThread clearWebCacheTask = new ClearWebCacheThread(this);
		clearWebCacheTask.start();

		Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();

		// The remember flag is set before saving, so the stored user keeps it.
		if (rememberMe)
			user.setremember(1);

		new UserStore(this).saveUser(user);
		MyApplication belneria = (MyApplication) getApplication();
		belneria.setUser(user);
		userPrefs.setShowStart(false);
		if (userType == 1) {
			userPrefs.setCompanyMode(false);
			Intent intent = new Intent(context, CityActivity.class);
			intent.putExtra("type", "forward");
			startActivity(intent);
		} else if (userType == 2) {
			userPrefs.setShowStart(true);
			userPrefs.setCompanyMode(true);
			startActivity(new Intent(context, MerchantsHomeActivity.class));
		}
		finish();
	}

	final void loginWithSocial() {
		// Sends the ids and tokens gathered from the social platforms; platforms that were not
		// used keep their current field values.
		belneria.network.UserApi.thirdPartyLogin(sinaUserId, sinaToken, qqUserId, qqToken, renrenUserId, renrenToken, new LoginMsgCallback(this));
	}

	/**
	 * This calls thirdPartyReg, passing the platform avatar (userpic) and nickname (username) along
	 * with the account and password.
	 */
	private void loginWithAccount(String account, String pwd) {
		belneria.network.UserApi.thirdPartyReg(account, pwd, sinaUserId, sinaToken, qqUserId, qqToken, renrenUserId, renrenToken, avatarUrl, nickname, "", new LoginRetryCallback(this));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Clearing the hint on focus and restoring it on blur needs the hint kept in the view's
		// tag in between; if the tag is null, blur leaves the hint alone.
		if (!hasFocus) {
			TextView et = (TextView) v;
			if (et.getTag() != null) {
				et.setHint(et.getTag().toString());
			}
		} else {
			TextView et = (TextView) v;
			et.setTag(et.getHint().toString());
			et.setHint("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.btn_unbinding:

			// Skipping the binding still calls registration, with an empty account and password,
			// so only the social platform data is sent.
			loginWithAccount("", "");
			break;

		case R.id.btn_binding:
			if (validateLoginInput()) {
				loginWithAccount(user.getuseremail(), user.getpassword());
			}
			break;

		case R.id.content_bar_right:
			Intent intent = new Intent(this, RegistActivity.class);
			// Registration gets the same type this screen was opened with; with type 0 no extra is
			// added.
			if (userType == 1)
				intent.putExtra("type", "user");
			if (userType == 2)
				intent.putExtra("type", "company");
			startActivity(intent);
			finish();
			break;

		case R.id.btn_login_qq:
			// The dialog stays up until the platform reports back through onComplete, onError or
			// onCancel.
			showLoadingDialog();

			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.showUser(null);

			break;
		case R.id.btn_login_sina:
			showLoadingDialog();

			Platform sina = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			sina.setPlatformActionListener(this);
			sina.showUser("1234567890");

			break;
		case R.id.btn_login_renren:
			showLoadingDialog();

			Platform renren = ShareSDK.getPlatform(context, Renren.NAME);
			renren.setPlatformActionListener(this);
			renren.showUser(null);

			break;
		case R.id.btn_login:
			// Invalid input resets the button and returns before the dialog is shown or any
			// request is sent.
			if (!validateLoginInput()) {
				loginButton.reset();
				return;
			}
			showLoadingDialog();
			belneria.network.UserApi.login(user, new LoginResponseCallback(this));
			break;

		case R.id.btn_look:
			Intent intent1 = new Intent(context, CityActivity.class);
			intent1.putExtra("type", "forward");
			startActivity(intent1);
			finish();
			break;

		case R.id.btn_forget:
			startActivity(new Intent(this, ForgetPswActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The platform callback does not touch the UI itself; it posts message 5 with the action
		// and platform. The result map is stored in a field first, so the handler can read it.
		Message msg = new Message();
		msg.what = 5;
		msg.arg2 = action;
		msg.obj = platform;
		platformUserInfo = res;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Error and cancel carry no data, only codes 7 and 6.
		handler.sendEmptyMessage(7);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(6);
	}

	Handler handler = new LoginHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With a user type set, back returns to StartActivity instead of just closing.
			if (userType > 0) {
				startActivity(new Intent(context, StartActivity.class));
				finish();
			} else {
				finish();
			}
		}
		// Returns false for every key, so the system still handles the event after this code runs.
		return false;
	}
}
