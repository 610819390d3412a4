/*
 * Handles the reply to the first job list request. It hides the loading dialog and parses the JSON
 * into jobList as List<ThirdListModel> through HomeJobListTypeToken. It then posts message 0 so
 * HomeJobFragmentHandler builds the adapter.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class HomeJobListCallback implements ApiClient.Callback {

    final HomeJobFragment homeJobFragment;

    HomeJobListCallback(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (homeJobFragment.loadingDialog != null) {
            homeJobFragment.loadingDialog.hide();
        }
        Gson gson = new Gson();
        try {
            homeJobFragment.jobList = gson.fromJson(result, new HomeJobListTypeToken(this).getType());
            homeJobFragment.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            // On a parse failure, jobList keeps its old value and no message is sent.
            if (homeJobFragment.loadingDialog != null) {
                homeJobFragment.loadingDialog.hide();
            }
        }
    }

    @Override
    public void onError(String msg) {
        if (homeJobFragment.loadingDialog != null) {
            homeJobFragment.loadingDialog.hide();
        }
        Toast.makeText(homeJobFragment.context, "请检查网络", Toast.LENGTH_SHORT).show();
    }
}
