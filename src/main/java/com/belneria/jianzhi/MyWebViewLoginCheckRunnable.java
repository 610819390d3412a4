/*
 * Hands login details to a page only when the web view's current URL passes isSiteUrl. A user with
 * no stored email or password is sent to registration for a result, while a logged-in user's email
 * and password go to the page's androidload function. Any other page gets a warning alert, and the
 * screen is closed. MyWebViewUserInfoThread also calls isSiteUrl, so changing that method changes
 * both checks.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.net.Uri;

import belneria.callback.ApiClient;

class MyWebViewLoginCheckRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewLoginCheckRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      if (isSiteUrl(host.activity.webView.getUrl()))
      {
         String uemail = host.activity.user.getuseremail();
         String upsw = host.activity.user.getpassword();

         // Null and empty both count as not logged in, for either field.
         if (uemail == null || uemail.equals("") || upsw == null
               || upsw.equals(""))
         {
            // 未登陆，彈出登陸注册界面
            Intent intent = new Intent(host.activity, RegistActivity.class);
            intent.putExtra("webreg", "");
            // The registration result comes back to the activity with request code 0.
            host.activity.startActivityForResult(intent, 0);

         } else
         {
            // 已登陆调用javascript函数，参数转义后放入单引号字符串
            host.activity.webView.loadUrl("javascript:androidload('"
                  + uemail.replace("\\", "\\\\").replace("'", "\\'") + "'"
                  + "," + "'"
                  + upsw.replace("\\", "\\\\").replace("'", "\\'") + "'"
                  + ")");
         }
      } else
      {
         host.MyAlert("您访问的不是兼职库官网，请小心！");
         host.MyClose();
      }
   }

   /**
    * Accepts a URL only when its scheme is https or matches the scheme of ApiClient.baseUrl, and
    * its host matches the baseUrl host or the second listed host, ignoring case. A null URL or one
    * with no host returns false; for example, with an http baseUrl, an http link on the baseUrl
    * host passes.
    */
   static boolean isSiteUrl(String url)
   {
      if (url == null)
         return false;
      Uri uri = Uri.parse(url);
      String hostName = uri.getHost();
      return ("https".equalsIgnoreCase(uri.getScheme())
            || Uri.parse(ApiClient.baseUrl).getScheme().equalsIgnoreCase(uri.getScheme())) && hostName != null
            && (hostName.equalsIgnoreCase(Uri.parse(ApiClient.baseUrl).getHost())
                  || hostName.equalsIgnoreCase("jobs.example"));
   }
}
