/*
 * Worker thread that requests page pageIndex + 1 through NearJobsCallback with mode 2, and does
 * nothing if the activity's handler is null.
 */
package com.belneria.jianzhi;

class NearLoadMoreThread extends Thread
{
   final NearScrollListener scrollListener;

   NearLoadMoreThread(NearScrollListener scrollListener)
   {
      this.scrollListener = scrollListener;
   }

   @Override
   public void run()
   {
      if (scrollListener.activity.handler != null)
      {
         NearJobsCallback.request(scrollListener.activity, scrollListener.activity.pageIndex + 1, 2);
      }
   }
}
