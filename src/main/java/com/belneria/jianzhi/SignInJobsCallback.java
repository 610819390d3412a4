/*
 * Turns a JSON array of jobs into joblist entries, fills a reusable ChoiceDialog with them and
 * wires its two buttons. The dialog is shown only when the activity is not finishing, the dialog
 * is not already showing and wifiFlag is set.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.dialog.ChoiceDialog;
import belneria.model.joblist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SignInJobsCallback implements ApiClient.Callback {
    final SignInActivity activity;

    SignInJobsCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        // jobList is replaced on every reply; if an item fails to parse, only the entries before
        // it are kept and the dialog still opens with them.
        activity.jobList = new ArrayList();
        try {
            JSONArray array = new JSONArray(results);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                joblist job = new joblist();
                job.setid(item.getInt("id"));
                job.setcompany(item.getString("company"));
                job.settitle(item.getString("title"));
                job.setjuli(item.getString("name"));
                activity.jobList.add(job);
            }
        } catch (Exception e) {
        }
        // The dialog is created once and reused, while its title, buttons, choices and listeners
        // are set again on each reply.
        if (activity.jobDialog == null) {
            activity.jobDialog = new ChoiceDialog(activity.context);
        }
        activity.jobDialog.setDialogTitle("请选择您要签到的兼职");
        activity.jobDialog.setButtonTexts("签到", "关闭");
        activity.jobDialog.populateChoices(activity.jobList);
        activity.jobDialog.setRightListener(new SignInDismissListener(this));
        activity.jobDialog.setLeftListener(new SignInJobSelectListener(this));
        // All three checks must pass; for example, a reply arriving after a job was picked finds
        // wifiFlag false and shows nothing.
        if (!activity.isFinishing() && !activity.jobDialog.isShowing() && activity.wifiFlag) {
            activity.jobDialog.show();
        }
    }

    @Override
    public void onError(String error) {
    }
}
