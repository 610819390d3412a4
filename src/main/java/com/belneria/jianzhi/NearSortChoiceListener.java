/*
 * Dialog click listener for the sort choice. It turns the key set of sortMap into a list, takes
 * the key at the clicked index and parses it as the sort index. It then shows that item's label,
 * resets hasMore and posts message 0 to reload.
 */
package com.belneria.jianzhi;

import android.content.DialogInterface;

import java.util.ArrayList;

class NearSortChoiceListener implements DialogInterface.OnClickListener
{
   final NearActivity activity;
   private final String[] labels;

   NearSortChoiceListener(NearActivity activity, String[] labels)
   {
      this.activity = activity;
      this.labels = labels;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // The index lines up with labels only if sortMap iterates its keys in label order, and a
      // non-numeric key makes parseInt throw.
      activity.sortIndex = Integer.parseInt(new ArrayList<Object>(activity.sortMap
            .keySet()).get(which).toString());
      dialog.dismiss();
      activity.hasMore = true;
      activity.sortView.setText(labels[which]);
      activity.handler.sendEmptyMessage(0);
   }
}
