/*
 * Click handler for a company row's cancel button. It reads the signed-in user from the
 * application and asks PushApi to remove that row's company from the push subscriptions, passing a
 * SubscribeResultCallback tagged 0 to handle the reply.
 */
package com.belneria.jianzhi;

import android.view.View;

import belneria.model.usermodel;
import belneria.network.PushApi;
import belneria.ui.MyApplication;

/**
 * Cancels the subscription to the row's company (SetPushCom Del); the reply is toasted.
 */
class CancelSubscribeListener implements View.OnClickListener {
    final CompanyListAdapter owner;
    final CheckCompanyActivity.CompanyItem item;

    CancelSubscribeListener(CompanyListAdapter outer, CheckCompanyActivity.CompanyItem item) { owner = outer; this.item = item; }

    @Override
    public void onClick(View v) {
        usermodel user = MyApplication.getInstance().getuser();
        PushApi.requestSetPushCompany(user.getuseremail(), user.getpassword(), user.getuserid(),
                user.getchannelid(), item.getId(), "Del", new SubscribeResultCallback(owner, item, 0));
    }
}
