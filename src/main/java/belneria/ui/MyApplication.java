/*
 * Application object that sets up the map, sharing and messaging SDKs when a process starts, keeps
 * the logged-in user, and answers the messaging library's callbacks. onCreate stores the instance
 * in a static field. getInstance returns that field, and setUser, getuser and clearUser use it, so
 * they work only after the framework has created the application. The user is cached in memory and
 * persisted through UserStore. The conversation and message callbacks all return false, and a
 * location message click also opens a map screen. getUserInfo reads a local cache and otherwise
 * starts a remote fetch.
 */
package belneria.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belneria.db.UserInfoCache;
import belneria.db.UserStore;
import belneria.model.usermodel;
import belneria.network.LeaderTrackApi;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.belneria.jianzhi.MapGetPointActivity;
import com.jianzhiku.jianzhi.activity.JzkLBSMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class MyApplication extends FrontiaApplication implements RongIM.ConversationBehaviorListener, RongIM.ConversationListBehaviorListener,RongIM.UserInfoProvider{
	private static MyApplication instance=null;
	public boolean enabled=true;
	public boolean ready=false;
	NotificationManager notificationManager;
	LocationClient locationClient;
	LocationReceiver locationReceiver;
	RongIM.LocationProvider.LocationCallback locationCallback;
	UserInfoCache userInfoStore;
	private usermodel user=null;
	
	/**
	 * Walks the running app processes for the entry whose pid equals this process's pid and
	 * returns its name. If nothing matches it returns null, and the equals checks in onCreate are
	 * then false.
	 */
	public static String getProcessName(Context context) {
		 int pid = android.os.Process.myPid();
		 String processName = null;
		 ActivityManager am = (ActivityManager) context.getSystemService
		 (context.ACTIVITY_SERVICE);
		 for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
		     if (info.pid == pid) {
		         processName = info.processName;
		         return processName;
		     }
		 }
		 return processName;
	}

	@Override
	public void onCreate() {
	    super.onCreate();
		SDKInitializer.initialize(this);
	    // Until this line runs, getInstance returns null.
	    instance=this;
	    notificationManager = (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    FrontiaApplication.initFrontiaApplication(getApplicationContext());
	    ShareSDK.initSDK(this);
	    try{
	    	// Application.onCreate runs in every process of the app. The process name decides what
	    	// is set up: the messaging client and JzkLBSMessage in both named processes, and the
	    	// user info provider, listeners and location provider only in the main package
	    	// process.
	    	String pro=getProcessName(getApplicationContext());
	    	if("com.jianzhiku.jianzhi".equals(pro) || "io.rong.push".equals(pro)){//判断符合条件时才初始化
	    		RongIM.init(this);
	    		RongIM.registerMessageType(JzkLBSMessage.class);
	    	}
	    	if("com.jianzhiku.jianzhi".equals(pro)){//判断符合条件时才初始化
	    		RongIM.setUserInfoProvider(this, true);
	    		RongIM.setConversationBehaviorListener(this);
	    		RongIM.setConversationListBehaviorListener(this);
	    		RongIM.setLocationProvider(new LocationProviderImpl(this));
	    		RongIM.setOnReceiveMessageListener(new ReceiveMessageListener(this));
	    	}
		}catch(Exception e){
			
		}
	}
	
	
	public static MyApplication getInstance(){
		return instance;
	}

	/**
	 * @return the notificationManager
	 */
	public NotificationManager getNotificationManager() {
		return notificationManager;
	}
	/**
	 * Saves to storage first and then updates the cache, so the next getuser returns _user without
	 * reloading.
	 */
	public void setUser(usermodel _user){
		(new UserStore(instance.getApplicationContext())).saveUser(_user);
		this.user=_user;
	}
	public usermodel getuser(){
		// A uid of 0 counts as no user, so a cached user with uid 0 causes a reload from UserStore
		// on every call.
		if(user==null || user.getuid()==0){
			this.user=(new UserStore(instance.getApplicationContext())).loadUser();
		}
		return this.user;
	}
	public void clearUser(){
		// The cache becomes an empty usermodel rather than null, and the stored users are cleared.
		this.user=new usermodel();
		(new UserStore(instance.getApplicationContext())).clearUsers();
	}

	@Override
	public boolean onConversationClick(Context arg0, View arg1,
			UIConversation arg2) {
		return false;
	}

	@Override
	public boolean onConversationLongClick(Context arg0, View arg1,
			UIConversation arg2) {
		return false;
	}

	@Override
	public boolean onMessageClick(Context context, View view, Message msg) {
		//点击地理位置消息，地图展示位置
		if(msg.getObjectName().contains("LBS")){
			// Only messages whose object name contains "LBS" reach this line, and their content is
			// cast to LocationMessage.
			LocationMessage loc=(LocationMessage)msg.getContent();
			// The coordinates are narrowed from double to float and passed as the "lat" and "lng"
			// extras of MapGetPointActivity.
			Float lat=(float) loc.getLat();
			Float lng=(float) loc.getLng();
			Intent intent=new Intent(context,MapGetPointActivity.class);
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			intent.putExtra("title","坐标地址");
			context.startActivity(intent);
		}

		// Returns false even after the map screen has been opened.
		return false;
	}

	@Override
	public boolean onMessageLinkClick(String arg0) {
		return false;
	}

	@Override
	public boolean onMessageLongClick(Context arg0, View arg1, Message arg2) {
		return false;
	}

	@Override
	public boolean onUserPortraitClick(Context arg0, Conversation.ConversationType arg1,
			UserInfo arg2) {
		return false;
	}

	@Override
	public boolean onUserPortraitLongClick(Context arg0, Conversation.ConversationType arg1,
			UserInfo arg2) {
		return false;
	}
	/**
	 * Returns the cached UserInfo when the id is known. Otherwise it hands the id to
	 * LeaderTrackApi.getLeaderOne with a UserInfoCallback and returns null whatever that call
	 * does. A new UserInfoCache is built on every call and kept in userInfoStore.
	 */
	@Override
	public UserInfo getUserInfo(String userId) {
		UserInfo info=null;
		userInfoStore=new UserInfoCache(instance);
		if (userInfoStore.hasUserInfo(userId)) {
			info=userInfoStore.getUserInfo(userId);
		}else{
			LeaderTrackApi.getLeaderOne(userId, new UserInfoCallback(this));
		}
		return info;
	}
	
	/**
	 * Turns one location fix into a LocationMessage and reports it through locationCallback, so
	 * that field must hold the pending callback when a fix arrives.
	 */
	class LocationReceiver implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			LocationMessage message;
			
			if(location==null){
				locationCallback.onFailure("定位失败");
			}else{
				double _latitude=location.getLatitude();
				if(locationClient!=null){
					// Stops the client after the first non-null fix, so later fixes don't call
					// locationCallback again.
					locationClient.stop();
				}
				double _longitude=location.getLongitude();
				String _address=location.getAddrStr();
				// Only a positive latitude produces a message. A fix with latitude 0 or below gets
				// neither onSuccess nor onFailure.
				if(_latitude>0){
					// The static map image URL puts longitude before latitude in center and asks
					// for a 300 by 200 image at zoom 11.
					String imageUri="http://api.map.baidu.com/staticimage?center="+_longitude+","+_latitude+"&width=300&height=200&zoom=11";
					message= LocationMessage.obtain(_latitude, _longitude, _address, Uri.parse(imageUri));
					locationCallback.onSuccess(message);
				}
			}
		}
		
	}
	
}
