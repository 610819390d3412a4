/*
 * Opens a tapped recommended job by its type, read from reliableJobs at the tapped position. Type
 * 0 opens jobitemshow with the job id, scroll on, and sort and area set to 0. Type 1 loads the url
 * in MyWebViewActivity under a fixed title. Type 2 hands the url to BrowserOpener. Any other type
 * does nothing.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.model.ReliableJob;
import belneria.util.BrowserOpener;

class HomeRecommendItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity homeActivity;

    HomeRecommendItemClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reliableJobs directly; HomeHandler builds the list adapter from this
        // same list.
        ReliableJob reliableJob = homeActivity.reliableJobs.get(position);
        switch (reliableJob.gettype()) {
            case 0://内容   兼职信息id
                Intent intent = new Intent();
                intent.putExtra("id", reliableJob.getjobid());
                intent.putExtra("scroll", true);
                intent.putExtra("sort", 0);
                intent.putExtra("area", 0);
                intent.setClass(homeActivity.context, jobitemshow.class);
                homeActivity.startActivity(intent);
                break;
            case 1://形式  兼职链接
                Intent countIntent = new Intent(homeActivity.context, MyWebViewActivity.class);
                countIntent.putExtra("theurl", reliableJob.geturl());
                countIntent.putExtra("title", "兼职库推荐");
                homeActivity.startActivity(countIntent);
                break;
            case 2://外链
                BrowserOpener browserOpener = new BrowserOpener(homeActivity.context);
                browserOpener.openUrl(reliableJob.geturl());
                break;
        }
    }
}
