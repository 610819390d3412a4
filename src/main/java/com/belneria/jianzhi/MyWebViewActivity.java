/*
 * Hosts a web page in a WebView and lets the page's script call native features through a bridge
 * object named "jianzhiku". onCreate reads the URL, title and type from the intent extras, builds
 * the WebView inside a pull-to-refresh container, and prepares a location client whose fixes are
 * pushed back to the page through javascript:givepoint. Bridge methods run on the WebView's bridge
 * thread rather than the UI thread, so most of them post their work to the shared handler. Screens
 * they start report back through onActivityResult, which calls page functions such as loadsort or
 * uploads a picked or captured image. Fields such as uploadFileName, apkName, apkDir and
 * apkExpectedSize are set by bridge calls and read later by dialogs, callbacks and the size check.
 */
package com.belneria.jianzhi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.dialog.ListDialog;
import belneria.dialog.MessageDialog;
import belneria.model.CitySortAreamodel;
import belneria.model.FileModel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.UserApi;
import belneria.push.IdListFormatter;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.ui.pullToListview;
import belneria.util.BrowserOpener;
import belneria.util.ChatHelper;
import belneria.util.CheckInController;
import belneria.util.WifiHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the bar buttons and the share popup items in one switch, and receives
 * pull-to-refresh events through onRefresh.
 */
public class MyWebViewActivity extends StatActivity implements View.OnClickListener,belneria.ui.OnRefreshListener{
    private static int version=21;
	private MessageDialog dialog;
	String theUrl;
	String type;
	String title;
	LinearLayout webContainer;
	View backButton;
	TextView titleView;
	ProgressBar loadingBar;
	pullToListview refreshLayout;
	WebView webView;
	TextView closeButton;
	usermodel user;
	/**
	 * Set by showDownloadPrompt. SendBlueTooth passes 2 when the SD card is ready and 3 when the
	 * app directory is used.
	 */
	int requestCode=0;
	PopupWindow menuPopup;
	String apkName="jianzhiku.apk";
	String apkDir=ApiClient.baseUrl+"/vd9";
	/**
	 * Stays 0 until SendBlueTooth parses a size from an apk name that contains '-'.
	 */
	long apkExpectedSize=0;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = this.getIntent();
		final Bundle bundle = intent.getExtras();
		// The activity must be started with extras, because getExtras returns null without them
		// and this line would then throw.
		theUrl = bundle.getString("theurl");
		title = bundle.getString("title");
		type=bundle.getString("type");
		
		this.setContentView(R.layout.myweb);
		refreshLayout=(pullToListview)findViewById(R.id.webview_pulltorefresh);
		refreshLayout.setOnRefreshListener(this);
		// The client is registered here but not started in this method. Its fixes arrive through
		// LocationReceiver, and onDestroy stops it.
		locationClient = new LocationClient(this);
		//使用百度定位
		LocationClientOption option = new LocationClientOption();
		// Without an address request, getAddrStr in LocationReceiver has no address to return.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);

		webContainer = (LinearLayout) findViewById(R.id.myweb);
		loadingBar = (ProgressBar) findViewById(R.id.content_bar_loading);
		closeButton = (TextView) findViewById(R.id.webviewclose);
		// INVISIBLE hides the share-menu button but keeps its space in the bar layout.
		if (type != null && type.equals("company")) {
			closeButton.setVisibility(View.INVISIBLE);
		}

		// The WebView is built in code and added to the container with MATCH_PARENT, so it fills
		// the container.
		webView = new WebView(this);
	 	 LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
	               LinearLayout.LayoutParams.MATCH_PARENT);
	 	webView.setLayoutParams(params);
		webContainer.addView(webView);
		
		backButton = findViewById(R.id.content_bar_back);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		titleView.setText(title);

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebChromeClient(new MyWebViewChromeClient(this));
		webView.setWebViewClient(new MyWebViewClient(this));
		webView.setDownloadListener(new MyWebViewDownloadListener(this));
		// Page script calls the bridge as jianzhiku.name(...). Only the methods of JsBridge that
		// carry @JavascriptInterface can be reached.
		webView.addJavascriptInterface(new JsBridge(), "jianzhiku");
		webView.loadUrl(theUrl);

	
	}
	//按返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web history and finishes only when no earlier page remains.
		// Returning true consumes the key; every other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}else{
			finish();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user is fetched once. Later changes come in through onActivityResult when the result
		// code is 9.
		if (user == null) {
			user = ((MyApplication) getApplication()).getuser();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.webviewclose:
			// The close button toggles the share popup: a tap dismisses an open popup, or
			// otherwise inflates a new one.
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			} else {
				LayoutInflater li = getLayoutInflater();
				View content = li.inflate(R.layout.menu_web, null, false);
				// The popup is 240 px wide, and the last argument makes it focusable.
				menuPopup = new PopupWindow(content, 240,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				content.findViewById(R.id.menu_web_shareqq).setOnClickListener(
						this);
				content.findViewById(R.id.menu_web_sharekj).setOnClickListener(
						this);
				content.findViewById(R.id.menu_web_sharewc).setOnClickListener(
						this);
				content.setOnTouchListener(new MyWebViewTouchDismissListener(
						this));
				menuPopup.showAsDropDown(view, 0, 0);
			}
			break;
		case R.id.menu_web_sharewc: {
			// Each share case uses the current page URL as link and site URL, shares with no
			// result listener, then dismisses and nulls the popup so the next tap builds a fresh
			// one.
			Wechat.ShareParams sw = new Wechat.ShareParams();
			sw.setTitle("找兼职就用兼职库");
			sw.setTitleUrl(webView.getUrl());
			sw.setText("兼职库找兼职更靠谱");
			sw.setImageUrl("http://parttime.example/c/img/logo.png");
			sw.setSite("兼职库");
			sw.setSiteUrl(webView.getUrl());
			//网页分享
			sw.setShareType(4);
			sw.setUrl(webView.getUrl());
			Platform wp = ShareSDK.getPlatform(Wechat.NAME);
			wp.setPlatformActionListener(null);
			wp.share(sw);
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
				menuPopup = null;
			}
		}
			break;
		case R.id.menu_web_sharekj: {
			QZone.ShareParams qZsp = new QZone.ShareParams();
			qZsp.setTitle("找兼职就用兼职库");
			qZsp.setTitleUrl(webView.getUrl());
			qZsp.setText("兼职库找兼职更靠谱");
			qZsp.setImageUrl("http://parttime.example/c/img/logo.png");
			qZsp.setSite("兼职库");
			qZsp.setSiteUrl(webView.getUrl());
			Platform qZ = ShareSDK.getPlatform(QZone.NAME);
			qZ.setPlatformActionListener(null);
			qZ.share(qZsp);
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
				menuPopup = null;
			}
		}
			break;
		case R.id.menu_web_shareqq: {
			QQ.ShareParams qsp = new QQ.ShareParams();
			qsp.setTitle("找兼职就用兼职库");
			qsp.setTitleUrl(webView.getUrl());
			qsp.setText("兼职库找兼职更靠谱");
			qsp.setImageUrl("http://parttime.example/c/img/logo.png");
			qsp.setSite("兼职库");
			qsp.setSiteUrl(webView.getUrl());
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(null);
			qq.share(qsp);
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
				menuPopup = null;
			}
		}
			break;
		}
	}

	String pendingText="";

	/**
	 * Each upload replaces this list with a new one that holds exactly one FileModel.
	 */
	private List<FileModel> uploadFiles = new ArrayList<FileModel>();
	
	//上传到服务器的文件路径和名称
	private String uploadPath="";//sd卡文件路径
	/**
	 * insertluntanimg replaces this with the name the page passes, before the gallery or camera is
	 * opened.
	 */
	private String uploadFileName="x0s54f10.jpg";//上传到服务器的名称
	/**
	 * Camera path. Any exception, such as an unreadable file, is swallowed, so a failed upload
	 * shows nothing to the user.
	 */
	private void uploadImageFile(File file)
	{
		try{
		uploadFiles = new ArrayList<FileModel>();
		FileModel fileModel = new FileModel();
		fileModel.setfilepath(file.getAbsolutePath());
		fileModel.setfilename(uploadFileName);
		uploadFiles.add(fileModel);
		ApiClient.uploadFile(ApiClient.baseUrl+"/phone/CheckAction", false, new MyWebViewImageUrlCallback(this), uploadFiles);
		}catch(Exception ef){}
	}
	/**
	 * Gallery path. It resolves the content URI to a file path through the media DATA column. A
	 * null or empty cursor throws into the empty catch, so nothing is uploaded. It uses a
	 * different callback than uploadImageFile.
	 */
	private void loadImageFromUri(Uri uri)
	{ 
		
		String path = "";
		try{
		// managedQuery ties the cursor to the activity lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		path = cursor.getString(column_index);
		uploadFiles = new ArrayList<FileModel>();
		FileModel fileModel = new FileModel();
		fileModel.setfilepath(path);
		fileModel.setfilename(uploadFileName);
		uploadFiles.add(fileModel);
		ApiClient.uploadFile(ApiClient.baseUrl+"/phone/CheckAction", false, new MyWebViewImageUploadCallback(this), uploadFiles);
		}catch(Exception ef){}
	}
	   public static boolean isExternalStorageMounted()
	   {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
}
		//打开本地相册
		final void openGallery()
		{
			Intent pickIntent = new Intent(); 
			pickIntent.setType("image/*"); 
			pickIntent.setAction(Intent.ACTION_GET_CONTENT); 
			// Request code 3 is handled by case 3 in onActivityResult.
			startActivityForResult(pickIntent, 3);
		}
		
		//调取系统照相机
		final void  openCamera()
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			//判断SDCard是否存在
			if (isExternalStorageMounted()) 
			{
				File file = new File(Environment.getExternalStorageDirectory(), "oneying.jpg");
				// With EXTRA_OUTPUT set, the camera writes the full image to this fixed file,
				// which case 4 reads back from the same path.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			}
			// Request code 4 is handled by case 4 in onActivityResult, which checks again that
			// storage is mounted before it reads the file.
			startActivityForResult(intent, 4);
			
		}

		//有对话框的样式判断需不需要下载
		public void showDownloadPrompt(int requestCode) {
			this.requestCode=requestCode;
			dialog = new MessageDialog(this);
			dialog.setTitleAndBody("提示",
					"未在本机发现安装包,需下载到本地才能传给好友（只需一次下载，安装包大小约3M）,是否继续下载？");
			dialog.setLeftListener(new MyWebViewDownloadDialogListener(this));
			dialog.show();
		}
		
		
		//刷新结束
		public void onRefresh(pullToListview view) {
			webView.reload();
			// reload is asynchronous. The runnable is posted after a fixed 2000 ms rather than
			// from a page-load callback.
			handler.postDelayed(new MyWebViewRefreshRunnable(this), 2000);
			
		}
	
	//已下载安装包与预期大小相差超过100字节时提示重新下载
	public boolean checkDownloadedApkSize(int requestCode,String path)
		{
			// Fails when the file differs from the expected size by more than 100 bytes in either
			// direction. For an expected size of 3000000, a 2999950-byte file gives differences of
			// 50 and -50 and passes, while a 2999800-byte file gives 200, shows the dialog and
			// returns false. With apkExpectedSize still 0, any file over 100 bytes fails.
			long apkCurrentSize=IdListFormatter.fileSize(path);
				if(apkExpectedSize-apkCurrentSize>100||apkCurrentSize-apkExpectedSize>100)
					{
					MessageDialog messageDialog=new MessageDialog(this);
					messageDialog.setTitleAndBody("提示", "下载下来的安装包大小与实际大小不符，请尽量不要在不稳定的网络环境中下载");
					messageDialog.setLeftListener(new MyWebViewConfirmListener(this, requestCode));
					messageDialog.show();
					return false;
					}
				else return true;		
		}
		
		
		/**
		 * Bridge methods post to this handler, and onRefresh posts its delayed runnable here.
		 */
		Handler handler=new MyWebViewHandler(this);
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			//选择用户兴趣联系后	
		    if(requestCode==99&&resultCode==9){
		    	if(data!=null){
		    	ArrayList<Integer> types=data.getExtras().getIntegerArrayList("theids");
		    	CitySortAreamodel model=new CitySortAreamodel();
			    Map<Integer, String> sortdic=model.getsortdic();
			    String values="";
		    	// Names are joined with no separator, in the order the ids arrive.
		    	for(int theid:types)
			    { if(sortdic.containsKey(theid))
			    	{
			    	values+=sortdic.get(theid);
			    	}
			    }
		    	usermodel user=MyApplication.getInstance().getuser();
		    	// The list's toString is reduced to a comma list: [3, 17] becomes "3,17".
		    	user.setsortids(types.toString().replace("[", "").replace("]", "").replace(" ", ""));
		    	UserApi.updateUser(user,null);
		    	MyApplication.getInstance().setUser(user);
		    	// The names go inside a single-quoted JavaScript string literal.
		    	webView.loadUrl("javascript:loadsort('"+values+"')");
		    	}
		    	return;
		    }
			// This switch depends only on the result code, so it runs whatever the request code
			// was, including 417 from StartActByResult. Result 12 passes the "sort" extra to the
			// page, and result 9 refreshes the user and reloads the current URL.
			switch(resultCode){
			case 12:
				if(data!=null&&data.getExtras()!=null){
					webView.loadUrl("javascript:loadsort('"+data.getExtras().getString("sort")+"')");
				}
				break;
			case 9:
				user = MyApplication.getInstance().getuser();
				new MyWebViewUserThread(this).start();
				webView.loadUrl(webView.getUrl());
				break;
			}//switch
			// This switch then handles the gallery (3) and camera (4) requests. A cancelled
			// gallery pick returns null data, so nothing happens.
			switch(requestCode){
			case 3:
				{
					if(data!=null)
					{
						Uri uri = data.getData();
						loadImageFromUri(uri);
					}
				
				}
				break;
			case 4:
				// EXTRA_OUTPUT was set, so the image is read from the fixed file rather than from
				// data. A cancelled capture stops here.
				if(resultCode!=RESULT_OK)
					break;
				if(isExternalStorageMounted())
				{//判断SDCard是否存在
					uploadImageFile(new File(Environment.getExternalStorageDirectory()+"/oneying.jpg"));
				}
				else
				{
			      Toast.makeText(this,"未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
				}
			break;	
		}
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception from the Wi-Fi calls is ignored, so the WebView and the location client
		// below are still released.
		try{
			WifiHelper helper=new WifiHelper(this);
			helper.restoreWifi(this);
			WifiManager wm = (WifiManager)getSystemService(WIFI_SERVICE);  
			wm.setWifiEnabled(true);   
		}catch(Exception ef){}
		// Child views are removed before destroy releases the WebView.
		webView.removeAllViews();
		locationClient.stop();
		webView.destroy();
		
	}
	public LocationClient locationClient=null;
	public BDLocationListener locationListener=new LocationReceiver();

	 /**
	  * Each method runs on the bridge thread. Those that touch the WebView or other views post to
	  * the handler instead of acting directly.
	  */
	 public final class JsBridge {
		 final MyWebViewActivity activity=MyWebViewActivity.this;
		 @JavascriptInterface
		 public final void closewifiap(String id)
		 {
			 CheckInController ckcontroller=new CheckInController(MyWebViewActivity.this);
			 // A missing or non-numeric id leaves jobid at 0.
			 int jobid=0;
			 try{
				jobid=Integer.parseInt(id);
			 }catch(Exception ef){}
			 ckcontroller.setJobId(jobid);
			 ckcontroller.startCheckIn();
		 }
		 @JavascriptInterface
		 public final void closewifiap()
		 {
			 CheckInController ckcontroller=new CheckInController(MyWebViewActivity.this);
			 // No job id is set before the check-in starts.
			 ckcontroller.startCheckIn();
		 }
		 /**
		  * 结束当前activity
		  */
		 @JavascriptInterface
		 public final void finish()
		 {
			 handler.post(new MyWebViewFinishPageRunnable(this));
		 }
		 @JavascriptInterface
		 public final void getmaptrack(String id)
		 {
			 CheckInController ckcontroller=new CheckInController(MyWebViewActivity.this);
			 ckcontroller.showUserOnMap(id);
		 }
		 @JavascriptInterface
		 public final void changedtojoblist()
		 {
			 Intent intent=new Intent(MyWebViewActivity.this,MainTabActivity.class);
			 // The static flag is set before the start, so it is already true when that screen
			 // runs.
			 MainTabActivity.needRefresh=true;
			 MyWebViewActivity.this.startActivity(intent);
		 }
		 @JavascriptInterface
		 public final void upDateUser()
		 {
			 // WebView methods must be called on the UI thread, so getUrl is read inside the
			 // posted runnable, not on the bridge thread.
			 handler.post(new Runnable() {
				 @Override
				 public void run() {
					 new MyWebViewUserInfoThread(JsBridge.this, webView.getUrl()).start();
				 }
			 });
		 }
		 @JavascriptInterface
		 public final void getsignuser(String jobid)
		 {
			 // A non-numeric id becomes 0. Exceptions from the controller are swallowed, so the
			 // page gets no error.
			 int jobidInt=0;
			try{
				jobidInt=Integer.parseInt(jobid);
			}catch(Exception ef){}
			try{
			 CheckInController controller=new CheckInController(MyWebViewActivity.this);
			 controller.setJobId(jobidInt);
			 controller.loadNearbyUsers();
			}catch(Exception ef){
				
			}
		 }
		 @JavascriptInterface 
		 public final void usersign(String jobid,String remark)
		 {
			 int jobidInt=0;
				try{
					jobidInt=Integer.parseInt(jobid);
				}catch(Exception ef){}
				try{
				 CheckInController controller=new CheckInController(MyWebViewActivity.this);
				 controller.setJobId(jobidInt);
				 controller.saveRemark(remark);
					// The runnable is posted 3 seconds after the remark is saved.
					handler.postDelayed(new MyWebViewSignInModeToastRunnable(this), 3*1000);
				}catch(Exception ef){
					
				}
		 }
		 @JavascriptInterface
		 public final void getoneusergps(String jobid)
		 {
			 CheckInController controller=new CheckInController(MyWebViewActivity.this);
			 int jobidInt=0;
				try{
					jobidInt=Integer.parseInt(jobid);
				}catch(Exception ef){}
				
			 // A non-numeric id reaches removeSignIn as 0.
			 controller.removeSignIn(jobidInt);
		 }
		 @JavascriptInterface
		 public final  void kaopu(String userid,String bduserid,String starttime,String endtime)
		 {
			 int starttimeInt=0;int endtimeInt=0;
				// Both values share one try. With start "abc" and end "20" both stay 0, while
				// start "5" and end "x" keep 5 and leave the end at 0.
				try{
					starttimeInt=Integer.parseInt(starttime);
					endtimeInt=Integer.parseInt(endtime);
				}catch(Exception ef){}
				
			 CheckInController controller=new CheckInController(MyWebViewActivity.this);
			 controller.applyPartTimeJob(userid,bduserid,starttimeInt,endtimeInt);
		 }
		 @JavascriptInterface
		 public final void talktouser(String userid,String bduserid)
		 {
			 int useridInt=0;
			 try{ 
			     useridInt=Integer.parseInt(userid);
			 }catch(Exception ef){}
			 // A non-numeric userid is sent as 0, while bduserid is passed through unchanged.
			 ChatHelper.startPrivateChat(MyWebViewActivity.this,useridInt, bduserid);
		 }
		 
		 @JavascriptInterface
			public final void SendSms(String message) {//直接打开短信程序有短信内容
				// smsto: carries no number, so the user picks the recipient, and the message is
				// prefilled through sms_body.
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", message);
				startActivity(intent);
			}
		 @JavascriptInterface
		 public final void GetPoint(){
			 // The coordinates come back to the page later through givepoint in LocationReceiver,
			 // not as a return value.
			 handler.post(new MyWebViewStartLocationRunnable(this));
		 }
		 
		@JavascriptInterface
		public final void paymoney(final float money){
			CheckInController controller=new CheckInController(MyWebViewActivity.this);
			controller.payWithAlipay(money);
		}
		
		@JavascriptInterface
		public final void startactivity(String className,
				String paramesJosnString) {
			try {
				Intent intent = new Intent();
				// setClassName with a Context resolves the class inside this app's own package.
				// The JSON must be an array of objects with key and value. Entries with a null or
				// empty key are skipped, and every value is put as a String.
				intent.setClassName(MyWebViewActivity.this, className);
				try {
					Gson gson = new Gson();
					MyWebViewExtraListType listType = new MyWebViewExtraListType(this);
					List<tclass> paramers = gson.fromJson(paramesJosnString,
							listType.getType());
					if (paramers != null) {
						for (int i = 0; i < paramers.size(); i++) {
							String key = paramers.get(i).getkey();
							String value = paramers.get(i).getvalue();
							if (key != null && !key.equals("")) {
								intent.putExtra(key, value);
							}
						}
					}
				} catch (Exception e) {
				}
				// A negative request code makes startActivityForResult behave like startActivity,
				// so no result comes back.
				startFromSite(intent, -1);
			} catch (Exception ef) {
			}
		}

		 @JavascriptInterface
			public final void StartActByResult(String className,
					String paramesJosnString) {
				try {
					Intent intent = new Intent();
					intent.setClassName(MyWebViewActivity.this, className);
					try {
						Gson gson = new Gson();
						MyWebViewResultExtraListType listType = new MyWebViewResultExtraListType(this);
						List<tclass> paramers = gson.fromJson(paramesJosnString,
								listType.getType());
						if (paramers != null) {
							for (int i = 0; i < paramers.size(); i++) {
								String key = paramers.get(i).getkey();
								String value = paramers.get(i).getvalue();
								if (key != null && !key.equals("")) {
									intent.putExtra(key, value);
								}
							}
						}
					} catch (Exception e) {
					}
					// Code 417 matches no request case in onActivityResult, so only the
					// result-code switch acts on the reply.
					startFromSite(intent, 417);
				} catch (Exception ef) {
				}
			}

		/** Starts a screen that a page asked for, only while a page of the app's own site is shown. */
		private void startFromSite(final Intent intent, final int requestCode) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						// The URL is checked when the runnable runs, so if the page has moved off
						// the site by then, nothing starts.
						if (MyWebViewLoginCheckRunnable.isSiteUrl(webView.getUrl()))
							MyWebViewActivity.this.startActivityForResult(intent, requestCode);
					} catch (Exception ef) {
					}
				}
			});
		}
		 
		@JavascriptInterface
		public final void openinnewwindow(final String url){
			// The URL is handed to an outside opener and this screen then closes.
			new BrowserOpener(MyWebViewActivity.this).openUrl(url);
			MyWebViewActivity.this.finish();
		}
		 @JavascriptInterface
		 public final void SendBlueTooth(String dir,String apkName){
			 // apkDir is kept for the later download, and apkName is cut down to its last path
			 // segment.
			 MyWebViewActivity.this.apkDir=dir;
			 MyWebViewActivity.this.apkName=new File(apkName).getName();
			 if(MyWebViewActivity.this.apkName.contains("-"))
			 {
				 // The size is the text after the first '-' with ".apk" removed: "app-3145728.apk"
				 // gives 3145728, and "a-12-b.apk" gives "12". Non-numeric text makes parseLong
				 // throw NumberFormatException out of this call.
				 String sizeapk=MyWebViewActivity.this.apkName.split("-")[1].replace(".apk", "");			
				 MyWebViewActivity.this.apkExpectedSize=Long.parseLong(sizeapk);
			 }
			 // Code 2 goes with the SD-card download path and code 3 with the app directory. The
			 // same code is passed to the size check and to the prompt.
			 if(IdListFormatter.isSdcardReady())//手机自带sd卡
					{
						if(IdListFormatter.fileExists("/sdcard/download/"+MyWebViewActivity.this.apkName))
						{//1.先到download目录下查询
								if(checkDownloadedApkSize(2,"/sdcard/download/"+MyWebViewActivity.this.apkName))
								{
									IdListFormatter.installApk(MyWebViewActivity.this, "/sdcard/download/"+MyWebViewActivity.this.apkName);
								}	
						}
						else 
							MyWebViewActivity.this.showDownloadPrompt(2);
					}
					else
					{//没有外置SD卡时
						if(IdListFormatter.fileExists("/data/data/com.jianzhiku.jianzhi/aaa/"+MyWebViewActivity.this.apkName))
						{//先查应用目录下是否有上次下载的apk
							if(checkDownloadedApkSize(2,"/data/data/com.jianzhiku.jianzhi/aaa/"+MyWebViewActivity.this.apkName))
							{
								IdListFormatter.installApk(MyWebViewActivity.this, "/data/data/com.jianzhiku.jianzhi/aaa/"+MyWebViewActivity.this.apkName);
							}
						}
						else 
							MyWebViewActivity.this.showDownloadPrompt(3);
					}
		 }
			@JavascriptInterface
			public final void updateoneimg(String url){
				
			}
			 
			@JavascriptInterface
			public final void  insertluntanimg(String filename){
				// Sets the upload name first, so the gallery or camera result chosen in the dialog
				// is sent under this name.
				MyWebViewActivity.this.uploadFileName=filename;
				final ListDialog dialog=new ListDialog(MyWebViewActivity.this);
				dialog.showItems(new String[]{"本地图片","拍照"});
				dialog.setItemListener(new MyWebViewChoiceDialogListener(this));
				dialog.show();
				Display d = getWindowManager().getDefaultDisplay();
				// Attributes are changed after show, once the dialog window exists, so the dialog
				// is stretched to the display width.
				WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
				p.width = d.getWidth(); 
				dialog.getWindow().setAttributes(p);
			}
			
			 @JavascriptInterface
	 		public final void MyLogin() {
				handler.post(new MyWebViewLoginCheckRunnable(this));
	 		}
			
			@JavascriptInterface
			public final void earnmoney(){
				// The package counts as installed only when its signature matches this app's.
				// Otherwise pInfo is reset to null and the download prompt is shown.
				PackageInfo pInfo=null;
				try {
					PackageManager pm = getPackageManager();
				    pInfo = pm.getPackageInfo("com.jianzhiku.zhongrenbang", 0);
				    if (pm.checkSignatures(getPackageName(), "com.jianzhiku.zhongrenbang") != PackageManager.SIGNATURE_MATCH)
				    	pInfo = null;
			    }catch (Exception e) {
			          e.printStackTrace();
			    }	
				if(pInfo==null)
				{
					MessageDialog dialog=new MessageDialog(MyWebViewActivity.this);
					dialog.setTitleAndBody("提示", "您暂未安装众人帮，点击确定后将自动下载，安装后重新点击兼职库的“手机赚钱”按钮就可以赚钱了！");
					dialog.setLeftListener(new MyWebViewUpdateDialogListener(this));
					dialog.show();
				}
				else {
					usermodel user=MyApplication.getInstance().getuser();
					// A null user or uid 0 is treated as logged out and sent to RegistActivity
					// instead.
					if(user==null||user.getuid()==0)
					{
						Toast.makeText(MyWebViewActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
						Intent intent=new Intent(MyWebViewActivity.this,RegistActivity.class);
						MyWebViewActivity.this.startActivity(intent);
					}else{
					  	 Intent intent=new Intent();
						 // An explicit component targets the package checked above, and the
						 // account fields are sent as extras.
						 ComponentName cn=new ComponentName("com.jianzhiku.zhongrenbang", "com.jianzhiku.activity.StartActivity");
						 intent.setComponent(cn);
						 intent.putExtra("uid", user.getuid());
						 intent.putExtra("bduserid", user.getuserid());
						 intent.putExtra("account",user.getuseremail());
						 intent.putExtra("password", user.getpassword());
						 intent.putExtra("balance", user.getusermoney());
						 try{
							// CHANNEL comes from the application meta-data. If it is missing or
							// non-numeric, the catch skips the introducer extra and the start
							// still happens.
							String channel=MyWebViewActivity.this.getPackageManager().getApplicationInfo(MyWebViewActivity.this.getPackageName(), PackageManager.GET_META_DATA).metaData.get("CHANNEL").toString();
							int channelId=Integer.parseInt(channel);
							Integer[] noIntroducerChannels={0,4,9,13,5,91,360};
							boolean hasIntroducer=true;
							for(int i=0;i<noIntroducerChannels.length;i++)
							{
								// Only channels outside this fixed list get the introducer extra.
								// For example, channel 7 adds it and channel 9 does not.
								if(noIntroducerChannels[i]==channelId)
									hasIntroducer=false;
							}
							if(hasIntroducer) 
								intent.putExtra("introducer", channel);
						}catch(Exception ef){}
						 MyWebViewActivity.this.startActivity(intent);
					}
				}
			}
			
			 @JavascriptInterface
			 public final void MyRefresh()
			 {
				    // These four navigation calls post to the handler rather than running on the
				    // bridge thread.
				    handler.post(new MyWebViewReloadRunnable(this));
			 }
		 @JavascriptInterface
		 public final void MyBack()
		 {
			    handler.post(new MyWebViewGoBackRunnable(this));
		 }
		 @JavascriptInterface
		 public final void MyForward()
		 {
			 handler.post(new MyWebViewGoForwardRunnable(this));
		 }
		 @JavascriptInterface
		 public final void MyClose()
		 {
			 handler.post(new MyWebViewFinishRunnable(this));
		 }
		 @JavascriptInterface
		public final void openshare(String title,String text,String titleUrl,String shareurl){
			   // The visible title is fixed text, so the title argument is not read. titleUrl
			   // serves as title link, url and site URL, and shareurl is used as the image
			   // address.
			   ShareSDK.initSDK(MyWebViewActivity.this);
			    OnekeyShare oks = new OnekeyShare();
		      //关闭sso授权
		    oks.disableSSOWhenAuthorize(); 
		    String appName = getString(R.string.app_name);
		   // 分享时Notification的图标和文字
		    oks.setNotification(R.drawable.ic_launcher, appName);
		    // title标题，微信、QQ和QQ空间等平台使用
		   oks.setTitle("找兼职就用兼职库，方便、省时又免费！");
		   // titleUrl QQ和QQ空间跳转链接
		   oks.setTitleUrl(titleUrl);
		   oks.setImageUrl(shareurl);
		   // text是分享文本，所有平台都需要这个字段
		   oks.setText(text);
		   // url在微信、微博，Facebook等平台中使用
		   oks.setUrl(titleUrl);
		   // site是分享此内容的网站名称，仅在QQ空间使用
		   oks.setSite(appName);
		   // siteUrl是分享此内容的网站地址，仅在QQ空间使用
		   oks.setSiteUrl(titleUrl);
		   // 启动分享界面
		   oks.show(MyWebViewActivity.this);
		}
		 @JavascriptInterface
		 public final void openSortList(){
			 // Request code 99 returns through the first branch of onActivityResult with the
			 // chosen ids.
			 usermodel user=MyApplication.getInstance().getuser();
			   Intent intent=new Intent(MyWebViewActivity.this,CheckActivity.class);
			   intent.putExtra("sortids", user.getsortids());
			    startActivityForResult(intent, 99);
		 }
		 @JavascriptInterface 
		 public final void joinQQGroup(String qqGroupKey){
			    Intent intent = new Intent();
			    // The key is appended to a fixed, already-encoded address. If no installed app
			    // handles the intent, the exception is swallowed.
			    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
			    try{
			    startActivity(intent);
			     }catch(Exception ef){}
		 }
		 
		 @JavascriptInterface
		 public final void MyTitle(String text){
			    // Title and toast updates change views, so they are posted to the handler.
			    handler.post(new MyWebViewSetTitleRunnable(this,text)); 
		 }
		 @JavascriptInterface
		 public final void MyAlert(String type){
			    handler.post(new MyWebViewToastRunnable(this,type));
		 }
	}

	/**
	 * Sends latitude, longitude and address to the page as three quoted strings. A null address is
	 * concatenated as the text "null".
	 */
	class LocationReceiver implements BDLocationListener {

		/**
		 * 接收位置变化的监听器
		 * 
		 * @param location
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {//当定位出错时他的返回结果为空
				double latitude = location.getLatitude();//纬度
				double longitude = location.getLongitude();//经度
				// Fixes are delivered to this listener asynchronously, so webView is checked
				// before use.
				if (webView != null) {
					webView.loadUrl("javascript:givepoint('" + latitude
							+ "','" + longitude + "','" + location.getAddrStr()+"')");
				}
			}
		}

	}
}
