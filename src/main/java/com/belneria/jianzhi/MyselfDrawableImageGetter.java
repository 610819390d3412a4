/*
 * Html.ImageGetter that resolves an image source name to a drawable resource in the app package.
 * It returns null when there is no context or the lookup fails.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.Drawable;
import android.text.Html;

class MyselfDrawableImageGetter implements Html.ImageGetter
{
   final MyselfActivity activity;

   MyselfDrawableImageGetter(MyselfActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public Drawable getDrawable(String source)
   {
      Drawable drawable = null;
      if (activity.context != null)
      {
         try
         {
            // getIdentifier returns 0 for an unknown name; getDrawable then throws, and the catch
            // turns that into null.
            int id = activity.context.getResources().getIdentifier(source,
                  "drawable", activity.context.getPackageName());

            drawable = activity.context.getResources().getDrawable(id);

            // Bounds must be set for Html to draw the image; the drawable's intrinsic size is
            // used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                  drawable.getIntrinsicHeight());
         } catch (Exception e)
         {
            drawable = null;
         }
      }
      return drawable;
   }
}
