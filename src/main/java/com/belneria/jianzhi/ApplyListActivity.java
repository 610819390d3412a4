/*
 * Shows the jobs the logged-in user has applied for, in a list with a footer view. onCreate reads
 * the current user and the saved city and location from preferences, then sets up the back,
 * item-click and scroll listeners. Last, it starts a background load thread. onApply starts a
 * separate init thread. Paging fields such as pageIndex, jobs, pageJobs, hasMore, adapter and
 * handler have package access, so the helper classes that are given this activity can reach them.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.JobListAdapter;
import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.network.JobRequests;
import belneria.ui.StatActivity;
import belneria.ui.ListFooterView;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示用户申请的兼职职位
 *
 */
public class ApplyListActivity extends StatActivity implements JobListAdapter.ApplyListener {
	ListView listView;
	private TextView titleTextView;
	private TextView rightTextView;
	TextView middleTextView;
	private View backView;
	
	/**
	 * These defaults hold only until onCreate overwrites them with the values from preferences.
	 */
	int cityId = 69;
	private String city = "石家庄";
	private float latitude;
	private float longitude;

	int pageIndex = 0;
	List<joblist> jobs;
	List<joblist> pageJobs;
	boolean hasMore = true;
	JobListAdapter adapter;
	ListFooterView footerView;

	/**
	 * Built with this activity during field initialization, before onCreate runs.
	 */
	Handler handler = new ApplyListHandler(this);
	private usermodel user;
	private AppPrefs prefs;

	
	/**
	 * Marks more pages as available on every call. Only start is sent; cityId is not. Without a
	 * logged-in user it returns an empty list and makes no request.
	 */
	final List<joblist> loadJobs(int start, int cityId) {
		hasMore = true;
		if(user != null){
			return JobRequests.getApplyList(user.getuserid(), user.getchannelid(), user.getuseremail(), user.getpassword(), start);
		}else {
			return new ArrayList<joblist>();
		}
	}

	@Override
	public void onApply() {
		
		// Each apply callback starts a new init thread with this activity.
		new ApplyListInitThread(ApplyListActivity.this).start();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_msg_get);
		// May be null; loadJobs then returns an empty list instead of sending a request.
		user = MyApplication.getInstance().getuser();
		
		prefs = new AppPrefs(this, "saveUser");
		
		cityId = prefs.getCityId();
		city = prefs.getCityName();
		latitude = prefs.getLat();
		longitude = prefs.getLng();
		
		
		middleTextView = (TextView) findViewById(R.id.middle_text);
		rightTextView = (TextView) findViewById(R.id.content_bar_right);
		titleTextView = (TextView) findViewById(R.id.content_bar_title);
		listView = (ListView) findViewById(R.id.listview_pushget_joblist);
		
		footerView = new ListFooterView(this);
		
		// Added while no adapter is set, which older Android versions require for footers.
		listView.addFooterView(footerView);
		
		backView = findViewById(R.id.content_bar_back);
		backView.setOnClickListener(new ApplyListBackListener(this));
		titleTextView.setText("申请管理");

		listView.setOnItemClickListener(new ApplyListItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		
		// The first load starts only after every view and listener above exists.
		new ApplyListLoadThread(this).start();
		

	}
}
