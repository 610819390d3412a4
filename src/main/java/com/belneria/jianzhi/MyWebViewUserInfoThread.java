/*
 * Background thread that refreshes the signed-in user when the given URL passes isSiteUrl. It
 * falls back to the application's user, reads the app's version code and re-registers the user
 * through UserApi with that version. It then stores the returned user in the application and the
 * UserStore and posts message 6 to the activity's handler. A URL that fails the check gets the
 * same warning and close as the login check.
 */
package com.belneria.jianzhi;

import android.content.pm.PackageInfo;

import belneria.ui.MyApplication;
import belneria.network.UserApi;
import belneria.db.UserStore;

class MyWebViewUserInfoThread extends Thread
{
   final MyWebViewActivity.JsBridge host;
   final String url;

   MyWebViewUserInfoThread(MyWebViewActivity.JsBridge host, String url)
   {
      this.host = host;
      this.url = url;
   }

   @Override
   public void run()
   {
      if (MyWebViewLoginCheckRunnable.isSiteUrl(url))
      {
         MyApplication application = (MyApplication) host.activity
               .getApplication();
         if (host.activity.user == null)
            host.activity.user = application.getuser();
         // The version stays 0 if the package lookup throws.
         int version = 0;
         try
         {
            PackageInfo pack = host.activity.getPackageManager()
                  .getPackageInfo(host.activity.getPackageName(), 0);
            // 获取当前应用版本号
            version = pack.versionCode;
         } catch (Exception ex)
         {
         }
         if (host.activity.user != null)
         {
            // Whatever registerNewUser returns replaces the activity's user and is saved as it is.
            host.activity.user = UserApi.registerNewUser(host.activity.user
                  .getuserid(), host.activity.user.getchannelid(),
                  host.activity.user.getuseremail(), host.activity.user
                        .getpassword(), host.activity.user.getintroducer(),
                  version);
            application.setUser(host.activity.user);
            new UserStore(host.activity).saveUser(host.activity.user);
            // Message 6 is sent from this worker thread, and the handler processes it on its own
            // looper thread.
            host.activity.handler.sendEmptyMessage(6);
         }
      } else
      {
         host.MyAlert("您访问的不是兼职库官网，请小心！");
         host.MyClose();
      }
   }
}
