/*
 * Parses a further page of jobs into cachedJobs, using HomeJobRecommendTypeToken for the list
 * type. It posts message 1 so HomeJobFragmentHandler appends the page to jobList. A parse failure
 * sends nothing, and a failed request shows a network warning.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class HomeJobRecommendCallback implements ApiClient.Callback {

    final HomeJobFragment homeJobFragment;

    HomeJobRecommendCallback(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        try {
            homeJobFragment.cachedJobs = gson.fromJson(result, new HomeJobRecommendTypeToken(this).getType());
            homeJobFragment.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Parsing error
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(homeJobFragment.context, "请检查网络", Toast.LENGTH_SHORT).show();
    }
}
