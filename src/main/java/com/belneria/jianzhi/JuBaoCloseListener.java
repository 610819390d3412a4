/*
 * Closes the report screen when the view it is attached to is clicked.
 */
package com.belneria.jianzhi;

import android.view.View;

class JuBaoCloseListener implements View.OnClickListener
{
  final JuBaoActivity activity;

  JuBaoCloseListener(JuBaoActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
