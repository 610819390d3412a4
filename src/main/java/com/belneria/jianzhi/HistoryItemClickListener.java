/*
 * Opens jobitemshow for a tapped history row with scroll set to false. It passes the adapter's row
 * id, cast to int, not the list position.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryActivity historyActivity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.historyActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(historyActivity.context, jobitemshow.class);
        intent.putExtra("id", (int) id);
        intent.putExtra("scroll", false);
        historyActivity.startActivity(intent);
    }
}
