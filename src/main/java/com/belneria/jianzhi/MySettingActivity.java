/*
 * Builds the settings screen and routes every row tap through one onClick switch on the view id.
 * The rows cover account binding, back, version check, password change, clearing local data,
 * about, logout, and switching to company login. The city id from the saved prefs feeds the about
 * page URL. The version check runs on MySettingVersionThread and reports through MySettingHandler.
 * The tracking checkbox starts from the prefs flag, and its changes go to
 * MySettingServiceSwitchListener, not to this class's own onCheckedChanged.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.CacheCleaner;
import belneria.callback.ApiClient;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

/**
 * 设置更多
 */
public class MySettingActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	private View  backView;
	private TextView  titleView;
	private View changePswView;//改密码
	private View  checkVersionView; //检测版本
	private View  aboutView;
	private View  clearView;
	private View  logoutView;
	private View  shopView;
	private CheckBox  trackBox;
	Context context;
	AppPrefs  prefs;
	tclass.cvision  versionInfo;
	int latestVersion;
	String updateNotes;
	int currentVersionCode;
	/**
	 * Replaced in onCreate by the city id from prefs.
	 */
	private int cityId=69;
	private String fileName="";
	private String apkSuffix="apk";
	private String appTag="sjzjzk";
	String	updateUrl = ApiClient.apkUrl;
	private String checkVersionUrl = ApiClient.baseUrl + "/phone/CheckVersion";

	Handler handler=new  MySettingHandler(this);
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isOn) {
		buttonView.getId();
	}




	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch(v.getId()){
		case R.id.person_binding:
			 usermodel user=MyApplication.getInstance().getuser();
			 // Binding needs a logged-in user, meaning non-null with a non-zero uid; otherwise a
			 // toast shows and registration opens.
			 if(user==null || user.getuid()==0){
				 Toast.makeText(context, "如需使用本功能请先登录", Toast.LENGTH_SHORT).show();
				 intent=new Intent(context, RegistActivity.class);
				 startActivity(intent);
			 }else{
				 intent=new Intent(context, BindingActivity.class);
				 startActivity(intent);
			 }
			 break;
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.person_checkVersion:
			new MySettingVersionThread(this).start();
			break;
		case R.id.person_mypwd:
			intent=new Intent(context, ModifyPswActivity.class);
			startActivity(intent);
			break;
		case R.id.person_clear:
			// WebView cookie and cache cleanup sits in a try with exceptions ignored, so a failure
			// there still lets the prefs, database and file clearing below run.
			try{
				CookieSyncManager.createInstance(context);
				  CookieManager cookieManager = CookieManager.getInstance();
				  cookieManager.setCookie("http://www.baidu.com", "d=sdwsedsds");
		    	  if(cookieManager.hasCookies()){
		    		 	cookieManager.removeAllCookie();
		    	  }
		          this.deleteDatabase("webview.db");  
		          this.deleteDatabase("webviewCache.db");
			}catch(Exception ex){}
			CacheCleaner.clearPrefs(context);
			CacheCleaner.clearDatabase(context);
			CacheCleaner.clearFiles(context);
			Toast.makeText(context, "清除数据成功", Toast.LENGTH_SHORT).show();
			break;
		case R.id.person_about:
			String  version="";
			intent=new Intent(context, MyWebViewActivity.class);
			try{
				// If the version lookup fails, version stays empty and the URL is still built,
				// e.g. version "2.1" and city 69 give baseUrl + "/phone/about?v=2.1&cityid=69".
				version=this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
 	        }catch(Exception ex){}
			intent.putExtra("theurl", ApiClient.baseUrl+"/phone/about?v="+version+"&cityid="+cityId);
			intent.putExtra("title", "关于兼职库");
			startActivity(intent);
			break;
		case R.id.person_logout:
			// Logout clears the user and sets the start-screen flag before finishing.
			MyApplication.getInstance().clearUser();
			prefs.setShowStart(true);
			finish();
			Toast.makeText(context, "已退出当前账号", Toast.LENGTH_SHORT).show();
			break;
		case R.id.person_goshop:
			// Does the same clearing as logout, then opens LoginActivity with type "company"
			// before finishing.
			MyApplication.getInstance().clearUser();
			prefs.setShowStart(true);
			intent=new Intent(context, LoginActivity.class);
			intent.putExtra("type", "company");
			startActivity(intent);
			finish();
			break;
		}
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		backView=this.findViewById(R.id.content_bar_back);
		titleView.setText("设置");
		backView.setOnClickListener(this);
		context=this;
		// Uses the same "saveUser" prefs name as the resume screen.
		prefs=new AppPrefs(context, "saveUser");
		cityId=prefs.getCityId();
		checkVersionView=this.findViewById(R.id.person_checkVersion);
		changePswView=this.findViewById(R.id.person_mypwd);
		aboutView=this.findViewById(R.id.person_about);
		clearView=this.findViewById(R.id.person_clear);
		logoutView=this.findViewById(R.id.person_logout);
		shopView=this.findViewById(R.id.person_goshop);
		shopView.setOnClickListener(this);
		trackBox=(CheckBox) this.findViewById(R.id.person_track);
		trackBox.setChecked(prefs.isHasTrack());
		// The change listener goes to a separate class, so this class's onCheckedChanged is never
		// set as the listener in the code here.
		trackBox.setOnCheckedChangeListener(new MySettingServiceSwitchListener(this));
		// The binding row is wired without being kept in a field.
		this.findViewById(R.id.person_binding).setOnClickListener(this);
		logoutView.setOnClickListener(this);
		checkVersionView.setOnClickListener(this);
		changePswView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		this.clearView.setOnClickListener(this);
	}



	
}
