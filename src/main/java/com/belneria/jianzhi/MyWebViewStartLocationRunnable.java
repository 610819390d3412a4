/*
 * Runnable that starts MyWebViewActivity's location client when run, reached through the JsBridge
 * it holds.
 */
package com.belneria.jianzhi;

class MyWebViewStartLocationRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewStartLocationRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.locationClient.start();
   }
}
