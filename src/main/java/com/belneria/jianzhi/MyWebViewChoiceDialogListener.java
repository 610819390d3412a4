/*
 * List-dialog listener that picks a picture source on the web view screen. It closes the dialog
 * first, then item 0 opens the gallery and any other index opens the camera.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.dialog.ListDialog;

class MyWebViewChoiceDialogListener implements ListDialog.ItemListener
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewChoiceDialogListener(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }

   @Override
   public void onItemSelected(int selectedIndex, Dialog dialog)
   {
      dialog.dismiss();
      if (selectedIndex == 0)
      {
         host.activity.openGallery();
      } else
      {
         host.activity.openCamera();
      }
   }
}
