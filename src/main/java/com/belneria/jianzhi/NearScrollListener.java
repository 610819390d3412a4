/*
 * Scroll listener that loads the next page of nearby jobs when scrolling stops with the last row
 * visible and hasMore set, so onScroll is left empty.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class NearScrollListener implements AbsListView.OnScrollListener
{
   final NearActivity activity;

   NearScrollListener(NearActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
   {
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState)
   {
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            && view.getLastVisiblePosition() == (view.getCount() - 1)
            && activity.hasMore)
      {
         // hasMore is cleared first so further idle events at the bottom don't start a second
         // load; message 2 or a choice listener sets it again.
         activity.hasMore = false;

         // The page number is how many full 20-item pages are shown, so 45 items give 2 and the
         // load asks for page 3. Fewer than 20 items give 0, and 220 or more give 11, and both
         // skip the load, show a toast and leave hasMore false.
         activity.pageIndex = activity.jobList.size() / 20;
         if (activity.pageIndex <= 10 && activity.pageIndex > 0)
         {
            new NearLoadMoreThread(this).start();
            activity.hasMore = false;
         } else
            Toast.makeText(activity.context.getApplicationContext(), "",
                  Toast.LENGTH_SHORT).show();
      }
   }
}
