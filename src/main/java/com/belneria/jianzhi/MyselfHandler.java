package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

class MyselfHandler extends Handler
{
   final MyselfActivity activity;

   MyselfHandler(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg)
   {
      super.handleMessage(msg);
      switch (msg.what)
      {
         case 2:
            activity.refreshUserInfo();
            break;
         case 4:
            activity.headImg.setImageBitmap(activity.avatarBitmap);
            break;
         default:
            break;
      }
   }
}
