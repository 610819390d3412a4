/*
 * Shows one mission's details and routes the user to start it, preview it or fill in a survey.
 * onCreate reads the mission model and task id from the intent, binds the views, stores the user's
 * email and password in static fields, shows a loading dialog and requests the details through
 * EarnTaskApi.getEarnDetail with a MissionDetailCallback holding this activity. The start button
 * opens MissionStart for a result, or, for survey missions, a web view on surveyUrl; the preview
 * button opens MissionStart with the mask flag set. checkSurvey asks for survey details only when
 * the mission has a survey, using the static credentials set in onCreate.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belneria.model.Earn_Phone_Model;
import belneria.model.usermodel;
import belneria.network.EarnMissionApi;
import belneria.network.EarnTaskApi;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.util.HtmlImageGetter;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

public class MissionDetail extends StatActivity implements View.OnClickListener {
	// UI Control
	private View backButton;
	private TextView titleView;
	TextView missionTitle, missionMoney, missionDetail, missionCondition,
	missionRequire, missionReview, taskIntroView, taskRequireView, reviewCycleView,
	applyConditionView;
	Button startButton; // 开始任务
	private Button maskButton; // 预览
	private ImageView missionImage; // 任务图片
	Earn_Phone_Model mission; // 任务模型
	HtmlImageGetter descriptionLoader;
	private usermodel currentUser;
	/**
	 * Sent to MissionStart as "nosub"; when true, that screen's back handling finishes at once
	 * without the unsaved-data warning.
	 */
	private boolean notSubmitted = false;
	/**
	 * Starts empty, and the start button does nothing for a survey mission while this stays null
	 * or empty.
	 */
	String surveyUrl = ""; // 网址

	LoadingDialog progressDialog;
	
	final void checkSurvey() {
		if (mission.getwenjuan()) {
			EarnMissionApi.getWjDetail(userEmail, userPassword, mission.getid(), new MissionDetailMsgCallback(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 2:
			startButton.setText("审核中");
			startButton.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	/**
	 * Click Listener
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.mission_mask:
			if (mission != null) {
				Intent intent = new Intent(MissionDetail.this,
						MissionStart.class);
				intent.putExtra("earn", mission.getid());
				intent.putExtra("nosub", notSubmitted);
				intent.putExtra("mask", true);
				startActivity(intent);
			}
			break;
		case R.id.mission_start:
			if (mission != null) {
				// 如果有问卷
				if (mission.getwenjuan()) {
					if (surveyUrl != null && !surveyUrl.equals("")) {
						Intent intent = new Intent(MissionDetail.this,
								MyWebViewActivity.class);
						intent.putExtra("title", "问卷调查");
						intent.putExtra("theurl", surveyUrl);
						startActivity(intent);
					}

				} else {
					Intent intent = new Intent(MissionDetail.this,
							MissionStart.class);
					intent.putExtra("earn", mission.getid());
					intent.putExtra("nosub", notSubmitted);
					startActivityForResult(intent, 0);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static, so shared by every instance and overwritten on each onCreate; checkSurvey reads
	 * these values.
	 */
	public static String userEmail, userPassword;
	public static int earnId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取model
		mission = (Earn_Phone_Model) this.getIntent().getSerializableExtra(
				"model");
		progressDialog = new LoadingDialog(this);
		setContentView(R.layout.mission_detail);
		// Find Content Bar views
		backButton = findViewById(R.id.content_bar_back);
		maskButton = (Button) findViewById(R.id.mission_mask);
		maskButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		taskIntroView = (TextView)findViewById(R.id.rwjs);
		taskRequireView = (TextView)findViewById(R.id.rwyq);
		reviewCycleView = (TextView)findViewById(R.id.shzq);
		applyConditionView = (TextView)findViewById(R.id.sqtj);
		titleView.setText("任务详情");
		startButton = (Button) findViewById(R.id.mission_start);
		missionTitle = (TextView) findViewById(R.id.mission_title);
		missionMoney = (TextView) findViewById(R.id.mission_money);
		missionDetail = (TextView) findViewById(R.id.mission_detail);
		missionCondition = (TextView) findViewById(R.id.mission_condition);
		missionRequire = (TextView) findViewById(R.id.mission_require);
		missionReview = (TextView) findViewById(R.id.mission_review);
		missionImage = (ImageView) findViewById(R.id.mission_imgurl);

		currentUser = MyApplication.getInstance().getuser();
		userEmail = currentUser.getuseremail();
		System.out.println(userEmail + "ZZZZZZZZZZZZZZz");
		userPassword = currentUser.getpassword();
		ImageLoader loader = new ImageLoader(this);
		descriptionLoader = new HtmlImageGetter(this, missionDetail);
		// A task id sent as a String makes getIntExtra return its default 0, so it is parsed from
		// the String extra instead; e.g. "57" gives 57, while a missing or non-numeric value
		// leaves 0 and the request still goes out with it.
		int taskId=getIntent().getIntExtra("earnid", 0);
		if(taskId==0){
				try{
					taskId=Integer.parseInt(getIntent().getStringExtra("earnid"));
				}catch(Exception ex){
					
				}
		}
		progressDialog.show();
		EarnTaskApi.getEarnDetail(taskId, userEmail, userPassword,
				new MissionDetailCallback(this));
	}
}
