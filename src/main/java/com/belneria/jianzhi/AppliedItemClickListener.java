/*
 * Opens the detail screen for a tapped entry in the applied-missions list. The mission's id is
 * passed on as the "earnid" extra.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.model.Earn_Phone_Model;

// Item click listener
class AppliedItemClickListener implements AdapterView.OnItemClickListener {
    final MissionAppliedActivity activity;

    AppliedItemClickListener(MissionAppliedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's missions list directly, so that list must match what
        // the adapter shows.
        Earn_Phone_Model mission = activity.missions.get(position);
        // Entries whose id is zero or negative are ignored, so tapping them opens nothing.
        if (mission.getid() > 0) {
            Intent intent = new Intent(activity.context, MissionDetail.class);
            intent.putExtra("earnid", mission.getid());
            activity.startActivity(intent);
        }
    }
}
