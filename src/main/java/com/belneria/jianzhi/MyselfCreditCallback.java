/*
 * API callback that reads the credit and money integers from the JSON reply and writes them into
 * the profile screen's user. It saves that user to the UserStore and the application, then posts
 * message 3 so the handler shows the new values. Parse failures are swallowed, and errors are
 * ignored.
 */
package com.belneria.jianzhi;

import org.json.JSONObject;

import belneria.callback.ApiClient;
import belneria.db.UserStore;

class MyselfCreditCallback implements ApiClient.Callback
{
   final MyselfActivity activity;

   MyselfCreditCallback(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data)
   {
      try
      {
         JSONObject obj = new JSONObject(data);

         // 保存到缓存
         activity.user.setusercredit(obj.getInt("credit"));
         activity.user.setusermoney(obj.getInt("money"));
         new UserStore(activity.context).saveUser(activity.user);
         activity.app.setUser(activity.user);
         activity.handler.sendEmptyMessage(3);
      } catch (Exception ex)
      {
      }
   }

   @Override
   public void onError(String errorMessage)
   {
   }
}
