/*
 * Dialog click listener for the distance choice. The clicked index picks a radius from ids and its
 * text from labels, so both arrays must line up with the dialog items. It then resets hasMore and
 * posts message 0 to reload the nearby list.
 */
package com.belneria.jianzhi;

import android.content.DialogInterface;

class NearDistanceChoiceListener implements DialogInterface.OnClickListener
{
   final NearActivity activity;
   private final int[] ids;
   private final String[] labels;

   NearDistanceChoiceListener(NearActivity activity, int[] ids,
         String[] labels)
   {
      this.activity = activity;
      this.ids = ids;
      this.labels = labels;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      activity.radiusKm = ids[which];
      dialog.dismiss();
      activity.hasMore = true;
      activity.gpsView.setText(labels[which]);
      activity.handler.sendEmptyMessage(0);
   }
}
