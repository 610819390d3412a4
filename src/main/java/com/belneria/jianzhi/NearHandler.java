/*
 * Message loop for the nearby-jobs screen that keeps activity.jobList as the shown list and
 * activity.jobs as the latest fetched page. Message 0 starts a first-page fetch and shows the
 * loading dialog, and message 1 rebuilds the adapter from jobList. Message 2 appends a fetched
 * page, message 4 shows the address, message 5 merges a pulled refresh at the top and message 6
 * pushes jobList to the adapter. Messages 2 and 5 read jobs, so it must be set before they are
 * sent.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.model.joblist;
import belneria.adapter.JobListAdapter2;

class NearHandler extends Handler
{
   final NearActivity activity;

   NearHandler(NearActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg)
   {
      switch (msg.what)
      {
         case 0:
            // Requests page 1 on a worker thread and shows the loading dialog that message 1
            // cancels.
            new NearRefreshMessageThread(this).start();
            activity.loadingDialog.show();
            break;
         case 1:
            activity.loadingDialog.cancel();
            // The adapter is replaced rather than updated, so jobAdapter must exist before
            // messages 2 and 6 use it.
            activity.jobAdapter = new JobListAdapter2(activity.context, activity.jobList);

            activity.listView.setAdapter(activity.jobAdapter);
            // A null or empty list still gets an adapter, followed by a toast naming the current
            // radius, for example 5 km.
            if (activity.jobList == null || activity.jobList.size() == 0)
            {
               Toast.makeText(
                     activity.context.getApplicationContext(),
                     "暂时未找到您附近" + activity.radiusKm + "公里内的兼职，请扩大范围并检查网络连接是否正常",
                     Toast.LENGTH_SHORT).show();
            }
            break;
         case 2:
            if (activity.jobList != null)
            {
               if (activity.jobs != null && activity.jobs.size() != 0)
               {
                  // Items are appended one by one to the list the adapter already holds, and
                  // setJobs then refreshes it.
                  for (int i = 0; i < activity.jobs.size(); i++)
                  {
                     activity.jobList.add(activity.jobs.get(i));
                  }

                  activity.jobAdapter.setJobs(activity.jobList);
                  Toast.makeText(activity.context.getApplicationContext(),
                        "" + (activity.pageIndex + 1) + "", Toast.LENGTH_SHORT)
                        .show();
                  activity.hasMore = true;
                  // A page with fewer than 20 items is taken as the last one, and 20 is also the
                  // page size NearScrollListener divides by.
                  if (activity.jobs.size() < 20)
                  {
                     activity.hasMore = false;
                     Toast.makeText(activity.context.getApplicationContext(),
                           "没有更多的数据", Toast.LENGTH_SHORT).show();
                  }
               } else
                  Toast.makeText(activity.context.getApplicationContext(),
                        "没有更多的数据", Toast.LENGTH_SHORT).show();
            }
            break;
         case 4:
            // currentAddress must be non-null here, because equals on null throws.
            if(activity.currentAddress.equals(""))
            {
               activity.addrView.setText("");
            }
            else
            {
               activity.addrView.setText(activity.currentAddress);
            }
            break;
         case 5:
            String prompt = "";
            if (activity.jobList != null && activity.jobList.size() > 0 && activity.jobs != null)
            {
               // 取得原list的第一项兼职
               joblist firstJob = activity.jobList.get(0);
               // indexOfJob finds where the current top job sits in the new page, and -1 means it
               // is not there.
               int indexOfJob = activity.indexOfJob(activity.jobs, firstJob);
               if (indexOfJob > -1)
               {
                  if (indexOfJob != 0)
                  {
                     // 重新加载至原list的第一项
                     prompt = "" + indexOfJob + "";
                     // Walking down from indexOfJob - 1 and inserting each item at 0 keeps the
                     // fetched order: with the old top at index 3, items 2, 1 and 0 are inserted
                     // and end up above it as 0, 1 and 2.
                     for (int i = indexOfJob - 1; i >= 0; i--)
                     {
                        activity.jobList.add(0, activity.jobs.get(i));
                     }
                  } else
                  {
                     prompt = "当前已是最新数据";
                  }
               } else
               {
                  // When the old top is not in the fetched page, the whole page goes in front in
                  // its own order, so 20 new items sit above the existing list.
                  int count = activity.jobs.size();
                  if (count > 0)
                  {
                     prompt = "" + count + "";
                     for (int i = count - 1; i >= 0; i--)
                     {
                        activity.jobList.add(0, activity.jobs.get(i));
                     }
                  } else
                  {
                     prompt = "当前已是最新数据";
                  }
               }
            } else
            {
               if (activity.jobs == null)
               {
                  Toast.makeText(activity.context.getApplicationContext(), "无法连接到网络",
                        Toast.LENGTH_SHORT).show();
                  // Returning here skips setRefreshPrompt and the delayed
                  // NearDelayedRefreshRunnable.
                  return;
               }
               // With no old list, the fetched list becomes jobList itself, so both fields name
               // the same object afterwards.
               activity.jobList = activity.jobs;
               prompt = "" + activity.jobs.size() + "";
            }
            activity.pullListView.setRefreshPrompt(prompt);
            // 延时收缩顶部视图
            activity.pullListView.postDelayed(new NearDelayedRefreshRunnable(this), 1000);
            break;
         case 6:
            activity.jobAdapter.setJobs(activity.jobList);
            break;
         default:
            break;
      }
   }
}
