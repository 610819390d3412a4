/*
 * Handler for the profile screen. Message 2 reloads the user info, message 3 shows money and
 * credit, and message 4 shows the avatar bitmap last set on the activity.
 */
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
         case 3:
            // Money is stored in hundredths and divided as a float, so a stored 1234 shows as
            // 12.34.
            activity.moneyText.setText(activity.user.getusermoney() / 100.0f + "");
            activity.creditText.setText(activity.user.getusercredit() + "");
            break;
         case 4:
            activity.headImg.setImageBitmap(activity.avatarBitmap);
            break;
         default:
            break;
      }
   }
}
