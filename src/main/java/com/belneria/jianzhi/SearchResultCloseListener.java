package com.belneria.jianzhi;

import android.view.View;

/**
 * Click listener that closes the search result activity.
 */
class SearchResultCloseListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultCloseListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing returns to whichever screen started the search results.
        activity.finish();
    }
}
