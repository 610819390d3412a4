/*
 * Background thread that uploads the avatar Base64 data with the user's credentials and acts on
 * the reply. A null or empty reply gives a toast, and "1" gives a toast and opens the login
 * screen. Any other reply without "http" is taken as a path: it is prefixed with
 * ApiClient.baseUrl, stored as the user's picture and used to cache the avatar bitmap, and then
 * the user is saved and message 4 is posted.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.widget.Toast;

import belneria.network.UserApi;
import belneria.callback.ApiClient;
import belneria.db.UserStore;
import belneria.image.ImageFileCache;

class MyselfSyncUserThread extends Thread
{
   final MyselfActivity activity;

   MyselfSyncUserThread(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void run()
   {
      String result = UserApi.uploadUserHead(activity.user.getuserid(), activity.user
            .getchannelid(), activity.user.getuseremail(), activity.user.getpassword(),
            activity.avatarBase64);
      // 上传无网络
      if (result == null || result.equals(""))
      {
         // Toast只能在UI线程显示
         activity.getActivity().runOnUiThread(new Runnable()
         {
            public void run()
            {
               Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
            }
         });
      } else if (result.equals("1"))
      {
         // (当前session没登录)
         activity.getActivity().runOnUiThread(new Runnable()
         {
            public void run()
            {
               Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
            }
         });
         // startActivity is called here on the worker thread, not inside the UI-thread runnable.
         activity.startActivity(new Intent(activity.context, LoginActivity.class));
      } else if (result != null && !result.equals("")
            && !result.contains("http"))
      {
         // A reply of /img/a.png becomes baseUrl followed by /img/a.png, and that same string is
         // passed to the image cache with the bitmap.
         result = ApiClient.baseUrl + result;
         activity.user.setuserpic(result);
         new ImageFileCache().saveBitmap(activity.avatarBitmap, result,
               activity.context);
         new UserStore(activity.context).saveUser(activity.user);
         activity.handler.sendEmptyMessage(4);
      }
   }
}
