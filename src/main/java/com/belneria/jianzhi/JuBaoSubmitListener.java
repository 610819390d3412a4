/*
 * Checks the report text; when it is long enough, it disables submit, loads the stored user and
 * starts JuBaoSubmitThread. The thread reads content, user and userId from the activity fields set
 * here.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

import belneria.db.UserStore;

class JuBaoSubmitListener implements View.OnClickListener
{
  final JuBaoActivity activity;

  JuBaoSubmitListener(JuBaoActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.content = this.activity.contentEdit.getText().toString();
    // Text of 14 characters is rejected with a toast and nothing is sent, while 15 or more passes.
    if (this.activity.content.length() < 15)
    {
      Toast.makeText(this.activity.getApplicationContext(), "多说几句吧", Toast.LENGTH_SHORT).show();
      this.activity.submitButton.setEnabled(true);
    }
    else
    {
      // Disabled before the thread starts so a repeat tap can't send a second report; JuBaoHandler
      // enables it again on failure.
      this.activity.submitButton.setEnabled(false);
      UserStore userStore = new UserStore(this.activity);
      this.activity.user = userStore.loadUser();
      this.activity.userId = this.activity.user.getuserid();
      new JuBaoSubmitThread(this).start();
    }
  }
}
