/*
 * Runnable that shows a fixed short toast on the web view activity confirming that sign-in mode
 * was turned on.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

class MyWebViewSignInModeToastRunnable implements Runnable
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewSignInModeToastRunnable(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void run()
   {
      // 执行与Activity UI有关的操作
      Toast.makeText(host.activity, "【签到模式】开启成功，现在可以让兼职人员签到啦。",
            Toast.LENGTH_SHORT).show();
   }
}
