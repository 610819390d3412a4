/*
 * Worker thread started by message 0 that requests page 1 through NearJobsCallback with mode 1,
 * skipped while the activity's handler is null.
 */
package com.belneria.jianzhi;

class NearRefreshMessageThread extends Thread
{
   final NearHandler handler;

   NearRefreshMessageThread(NearHandler handler)
   {
      this.handler = handler;
   }

   @Override
   public void run()
   {
      if (handler.activity.handler != null)
      {
         NearJobsCallback.request(handler.activity, 1, 1);
      }
   }
}
