/*
 * Touch listener that closes the web view activity's menu popup if it is showing and then clears
 * the field, so later touches skip it.
 */
package com.belneria.jianzhi;

import android.view.MotionEvent;
import android.view.View;

class MyWebViewTouchDismissListener implements View.OnTouchListener
{
   final MyWebViewActivity activity;

   MyWebViewTouchDismissListener(MyWebViewActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event)
   {
      if (activity.menuPopup != null && activity.menuPopup.isShowing())
      {
         activity.menuPopup.dismiss();
         activity.menuPopup = null;
      }
      // Returning false leaves the touch unconsumed, so the view still handles it as usual.
      return false;
   }
}
