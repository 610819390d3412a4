/*
 * Shows a paged list of earn tasks for the logged-in user, filtered by a three-way switch.
 * initViews reads the app's versionCode and the tab in MainTabActivity.jobTab, maps the tab to
 * taskType, then calls loadJobs. Page 1 shows the loading dialog, resets hasMore and reports to
 * HomeJobListCallback; later pages report to HomeJobRecommendCallback. page, taskType and hasMore
 * are shared with the listeners and callbacks that receive this fragment. The lifecycle overrides
 * only log.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import belneria.adapter.ThirdListAdapter;
import belneria.model.ThirdListModel;
import belneria.model.usermodel;
import belneria.network.EarnTaskApi;
import belneria.ui.ListFooterView;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.MyThreeSwitch;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeJobFragment extends Fragment
{
	private MyThreeSwitch typeSwitch;
	ListView jobListView;
	ThirdListAdapter jobAdapter;
	LoadingDialog loadingDialog;
	ListFooterView footer;
	/**
	 * loadJobs treats page 1 as a fresh load and any other value as a further page.
	 */
	int page = 1;
	List<ThirdListModel> jobList = new ArrayList<ThirdListModel>();
	List<ThirdListModel> cachedJobs = new ArrayList<ThirdListModel>();
	String versionCode;
	boolean hasMore = true;
	Context context;
	private usermodel user;
	/**
	 * The task type asked for: left 2, middle 0, right 1 (as HomeTabSwitchListener sets it).
	 */
	int taskType = 2;
	Handler handler = new HomeJobFragmentHandler(this);
	int tabType;

	private void initViews(View view) 
	{
		context = getActivity();
		loadingDialog = new LoadingDialog(context);
		page = 1;
		user = MyApplication.getInstance().getuser();
		typeSwitch = (MyThreeSwitch) view.findViewById(R.id.switch_type);
		PackageInfo pi = null;
		PackageManager pm = context.getPackageManager();
		try 
		{
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		footer = new ListFooterView(context);
		// The version code is sent as text with every list request.
		versionCode = pi.versionCode + "";
		tabType = MainTabActivity.jobTab;
		// Tab values above 3 fall back to 0.
		if (tabType > 3) tabType = 0;
		System.out.println(tabType + "ll" + MainTabActivity.jobTab);
		typeSwitch.setSelectedIndex(tabType);
		// Maps tab 0 to type 2, tab 1 to type 0, and any other tab to type 1. For example, jobTab
		// 5 gives tabType 0, so taskType is 2.
		taskType = tabType == 0 ? 2 : tabType == 1 ? 0 : 1;
		typeSwitch.setOnSwitchListener(new HomeTabSwitchListener(this));
		jobListView = (ListView) view.findViewById(R.id.joblist_listview);
		// page was reset to 1 above, so this first call takes the fresh-load path.
		loadJobs();
		jobListView.setOnItemClickListener(new HomeJobItemClickListener(this));
		jobListView.setOnScrollListener(new HomeJobScrollListener(this));
	}


	final void loadJobs() 
	{
		if (page == 1) 
		{
			if (loadingDialog != null) 
			{
				loadingDialog.show();
			}
			hasMore = true;
			// Both latitude and longitude are sent as 0, and page 1 is hard-coded here.
			EarnTaskApi.getEarnList(user.getuseremail(), user.getpassword(),
					0.0F, 0.0F, 1, taskType, versionCode, new HomeJobListCallback(this));
		} 
		else 
		{
			// Later pages leave hasMore unchanged and use a different callback than the first
			// page.
			EarnTaskApi.getEarnList(user.getuseremail(), user.getpassword(),
					0.0F, 0.0F, page, taskType, versionCode, new HomeJobRecommendCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view=inflater.inflate(R.layout.activity_homejob, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		System.out.println("destory");
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		System.out.println("pause");
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		System.out.println("resume");
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		System.out.println("start");
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		System.out.println("stop");
	}
}
