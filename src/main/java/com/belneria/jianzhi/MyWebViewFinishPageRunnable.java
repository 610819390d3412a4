/*
 * Runnable that closes the web view activity held by the given JS bridge when it runs.
 */
package com.belneria.jianzhi;

class MyWebViewFinishPageRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewFinishPageRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.finish();
   }
}
