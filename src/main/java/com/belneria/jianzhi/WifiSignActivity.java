/*
 * Runs one of two sign-in paths, chosen by whether the intent carries extras. With no extras it
 * shows the Wi-Fi layout, switches Wi-Fi on and starts a hotspot through WifiHelper named after
 * the user's uid. With extras it sends a jzSign request for jobid and comuid, and WifiSignCallback
 * handles the reply. On the Wi-Fi path, the back button and the Back key both call
 * WifiHelper.release and switch Wi-Fi back on before finishing.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.util.WifiHelper;

import com.jianzhiku.jianzhi.R;

public class WifiSignActivity extends StatActivity implements
		View.OnClickListener {
	Context context;
	private View rootView;

	private WifiHelper wifiHelper;
	private usermodel currentUser;

	private static int weakRssi = -100;
	private static int strongRssi = -55;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			// 返回历史页面
			if (this.wifiHelper != null) {
				WifiHelper.release(this);
				this.setWifiEnabled(this, true);
			}
			finish();
			break;
		}
	}

	/**
	 * wifiManaged records which path onCreate took: true for the hotspot path and false for the
	 * sign request.
	 */
	private boolean wifiManaged = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		MyApplication app = MyApplication.getInstance();
		currentUser = app.getuser();

		Bundle b = getIntent().getExtras();
		// The presence of extras alone picks the path; their contents are read only on the sign
		// path.
		if (b == null) {
			this.setContentView(R.layout.activity_wifi);

			View backView = findViewById(R.id.content_bar_back);
			backView.setOnClickListener(this);
			TextView titleView = (TextView) findViewById(R.id.content_bar_title);
			titleView.setText("附近签到");
			this.rootView = findViewById(R.id.view);

			this.wifiManaged = true;
			this.setWifiEnabled(this, true);

			wifiHelper = new WifiHelper(this.context);
			// The hotspot name is "jzk_" followed by the uid, so uid 42 gives "jzk_42".
			wifiHelper.startWifiAp("jzk_" + currentUser.getuid(), "jzk" + 133311);
		} else {
			// This path never calls setContentView, so the activity shows no layout of its own
			// while the request runs.
			this.wifiManaged = false;
			int jobId = b.getInt("jobid");
			int comUid = b.getInt("comuid");
			ActionApi.jzSign(currentUser.getuseremail(), currentUser.getpassword(),jobId ,comUid , new WifiSignCallback(this));
		}
	}

	Handler handler = new WifiSignHandler(this);
	tclass.msgandcode apiMessages;

	private void setWifiEnabled(Context context, boolean enabled) {
		WifiManager wm = (WifiManager) context
				.getSystemService(WIFI_SERVICE);
		// This switches the device's Wi-Fi radio through WifiManager.setWifiEnabled for both the
		// enable and re-enable steps of this activity.
		wm.setWifiEnabled(enabled);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the Wi-Fi path, Back cleans up, finishes and returns false. Every other case gets the
		// default handling, so Back also leaves the sign path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.wifiHelper != null) {
				WifiHelper.release(this);
				this.setWifiEnabled(this, true);
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
