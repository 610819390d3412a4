/*
 * Lists the current user's applied missions under three tabs, each mapped to a status code sent
 * with the request. onCreate takes the user's email and password from the application object,
 * wires the back button and the three TexthasLine tabs to onClick, then loads the completed tab
 * (status 1) as the default. A tab click stores its status, reloads through loadMissions and
 * recolours every tab's title and underline so that only the chosen one looks selected.
 */
package com.belneria.jianzhi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.EarnMissionAdapter;
import belneria.model.Earn_Phone_Model;
import belneria.model.usermodel;
import belneria.network.EarnMissionApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.ui.TexthasLine;

import com.jianzhiku.jianzhi.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MissionAppliedActivity extends StatActivity implements View.OnClickListener{
	private TexthasLine completedTab,working,failure;
	ListView listView;
	private String userEmail, userPassword;
	List<Earn_Phone_Model> missions;
	Context context;
	EarnMissionAdapter adapter;
	private int status=1; //0:办理中  1:办结  -1:拒绝
	Handler handler=new AppliedListHandler(this);
	
	/**
	 * Reads the status field at call time, so each tab sets status before calling it; every call
	 * passes a new AppliedListCallback holding this activity.
	 */
	private void loadMissions(){
		EarnMissionApi.applyMission(userEmail, userPassword, status, new AppliedListCallback(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		usermodel user = MyApplication.getInstance().getuser();
		userEmail = user.getuseremail();
		userPassword = user.getpassword();
		setContentView(R.layout.activity_missionapplied);
		((TextView) findViewById(R.id.content_bar_title)).setText("已申请任务");
		findViewById(R.id.content_bar_back).setOnClickListener(this);
		working = (TexthasLine) findViewById(R.id.working);
		completedTab = (TexthasLine) findViewById(R.id.completed);
		failure = (TexthasLine) findViewById(R.id.failure);
		working.setOnClickListener(this);
		completedTab.setOnClickListener(this);
		failure.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview); // 获取listview控件
		// The field starts at 1, so this first load matches the completed tab that the next lines
		// mark as selected; changing the initial status means changing these colours too.
		loadMissions();
		working.setTitleColor(R.color.text_unselected);
		completedTab.setTitleColor(R.color.text_selected);
		failure.setTitleColor(R.color.text_unselected);
		working.setLineColor(R.color.ui_color_line);
		completedTab.setLineColor(R.color.line_selected);
		failure.setLineColor(R.color.ui_color_line);
		// Item clicks go to a separate listener object holding this activity, not to onClick.
		listView.setOnItemClickListener(new AppliedItemClickListener(this));
	}
	

	@Override
	public void onClick(View v) {
		// Only the back button and the three tabs are routed here; any other view id falls through
		// the switch and does nothing.
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.working:
			status = 0;
			loadMissions();
			working.setTitleColor(R.color.text_selected);
			completedTab.setTitleColor(R.color.text_unselected);
			failure.setTitleColor(R.color.text_unselected);
			working.setLineColor(R.color.line_selected);
			completedTab.setLineColor(R.color.ui_color_line);
			failure.setLineColor(R.color.ui_color_line);
			break;
		case R.id.completed:
			status = 1;
			loadMissions();
			working.setTitleColor(R.color.text_unselected);
			completedTab.setTitleColor(R.color.text_selected);
			failure.setTitleColor(R.color.text_unselected);
			working.setLineColor(R.color.ui_color_line);
			completedTab.setLineColor(R.color.line_selected);
			failure.setLineColor(R.color.ui_color_line);
			break;
		case R.id.failure:
			status = -1;
			loadMissions();
			working.setTitleColor(R.color.text_unselected);
			completedTab.setTitleColor(R.color.text_unselected);
			failure.setTitleColor(R.color.text_selected);
			working.setLineColor(R.color.ui_color_line);
			completedTab.setLineColor(R.color.ui_color_line);
			failure.setLineColor(R.color.line_selected);
			break;
		}
	}
}
