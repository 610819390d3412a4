/*
 * Android application object that stores itself in a static field during onCreate, sets up Frontia
 * and ShareSDK in every process, and sets up the RongIM chat kit only in selected processes. It
 * also acts as the kit's user-info provider and click listener. The signed-in user model is held
 * in memory and backed by UserModelStore; getuser reloads it from the store when it looks empty.
 * getUserInfo answers from UserInfoCache or starts a fetch. LocationReceiver turns a location fix
 * into a LocationMessage for the stored locationCallback.
 */
package belneria.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belneria.api.UserInfoFetcher;
import belneria.model.usermodel;
import belneria.storage.UserInfoCache;
import belneria.storage.UserModelStore;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.belneria.jianzhi.MapGetPointActivity;
import com.jianzhiku.jianzhi.activity.JzkLBSMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class MyAppication extends FrontiaApplication implements   RongIM.ConversationBehaviorListener,
        RongIM.ConversationListBehaviorListener, RongIM.UserInfoProvider  {
    public static final String strKey = "YOUR_BAIDU_MAP_KEY";

    public boolean m_bKeyRight = true;

    public boolean showgps = false;

    private static MyAppication instance = null;

    private usermodel currentUser = null;
    NotificationManager notifyManager;

    /**
     * Finds the current process name by matching this process id against the running-process list.
     * It returns null when nothing matches, which makes every name comparison in onCreate false.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static MyAppication getInstance() {
        return instance;
    }

    /**
     * Replaces the in-memory user with a new usermodel rather than null and clears the stored
     * copy. getuser reloads from the store whenever the uid is 0.
     */
    public void clearuser() {
        currentUser = new usermodel();
        UserModelStore userModelStore = new UserModelStore(
                instance.getApplicationContext());
        userModelStore.clear();
    }

    public NotificationManager getNotifyMana() {
        return notifyManager;
    }

    UserInfoCache userInfoCache;
    RongIM.LocationProvider.LocationCallback locationCallback;
    LocationClient locationClient;

    @Override
    public UserInfo getUserInfo(String s) {
        // A new cache object is built on every call.
        userInfoCache = new UserInfoCache(instance);
        if (userInfoCache.contains(s))
            return userInfoCache.get(s);

        // On a cache miss, a fetch starts with a callback bound to this application, and null is
        // returned at once. The caller gets no user info on this call.
        UserInfoFetcher.fetchUserInfo(s, new UserInfoCallback(this));

        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // The instance is set first because clearuser, getuser and setuser reach the application
        // context through it.
        instance = this;

        notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        FrontiaApplication.initFrontiaApplication(this.getApplicationContext());
        ShareSDK.initSDK(this);

        // Any exception thrown during the RongIM setup is caught with an empty handler, so
        // onCreate still returns normally.
        try {
            // The kit is initialised and the custom message type registered in both the app
            // process and the push process.
            if ("com.jianzhiku.jianzhi".equals(getCurProcessName(this
                    .getApplicationContext()))
                    || "io.rong.push".equals(getCurProcessName(this
                    .getApplicationContext()))
                    ) {
                /**
                 * IMKit SDK调用第一步 初始化
                 */
                RongIM.init(this);
                RongIM.registerMessageType(JzkLBSMessage.class);
            }

            // Only the app process registers the providers and listeners, since they drive UI and
            // location work.
            if ("com.jianzhiku.jianzhi".equals(getCurProcessName(this
                    .getApplicationContext()))) {

                /**
                 * 设置用户信息的提供者，供RongIM调用获取用户名称和头像信息
                 */
                RongIM.setUserInfoProvider(this,true);
                RongIM.setConversationBehaviorListener(this);
                RongIM.setConversationListBehaviorListener(this);

                RongIM.setLocationProvider(new LocationProviderImpl(this));

                RongIM.setOnReceiveMessageListener(new ReceivedMessageListener(this));

            }

        } catch (Exception e) {

        }

    }

    /**
     * Each listener method here returns false.
     */
    @Override
    public boolean onConversationClick(Context context, View v, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View v, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View v, Message message) {
        // Only messages whose object name contains "LBS" are treated as locations. The content is
        // cast to LocationMessage, and the coordinates are narrowed to float before the map
        // activity is opened.
        if (message.getObjectName().contains("LBS")) {
            LocationMessage locationMessage= (LocationMessage) message.getContent();
            Float lat=(float)locationMessage.getLat();
            Float lng=(float)locationMessage.getLng();

            Intent intent=new Intent(context, MapGetPointActivity.class);
            intent.putExtra("lat",lat);
            intent.putExtra("lng",lng);
            intent.putExtra("title","坐标地址");
            context.startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View v, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(String s) {
        return false;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }


    // ************************************ USERINFO

    public usermodel getuser() {
        // The user is reloaded when there is none yet or its uid is 0, as after clearuser.
        if (currentUser == null || currentUser.getuid() == 0) {
            UserModelStore userModelStore = new UserModelStore(
                    instance.getApplicationContext());
            currentUser = userModelStore.load();
        }
        return currentUser;
    }

    public void setuser(usermodel newuser) {
        UserModelStore userModelStore = new UserModelStore(
                instance.getApplicationContext());
        // The user is persisted before the memory copy is replaced, so both copies match once the
        // call returns.
        userModelStore.save(newuser);
        currentUser = newuser;
    }

    public void initEngineManager(Context context) {
    }


    /**
     * Listener for Baidu location results that reports back through the shared locationCallback
     * field.
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                // A null fix reports failure and returns before the client is stopped.
                locationCallback.onFailure("定位失败");
                return;
            }
            double lat = location.getLatitude();
            // Stops the client after the first non-null fix, so each request yields at most one
            // update.
            if (locationClient != null)
                locationClient.stop();
            double longt = location.getLongitude();
            String desc = location.getAddrStr();

            // Only a positive latitude produces a message. A latitude of zero or below calls
            // neither onSuccess nor onFailure.
            if (lat > 0) {
                LocationMessage locationMessage = LocationMessage.obtain(lat, longt,
                        desc,
                        Uri.parse("http://api.map.baidu.com/staticimage?center=" + longt + "," + lat + "&width=300&height=200&zoom=11"));
                locationCallback.onSuccess(locationMessage);
            }
        }
    }

    LocationReceiver locationReceiver;

}
