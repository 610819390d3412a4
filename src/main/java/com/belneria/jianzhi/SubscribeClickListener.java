package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a toast; no subscription request is sent from here.
 */
class SubscribeClickListener implements View.OnClickListener {
    final CompanyListAdapter owner;

    SubscribeClickListener(CompanyListAdapter outer) { owner = outer; }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity.context, "立即订阅该公司发布的兼职信息", Toast.LENGTH_SHORT).show();
    }
}
