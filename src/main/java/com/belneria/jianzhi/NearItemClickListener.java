/*
 * Click listener for the nearby list that opens jobitemshow for the tapped job. It passes the
 * job's id with the current sort index, latitude, longitude, radius and a scroll flag of true, so
 * the detail screen gets the same search context.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NearItemClickListener implements AdapterView.OnItemClickListener
{
   final NearActivity activity;

   NearItemClickListener(NearActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id)
   {
      Intent it = new Intent();
      // The clicked position is used directly as an index into jobList.
      it.putExtra("id", activity.jobList.get(position).getid());
      it.putExtra("sort" , activity.sortIndex);
      it.putExtra("lat" , activity.latitude);
      it.putExtra("lng" , activity.longitude);
      it.putExtra("size" , activity.radiusKm);
      it.putExtra("scroll", true);
      it.setClass(activity.context, jobitemshow.class);
      activity.startActivity(it);
   }
}
