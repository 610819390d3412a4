/*
 * Runs a part-time job check-in screen with two paths, a WiFi hotspot scan combined with location,
 * or a QR code scan. onCreate builds the views and the location client, then requests the user's
 * sign records. Tapping the WiFi image starts an animation, turns WiFi on, asks the user to
 * confirm name and mobile, and schedules a timeout task once. signWithWifi sends ids parsed from
 * nearby hotspot names, plus cached coordinates, to getJobInfo. A scan result with code 9 reaches
 * onActivityResult, which calls jzSign. Callbacks set currentSign before calling showSignDialog.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.network.ActionApi;
import belneria.dialog.ChoiceDialog;
import belneria.dialog.InputDialog;
import belneria.dialog.MessageDialog;
import belneria.model.UserSignModel;
import belneria.model.joblist;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.ScrollListView;
import belneria.ui.StatActivity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends StatActivity implements
		View.OnClickListener {
	Context context;
	usermodel user;
	tclass.msgandcode signMessage;
	
	/**
	 * Set true when the WiFi image is tapped and false when the QR text is tapped, so it records
	 * which check-in path is in progress.
	 */
	private boolean isWifiMode=false;
	boolean isTimeout = false;
	AnimationDrawable wifiAnim;
	ScrollListView listView;
	List<UserSignModel> signList;
	/**
	 * Read by showSignDialog for title, company and time, so it must be set before that method
	 * runs.
	 */
	UserSignModel currentSign;
	private MessageDialog signDialog;
	/**
	 * Replaced by each signWithWifi call; maps a hotspot id to the name part that follows the
	 * underscore.
	 */
	Map<Integer, String> wifiSsidMap;
	private ImageView wifiImage;
	private ImageView wifiAnimView;
	/**
	 * Sends the stored email and password, and SignCheckCallback receives the user's most recent
	 * sign record.
	 */
	final void loadSignInfo() {
		ActionApi.getUserLastSign(user.getuseremail(),
				user.getpassword(),
				new SignCheckCallback(this));
	}
	/**
	 * Used before scanning so that the WiFi radio is on when signWithWifi reads scan results.
	 */
	private void setWifiEnabled(Context context, boolean enabled) {
		final WifiManager wifimanager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		 wifimanager.setWifiEnabled(enabled);
	}
	/**
	 * The dialog is built once and then reused. Later calls only replace its text, and show is
	 * skipped when it is already visible, so repeated successes never stack dialogs.
	 */
	final void showSignDialog(){
		if (signDialog==null) {
			signDialog = new MessageDialog(context);
			signDialog.hideRightButton();
			signDialog.setLeftListener(new ExitDialogCallback(this));
		}
		signDialog.setTitleAndBody("签到成功啦！请确认以下信息！", 
				"职位："+currentSign.gettitle()+"\r\n"+
				"企业："+currentSign.getcompany()+"\r\n"+
				"时间："+currentSign.gettime()
				);
		if(!signDialog.isShowing())signDialog.show();
	}
	boolean wifiFlag = true;
	/**
	 * Guards the 10-second timeout so it is posted only once per activity instance, however often
	 * the WiFi image is tapped.
	 */
	boolean timerStarted = false;
	final void signWithWifi() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		String wifiIds = "";
		WifiManager wifimanager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		wifimanager.getConnectionInfo();
		// startScan runs asynchronously, so getScanResults returns the latest results the system
		// already holds, which can come from an earlier scan.
		wifimanager.startScan();
		List<ScanResult> scanResults = wifimanager.getScanResults();
		// 收集名称形如 jzk<编号>_<名称> 的签到热点
		if (scanResults != null) {
			for (ScanResult scanresult : scanResults) {
				if (scanresult.SSID != null && scanresult.SSID.contains("jzk")) {
					// Every "jzk" is removed before splitting. For example, "jzk12_Cafe" becomes
					// "12_Cafe", then ["12","Cafe"], giving id 12. "jzk12_a_b" splits into three
					// parts and is skipped.
					String parts[] = scanresult.SSID.replace("jzk", "").split("_");
					if (parts.length == 2) {
						try {
							int id = Integer.parseInt(parts[0]);
							// wifiIds ends with a trailing comma, such as "12,7,", and stays empty
							// when no hotspot matches. A repeated id is listed twice, but its map
							// entry keeps only the last name.
							wifiIds = wifiIds + id + ",";
							map.put(id, parts[1]);
						} catch (Exception e) {
							// 编号不是数字的热点忽略
						}
					}
				}
			}
		}
		// Stored on the activity before the request goes out, replacing the previous scan's map.
		wifiSsidMap = map;
		// The request still goes out when no hotspot matched. It then carries an empty id list and
		// only the cached coordinates.
		ActionApi.getJobInfo(user.getuseremail(),
				user.getpassword(), cache.getLat(),
				cache.getLng(), wifiIds,
				new SignInJobsCallback(this));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 9 with extras starts a sign. Bundle.getInt returns 0 for a missing
		// "jobid" or "comuid", so absent keys are sent as 0.
		if (resultCode == 9 && data != null && data.getExtras() != null) {
			final Bundle response = data.getExtras();
			int jobId = response.getInt("jobid");
			int comUid = response.getInt("comuid");
			ActionApi.jzSign(user.getuseremail(),
					user.getpassword(), jobId, comUid,
					new SignInResultCallback(this));
		}
	}
	Gson gson = new Gson();
	List<joblist> jobList;
	AppPrefs cache;
	private TextView signQrcodeText;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back: {
			finish();
			break;
		}
		// QR path: the user first confirms the real name and mobile, which the dialog warns is
		// used for pay, and then ScanDialogConfirmListener continues.
		case R.id.sign_qrcode:{
			isWifiMode=false;
			InputDialog  dialog= new InputDialog(context);
			dialog.setContent("请核对您的姓名和手机", "", 
					"<font color='Red' >根据该姓名发工资，请慎重！</font><br />"+
					"以上信息如果不是您报名时的姓名和手机，请修改。"
					, user.gettruename(), user.getMobile());
			dialog.hideRightButton();
			dialog.setLeftListener(new ScanDialogConfirmListener(this));
			dialog.show();
			break;
		}
		case R.id.img: {

			isWifiMode=true;
			wifiFlag = true;
			// The background is reset on every tap, and a fresh AnimationDrawable is taken from it
			// before start.
			wifiAnimView.setBackgroundResource(R.drawable.wifianim);
			wifiAnim = ((AnimationDrawable) wifiAnimView
					.getBackground());
			wifiAnim.start();
			setWifiEnabled(this, true);
			
			InputDialog  dialog= new InputDialog(context);
			dialog.setContent("请核对您的姓名和手机", "", 
					"<font color='Red' >根据该姓名发工资，请慎重！</font><br />"+
					"以上信息如果不是您报名时的姓名和手机，请修改。"
					, user.gettruename(), user.getMobile());
			dialog.hideRightButton();
			dialog.setLeftListener(new LocateDialogConfirmListener(this));
			dialog.show();
			
			if (!timerStarted) {
				handler.postDelayed(timeoutTask, 10 * 1000L);
				timerStarted = true;
			}
			
		}
			break;
		}
	}
	
	Runnable timeoutTask = new SignInPollRunnable(this);
	Runnable retryTask = new SignInRepeatRunnable(this);
	Handler handler = new SignInHandler(this);
	ChoiceDialog jobDialog;

	LocationClient locationClient;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		cache = new AppPrefs(this, "saveUser");
		
		MyApplication app = MyApplication.getInstance();
		user = app.getuser();
		
		setContentView(R.layout.activity_signin);
		listView = (ScrollListView) findViewById(R.id.listview);
		findViewById(R.id.content_bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.content_bar_title)).setText("兼职签到");
		signQrcodeText=(TextView)findViewById(R.id.sign_qrcode);
		signQrcodeText.setText(Html.fromHtml("\t如果该模式无法正常签到，也可以通过<font color='Red'>【扫描二维码签到】</font>（二维码请向兼职企业索取）"));
		wifiImage = (ImageView) findViewById(R.id.img);
		wifiAnimView = (ImageView) findViewById(R.id.img2);
		signQrcodeText.setOnClickListener(this);
		wifiImage.setOnClickListener(this);
		// Location is set up with GPS off, bd09ll coordinates, a request every 800 ms, high
		// accuracy and address results.
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(new SignInLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 设置是否打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(800);// 设置发起定位请求的时间间隔
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setIsNeedAddress(true);

		locationClient.setLocOption(option);

		// Loads the user's sign records as soon as the screen opens, and SignedUsersCallback
		// handles the reply.
		ActionApi.getUserSign(user.getuseremail(), user.getpassword(),
				new SignedUsersCallback(this));
	}
}
