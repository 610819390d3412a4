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
         scrollListener.activity.handler.sendEmptyMessage(2);
      }
   }
}
