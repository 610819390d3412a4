/*
 * Runnable that moves the bridge activity's web view one step forward in its history when run.
 */
package com.belneria.jianzhi;

class MyWebViewGoForwardRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewGoForwardRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.webView.goForward();
   }
}
