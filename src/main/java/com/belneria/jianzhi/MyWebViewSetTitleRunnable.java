/*
 * Runnable that puts the text captured at construction into the web view screen's title view when
 * it runs.
 */
package com.belneria.jianzhi;

class MyWebViewSetTitleRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;
   private final String text;

   MyWebViewSetTitleRunnable(MyWebViewActivity.JsBridge host, String text)
   {
      this.host = host;
      this.text = text;
   }

   @Override
   public void run()
   {
      host.activity.titleView.setText(text);
   }
}
