/*
 * Runnable that moves the bridge activity's web view one step back in its history when run.
 */
package com.belneria.jianzhi;

class MyWebViewGoBackRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewGoBackRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.webView.goBack();
   }
}
