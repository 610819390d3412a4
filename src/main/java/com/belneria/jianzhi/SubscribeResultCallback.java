/*
 * Handles the backend's reply to a subscribe or cancel request for one company row. The parsed
 * message is toasted, and only a reply code of 200 writes the requested count into the item and
 * redraws the adapter's list.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.tclass;
import belneria.network.PushApi;

/**
 * Toasts the reply to a subscribe or cancel; on success the row turns to the other action
 * (count 1 = subscribed).
 */
class SubscribeResultCallback implements ApiClient.Callback {
    final CompanyListAdapter owner;
    final CheckCompanyActivity.CompanyItem item;
    final int count;

    SubscribeResultCallback(CompanyListAdapter owner, CheckCompanyActivity.CompanyItem item, int count) {
        this.owner = owner;
        this.item = item;
        this.count = count;
    }

    @Override
    public void onSuccess(String content) {
        tclass.msgandcode msg = PushApi.parseMsgAndCode(content);
        // A reply that cannot be parsed is dropped without any toast.
        if (msg == null) return;
        Toast.makeText(owner.activity.context, msg.getmsg(), Toast.LENGTH_SHORT).show();
        if (msg.getcode() == 200) {
            item.count = count;
            owner.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so the row keeps its old count and action.
     */
    @Override
    public void onError(String content) {
    }
}
