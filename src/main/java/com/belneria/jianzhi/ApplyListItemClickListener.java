/*
 * Opens the job detail screen for a tapped row of the apply list, sending the job id, an empty
 * title and scroll set to false.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ApplyListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ApplyListActivity activity;

  ApplyListItemClickListener(ApplyListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // With 5 jobs, only positions 0 to 4 reach the intent, and a tap at position 5 returns here.
    if (position >= this.activity.jobs.size())
      return; // the footer below the last job
    Intent intent = new Intent();
    intent.putExtra("id", this.activity.jobs.get(position).getid());
    intent.putExtra("title", "");
    intent.putExtra("scroll", false);
    intent.setClass(this.activity, jobitemshow.class);
    this.activity.startActivity(intent);
  }
}
