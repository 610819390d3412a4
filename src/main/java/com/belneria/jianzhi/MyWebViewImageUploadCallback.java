/*
 * Upload callback that parses the reply with Gson into a message-and-code object. On code 200 it
 * passes the message to the page's setimgurl JavaScript function, and it ignores other codes and
 * errors.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;
import belneria.callback.ApiClient;

import com.google.gson.Gson;

class MyWebViewImageUploadCallback implements ApiClient.Callback
{
   final MyWebViewActivity activity;

   MyWebViewImageUploadCallback(MyWebViewActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data)
   {
      Gson gson = new Gson();
      tclass.msgandcode mc = gson.fromJson(data, tclass.msgandcode.class);
      if (mc.getcode() == 200)
         activity.webView.loadUrl("javascript:setimgurl('"
         + String.valueOf(mc.getmsg()).replace("\\", "\\\\")
               .replace("'", "\\'")
         + "')");
   }

   @Override
   public void onError(String errorMessage)
   {
   }
}
