/*
 * Parses a page of companies, returned as JSON, into CheckCompanyActivity's lists and then signals
 * its handler. A null or empty companies list means this is the first page: the parsed list
 * becomes companies and message 0 follows. Otherwise the page goes into loadedCompanies, and
 * message 1 asks the handler to append it.
 */
package com.belneria.jianzhi;

import android.util.Log;
import android.widget.Toast;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

/**
 * Callback for loading company data from the API.
 */
class CompanyDataCallback implements ApiClient.Callback {
    final CheckCompanyActivity activity;

    CompanyDataCallback(CheckCompanyActivity act) { activity = act; }

    @Override
    public void onSuccess(String body) {
        Gson gson = new Gson();
        Log.e("eee", body);
        if (activity.companies != null && activity.companies.size() != 0) {
            try {
                activity.loadedCompanies = gson.fromJson(body, new CompanyNextPageType(this).getType());
                Toast.makeText(activity.context, "\u7b2c" + activity.page + "\u9875", Toast.LENGTH_SHORT).show();
                activity.handler.sendEmptyMessage(1);
            } catch (Exception e) {
                // parse error
            }
        } else {
            try {
                activity.companies = gson.fromJson(body, new CompanyFirstPageType(this).getType());
                activity.handler.sendEmptyMessage(0);
            } catch (Exception e) {
                // parse error: the first page failed
                onError(e.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        // Hides the progress indicator and shows a network toast; it runs for transport errors and
        // for a first page that fails to parse.
        activity.dismissProgress();
        Toast.makeText(activity.context, "\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
    }
}
