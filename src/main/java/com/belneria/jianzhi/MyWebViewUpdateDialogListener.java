/*
 * Dialog action that builds an .apk URL from ApiClient.baseUrl, gives it to an Update object and
 * calls that object's gengxin method, then dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;
import belneria.callback.ApiClient;
import belneria.push.Update;

class MyWebViewUpdateDialogListener implements DialogAction
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewUpdateDialogListener(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void accept(Dialog dialog)
   {
      new Update(host.activity, ApiClient.baseUrl
            + "/c/zhongrenbang.apk").gengxin();
      dialog.dismiss();
   }
}
