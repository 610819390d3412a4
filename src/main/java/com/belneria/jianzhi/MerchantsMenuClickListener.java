/*
 * Maps the merchant home menu position to a web page. Positions 0 to 5 each open MyWebViewActivity
 * with a URL built from ApiClient.baseUrl plus a path and a title. Any other position does
 * nothing.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.callback.ApiClient;

// Menu click listener
class MerchantsMenuClickListener implements AdapterView.OnItemClickListener {
    final MerchantsHomeActivity activity;

    MerchantsMenuClickListener(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // 发布兼职
                Intent faZhao = new Intent(activity.context, MyWebViewActivity.class);
                // The "type" extra of "company" is set for positions 0 to 4.
                faZhao.putExtra("theurl", ApiClient.baseUrl + "/phone/fazhao/");
                faZhao.putExtra("title", "发布兼职");
                faZhao.putExtra("type", "company");
                activity.startActivity(faZhao);
                break;
            case 1:
                // 管理兼职
                Intent shopIndex = new Intent(activity.context, MyWebViewActivity.class);
                shopIndex.putExtra("theurl", ApiClient.baseUrl + "/phone/ShopIndex/");
                shopIndex.putExtra("title", "管理兼职");
                shopIndex.putExtra("type", "company");
                activity.startActivity(shopIndex);
                break;
            case 2:
                // 我的人员
                Intent talent = new Intent(activity.context, MyWebViewActivity.class);
                talent.putExtra("theurl", ApiClient.baseUrl + "/phone/talent/");
                talent.putExtra("title", "我的人员");
                talent.putExtra("type", "company");
                activity.startActivity(talent);
                break;
            case 3:
                // 直接找人
                Intent jobWanted = new Intent(activity.context, MyWebViewActivity.class);
                jobWanted.putExtra("theurl", ApiClient.baseUrl + "/phone/jobwanted/");
                jobWanted.putExtra("title", "直接找人");
                jobWanted.putExtra("type", "company");
                activity.startActivity(jobWanted);
                break;
            case 4:
                // 资料修改
                Intent dataModify = new Intent(activity.context, MyWebViewActivity.class);
                dataModify.putExtra("theurl", ApiClient.baseUrl + "/phone/usercompany/");
                dataModify.putExtra("title", "资料修改");
                dataModify.putExtra("type", "company");
                activity.startActivity(dataModify);
                break;
            case 5:
                // 关于兼职库
                Intent about = new Intent(activity.context, MyWebViewActivity.class);
                // Unlike the other entries, this one sets no "type" extra.
                about.putExtra("theurl", ApiClient.baseUrl + "/phone/about/");
                about.putExtra("title", "关于兼职库");
                activity.startActivity(about);
                break;
        }
    }
}
