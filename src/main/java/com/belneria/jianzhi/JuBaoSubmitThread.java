/*
 * Sends the report on a background thread, using the id, content and user credentials that the
 * submit listener stored on the activity.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

class JuBaoSubmitThread extends Thread
{
  final JuBaoSubmitListener submitListener;

  JuBaoSubmitThread(JuBaoSubmitListener listener)
  {
    this.submitListener = listener;
  }

  public void run()
  {
    this.submitListener.activity.reportResult = MiscApi.reportJubao(this.submitListener.activity.theId, this.submitListener.activity.content, this.submitListener.activity.userId, this.submitListener.activity.user.getuseremail(), this.submitListener.activity.user.getpassword());
    // reportResult is written before this message, so JuBaoHandler reads it already set.
    this.submitListener.activity.handler.sendEmptyMessage(0);
  }
}
