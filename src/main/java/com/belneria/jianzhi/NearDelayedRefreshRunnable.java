/*
 * Posted one second after a pull refresh, it ends the pull view's refresh state and posts message
 * 6 so the adapter gets the current list.
 */
package com.belneria.jianzhi;

class NearDelayedRefreshRunnable implements Runnable
{
   final NearHandler handler;

   NearDelayedRefreshRunnable(NearHandler handler)
   {
      this.handler = handler;
   }

   @Override
   public void run()
   {
      handler.activity.pullListView.onRefreshComplete();
      handler.activity.handler.sendEmptyMessage(6);
   }
}
