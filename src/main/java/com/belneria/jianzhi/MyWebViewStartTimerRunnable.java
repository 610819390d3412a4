package com.belneria.jianzhi;

class MyWebViewStartTimerRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewStartTimerRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      host.activity.locationClient.start();
   }
}
