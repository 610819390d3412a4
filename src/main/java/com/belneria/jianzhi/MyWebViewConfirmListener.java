/*
 * Dialog confirm action that passes the code it was built with, unchanged, to the activity's
 * showDownloadPrompt and then dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

class MyWebViewConfirmListener implements DialogAction
{
   final MyWebViewActivity activity;
   private final int code;

   MyWebViewConfirmListener(MyWebViewActivity activity, int code)
   {
      this.activity = activity;
      this.code = code;
   }

   @Override
   public void accept(Dialog dialog)
   {
      activity.showDownloadPrompt(code);
      dialog.dismiss();
   }
}
