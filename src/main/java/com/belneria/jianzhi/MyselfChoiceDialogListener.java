/*
 * List-dialog listener on the profile screen that closes the dialog, then opens the gallery for
 * item 0 or the camera for any other index.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.dialog.ListDialog;

class MyselfChoiceDialogListener implements ListDialog.ItemListener
{
   final MyselfActivity activity;

   MyselfChoiceDialogListener(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(int selectedIndex, Dialog dialog)
   {
      dialog.dismiss();
      if (selectedIndex == 0)
      {
         activity.openGallery();
      } else
      {
         activity.openCamera();
      }
   }
}
