/*
 * Runnable that reloads the current page of the bridge activity's web view when run.
 */
package com.belneria.jianzhi;

class MyWebViewReloadRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewReloadRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.webView.reload();
   }
}
