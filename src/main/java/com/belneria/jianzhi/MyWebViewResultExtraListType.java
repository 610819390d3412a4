/*
 * Gson TypeToken for List<tclass>; the subclass keeps the element type that erasure would
 * otherwise drop.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyWebViewResultExtraListType extends TypeToken<List<tclass>>
{
   final MyWebViewActivity.JsBridge host;

   MyWebViewResultExtraListType(MyWebViewActivity.JsBridge host)
   {
      this.host = host;
   }
}
