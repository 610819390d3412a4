/*
 * Runnable that shows the text it was built with as a short toast on the bridge's activity when
 * run.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

class MyWebViewToastRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;
   private final String text;

   MyWebViewToastRunnable(MyWebViewActivity.JsBridge host, String text)
   {
      this.host = host;
      this.text = text;
   }

   @Override
   public void run()
   {
      Toast.makeText(host.activity, text, Toast.LENGTH_SHORT).show();
   }
}
