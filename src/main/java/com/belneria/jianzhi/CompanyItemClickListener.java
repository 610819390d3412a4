/*
 * Opens the tapped company's page in MyWebViewActivity, building the URL from ApiClient.baseUrl
 * and the company id.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.callback.ApiClient;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final CheckCompanyActivity activity;

    CompanyItemClickListener(CheckCompanyActivity act) { activity = act; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes companies directly, so the list must have no header rows before the
        // first company.
        CheckCompanyActivity.CompanyItem item = activity.companies.get(position);
        Intent intent = new Intent(activity.context, MyWebViewActivity.class);
        String url = ApiClient.baseUrl + "/phone/company/" + item.getId();
        intent.putExtra("theurl", url);
        intent.putExtra("title", "\u5355\u4f4d\u4fe1\u606f");
        activity.startActivity(intent);
    }
}
