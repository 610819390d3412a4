package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

/**
 * Answer of the job list's "Near" request for NearActivity: the first load (message 1) fills
 * jobList; a refresh (5) or a next page (2) fills jobs. The message then goes to NearHandler.
 */
class NearJobsCallback implements ApiClient.Callback
{
   final NearActivity activity;
   private final int what;

   NearJobsCallback(NearActivity activity, int what)
   {
      this.activity = activity;
      this.what = what;
   }

   /** Asks for page pindex of the jobs within radiusKm of the saved fix. */
   static void request(NearActivity activity, int pindex, int what)
   {
      JobApi.requestJobListByFilter("Near", pindex, activity.sortIndex, 0,
            activity.prefs.getCityId(), (float) activity.latitude, (float) activity.longitude,
            0, (int) activity.radiusKm, "", new NearJobsCallback(activity, what));
   }

   @Override
   public void onSuccess(String response)
   {
      if (what == 1)
         activity.jobList = JobApi.parseJobList(response);
      else
         activity.jobs = JobApi.parseJobList(response);
      activity.handler.sendEmptyMessage(what);
   }

   @Override
   public void onError(String message)
   {
   }
}
