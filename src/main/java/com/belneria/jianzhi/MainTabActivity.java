/*
 * Hosts the app's main screen, a FragmentTabHost with four tabs. The instance and tabHost are kept
 * in static fields so other classes can switch tabs. onCreate sets the chat input extensions,
 * starts a config-loading thread, and sends a daily sign-in when the stored user has a positive
 * uid. It also starts a location client that onDestroy stops. Back must be pressed twice to exit,
 * and onResume starts a delayed-message thread once each time needRefresh is set.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.db.SignStore;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.MyApplication;
import belneria.util.ChatHelper;
import belneria.util.DownloadNotifier;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jianzhiku.jianzhi.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imkit.widget.provider.VoIPInputProvider;
import io.rong.imlib.model.Conversation;

import java.util.Timer;

/** 主tab界面 */
public class MainTabActivity extends FragmentActivity {
	public static FragmentTabHost tabHost;
	private LayoutInflater inflater;
	/**
	 * tabClasses and tabIcons are parallel arrays: index i gives tab i its fragment class, its tag
	 * String.valueOf(i) and its background drawable, so both arrays need the same length.
	 */
	private Class[] tabClasses = { HomeActivity.class, JoblistActivity.class, HomeJobFragment.class, MyselfActivity.class, };
	private int[] tabIcons = { R.drawable.first_tab, R.drawable.second_tab, R.drawable.third_tab, R.drawable.four_tab };
	/**
	 * Matches the four entries in the tab arrays.
	 */
	public static int tabCount = 4;
	int currentTab=0;
	public static MainTabActivity instance;

	usermodel user;
	AppPrefs prefs;
	tclass.msgandcode signResult;
	SignStore sessionStore;
	LocationClient mLocationClient;

	/**
	 * The index is not used; every indicator is an empty centered TextView, and the tab's look
	 * comes from the background set in initTabs.
	 */
	private View createTabIndicator(int tabIndex) {
		TextView txtTabIndicator = new TextView(this);
		txtTabIndicator.setGravity(Gravity.CENTER);
		return txtTabIndicator;
	}

	private void initTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int length = tabClasses.length;
		for (int i = 0; i < length; i++) {
			TabHost.TabSpec tab = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabIndicator(i));
			tabHost.addTab(tab, tabClasses[i], null);
			// getChildAt(i) works only after addTab has created indicator i, which is why this
			// step stays inside the loop.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(tabIcons[i]);
		}
	}

	private String apkUrl = ApiClient.apkUrl;
	private String tempPath = "";

	public static boolean needRefresh = false;
	int launchCount = 0;
	String apkSaveDir;
	private String checkVersionUrl = ApiClient.baseUrl + "/phone/CheckVersion";

	/**
	 * Downloads the APK from ApiClient.apkUrl as jianzhiku.apk and installs it once the download
	 * finishes.
	 */
	final void downloadUpdate() {
		DownloadNotifier downloader = new DownloadNotifier(this, apkUrl, "jianzhiku.apk");
		downloader.setAutoInstall(true);
		downloader.start();
	}

	tclass.cvision versionInfo;
	int currentVersionCode;
	int latestVersion;
	String updateNotes;
	/** The earn-task sub-tab chosen last: left 0, middle 1, right 2. */
	public static int jobTab = 0;
	private boolean autoLoginEnabled = false;
	Handler handler = new MainTabHandler(this);
	
	public void showJobListTab(){
		// Index 1 is JoblistActivity and index 2 is HomeJobFragment, in the order of tabClasses.
		tabHost.setCurrentTab(1);
	}
	public void showHomeJobTab(){
		tabHost.setCurrentTab(2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab_layout);
		instance = this;
		prefs = new AppPrefs(this, "saveUser");
		ChatHelper.autoLogin();

		// 自定义 + 和 语音的弹窗。
		// 设置自定义 InputProvider
		InputProvider.ExtendProvider[] providers = { new ImageInputProvider(RongContext.getInstance()),// 图片
				new CameraInputProvider(RongContext.getInstance()),// 相机
				new LocationInputProvider(RongContext.getInstance()),// 地理位置
				new VoIPInputProvider(RongContext.getInstance()), // 语音通话
		};
		RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, providers);

		new LoadAppConfigThread(this).start();

		MyApplication app = MyApplication.getInstance();
		user = app.getuser();
		// A user with uid 0 or less, or no user at all, is treated as logged out and gets no
		// sign-in.
		if (user != null && user.getuid() > 0) {
			sessionStore = new SignStore(this);
			// The request is sent only when the store allows a sign-in today, so this runs at most
			// once a day.
			autoLoginEnabled = sessionStore.canSignToday();
			if (autoLoginEnabled) {
				ActionApi.signIn(user.getuseremail(), user.getpassword(), new MsgCodeCallback(this));
			}
		}

		// 定位相关。
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		// Address lookup and high-accuracy mode apply to every result LocationListener receives.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new LocationListener(this));
		mLocationClient.start();

		// Tab 标签切换。
		initTabs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client started in onCreate so location updates end with the activity.
		mLocationClient.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			// The back key is always consumed, so the default handling does not close the
			// activity.
			handled = true;
		}
		return handled;
	}

	/**
	 * Static, so its state is shared by every instance of this activity.
	 */
	static Boolean backPressed = false;

	private void handleBackPress() {
		// The first press sets the flag, shows a hint and schedules ResetFlagTask for 2000 ms
		// later; any press while the flag is still true finishes the activity.
		if (backPressed == false) {
			backPressed = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new ResetFlagTask(this), 2000);
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			// The flag is cleared before the thread starts, so each refresh request starts the
			// thread only once.
			needRefresh = false;
			new DelayedMessageThread(this).start();
		}
	}
}
