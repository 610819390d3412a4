/*
 * Runs on its own thread to remove all WebView cookies when any exist, then deletes two WebView
 * databases by name through the login activity.
 */
package com.belneria.jianzhi;

import android.webkit.CookieManager;

class ClearWebCacheThread extends Thread
{
  final LoginActivity activity;

  ClearWebCacheThread(LoginActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    try
    {
      CookieManager cookieManager = CookieManager.getInstance();
      if (cookieManager.hasCookies())
        cookieManager.removeAllCookie();
      this.activity.deleteDatabase("webviewCache.db");
      this.activity.deleteDatabase("webview.db");
      return;
    }
    catch (Exception e)
    {
      // A failure is only printed, and any deletion after the failing step is skipped.
      e.printStackTrace();
    }
  }
}
