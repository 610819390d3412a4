package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a toast; no subscription change is sent from here.
 */
class CancelSubscribeListener implements View.OnClickListener {
    final CompanyListAdapter owner;

    CancelSubscribeListener(CompanyListAdapter outer) { owner = outer; }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity.context, "\u53d6\u6d88\u8ba2\u9605", Toast.LENGTH_SHORT).show();
    }
}
