/*
 * Runnable that finishes the activity reached through the JS bridge once it is run.
 */
package com.belneria.jianzhi;

class MyWebViewFinishRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewFinishRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.finish();
   }
}
