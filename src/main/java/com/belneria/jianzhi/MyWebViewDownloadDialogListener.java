/*
 * Confirm action for a MyWebViewActivity dialog. It dismisses the dialog and, for request code 2,
 * starts an APK download. It then always notifies the activity's handler with the request code.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.Toast;

import belneria.DialogAction;
import belneria.util.DownloadNotifier;

class MyWebViewDownloadDialogListener implements DialogAction
{
   final MyWebViewActivity activity;

   MyWebViewDownloadDialogListener(MyWebViewActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void accept(Dialog dialog)
   {
      dialog.dismiss();

      try
      {
         // Only code 2 downloads, fetching apkName from apkDir into /sdcard/download/ with
         // auto-install off; any other code shows a toast.
         if (activity.requestCode == 2)
         {
            DownloadNotifier downloader = new DownloadNotifier(activity,
                  activity.apkDir, activity.apkName, "/sdcard/download/");
            downloader.setAutoInstall(false);
            downloader.start();
         } else
         {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
         }
      } catch (Exception ex)
      {
         Toast.makeText(activity.getApplicationContext(), "",
               Toast.LENGTH_SHORT).show();
      }
      // Sent after the try block, so the handler is notified even when starting the download
      // threw.
      activity.handler.sendEmptyMessage(activity.requestCode);
   }
}
