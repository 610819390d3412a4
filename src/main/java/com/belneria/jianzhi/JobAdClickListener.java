/*
 * Starts the launchIntent that the handler built from the job's ad JSON, each time the ad image is
 * clicked.
 */
package com.belneria.jianzhi;

import android.view.View;

class JobAdClickListener implements View.OnClickListener {
    final JobItemShowHandler owner;

    JobAdClickListener(JobItemShowHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.startActivity(owner.owner.launchIntent);
    }
}
