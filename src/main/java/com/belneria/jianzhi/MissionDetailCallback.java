/*
 * Fills the mission detail screen from the mission JSON returned by the server. First it dismisses
 * the progress dialog and shows the detail sections. Next it copies each JSON field into a new
 * Earn_Phone_Model on the activity and sets earnId. Then it writes the texts, runs checkSurvey,
 * and sets the start button's label and click handling from the mission status.
 */
package com.belneria.jianzhi;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.dialog.ForbidDialog;
import belneria.model.Earn_Phone_Model;

import org.json.JSONObject;

class MissionDetailCallback implements ApiClient.Callback {
    final MissionDetail detail;

    MissionDetailCallback(MissionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String json) {
        System.out.println(json + "AAA");
        if (detail.progressDialog != null) {
            detail.progressDialog.dismiss();
        }

        // The sections are made visible before parsing. If parsing fails, they stay visible but
        // may be only partly filled.
        detail.taskIntroView.setVisibility(View.VISIBLE);
        detail.taskRequireView.setVisibility(View.VISIBLE);
        detail.reviewCycleView.setVisibility(View.VISIBLE);
        detail.applyConditionView.setVisibility(View.VISIBLE);
        detail.startButton.setVisibility(View.VISIBLE);

        try {
            JSONObject obj = new JSONObject(json);
            detail.mission = new Earn_Phone_Model();
            // getInt, getString and getBoolean throw on a missing or mistyped field. The catch
            // then prints the error and skips every later step, including the status switch.
            detail.mission.setid(obj.getInt("id"));
            detail.earnId = obj.getInt("id");
            detail.mission.setdetail(obj.getString("detail"));
            detail.mission.setthemoney(obj.getString("money"));
            detail.mission.setprizename(obj.getString("name"));
            detail.mission.setmissionrequire(obj.getString("require"));
            detail.mission.setwenjuan(obj.getBoolean("wenjuan"));
            detail.mission.setcondition(obj.getString("condition"));
            detail.mission.setreview(obj.getInt("review"));
            detail.mission.setstatus(obj.getInt("status"));
            detail.mission.setForrbid(obj.getString("stop"));

            String title = detail.mission.getprizename();
            // Names over 15 characters are cut to 12 plus "...". For example, a 20-character name
            // shows as 15 characters.
            if (title.length() > 15) {
                title = title.substring(0, 12) + "...";
            }

            detail.missionTitle.setText(title);
            detail.missionMoney.setText(detail.mission.getthemoney());
            // Images in the HTML detail are resolved through descriptionLoader, and no tag handler
            // is used.
            detail.missionDetail.setText(Html.fromHtml(detail.mission.getdetail(), detail.descriptionLoader, null));
            detail.missionCondition.setText(detail.mission.getcondition());
            detail.missionRequire.setText(detail.mission.getmissionrequire());
            detail.missionReview.setText(detail.mission.getreview() + "天");

            detail.checkSurvey();

            // Statuses 1, 0 and -3 only set a label: approved, under review, or enrollment full.
            // The click listener is attached only for -1 when "stop" is not "1", and for any other
            // status.
            switch (detail.mission.getstatus()) {
                case 1:
                    detail.startButton.setText("审核成功");
                    break;
                case -1:
                    // When "stop" is "1", a ForbidDialog is shown and the start button is hidden,
                    // so the mission cannot be resubmitted from here.
                    if (detail.mission.getForrbid().equals("1")) {
                        ForbidDialog dialog = new ForbidDialog(detail);
                        dialog.show();
                        detail.startButton.setVisibility(View.GONE);
                    } else {
                        detail.startButton.setText("失败,重新提交");
                        detail.startButton.setOnClickListener(detail);
                    }
                    System.out.println("break;");
                    break;
                case 0:
                    detail.startButton.setText("审核中");
                    break;
                case -3:
                    detail.startButton.setText("报名已满");
                    break;
                default:
                    detail.startButton.setOnClickListener(detail);
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    @Override
    public void onError(String error) {
        // On error the same progress dialog is dismissed and a "please check network" toast is
        // shown. The sections stay hidden.
        if (detail.progressDialog != null) {
            detail.progressDialog.dismiss();
        }
        Toast.makeText(detail, "请检查网络", Toast.LENGTH_SHORT).show();
    }
}
