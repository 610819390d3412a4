/*
 * Callback that reads the sincerity integer from the JSON reply, stores it through the activity's
 * prefs and shows the value that prefs returns in the sincerity text. A parse or lookup failure is
 * swallowed, and errors are ignored.
 */
package com.belneria.jianzhi;

import org.json.JSONObject;

import belneria.callback.ApiClient;

class MyselfSincerityCallback implements ApiClient.Callback
{
   final MyselfActivity activity;

   MyselfSincerityCallback(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data)
   {
      try
      {
         JSONObject sinObj = new JSONObject(data);
         int sincerity = sinObj.getInt("sincerity");
         activity.prefs.setSincerity(sincerity);
         activity.sincerityText.setText(activity.prefs.getSincerity());
      } catch (Exception ex)
      {
      }
   }

   @Override
   public void onError(String errorMessage)
   {
   }
}
