/*
 * Click handler for a company row's subscribe button. It reads the signed-in user from the
 * application and asks PushApi to add a push subscription for that row's company, passing a
 * SubscribeResultCallback tagged 1 for the reply.
 */
package com.belneria.jianzhi;

import android.view.View;

import belneria.model.usermodel;
import belneria.network.PushApi;
import belneria.ui.MyApplication;

/**
 * Subscribes to the row's company (SetPushCom Add); the reply is toasted.
 */
class SubscribeClickListener implements View.OnClickListener {
    final CompanyListAdapter owner;
    final CheckCompanyActivity.CompanyItem item;

    SubscribeClickListener(CompanyListAdapter outer, CheckCompanyActivity.CompanyItem item) { owner = outer; this.item = item; }

    @Override
    public void onClick(View v) {
        usermodel user = MyApplication.getInstance().getuser();
        PushApi.requestSetPushCompany(user.getuseremail(), user.getpassword(), user.getuserid(),
                user.getchannelid(), item.getId(), "Add", new SubscribeResultCallback(owner, item, 1));
    }
}
