/*
 * Lists part-time jobs near the device. Views and a Baidu location client are set up in
 * onCreateView. When a fix arrives, the callback stores the address and coordinates in prefs and
 * posts messages 4 and 0 to NearHandler, then stops the client. The sort, distance and address
 * rows open list dialogs, or request a new fix, whose listeners receive this fragment.
 * Pull-to-refresh starts NearRefreshThread, and onPause drops the pending handler messages 0, 1, 2
 * and 4.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.adapter.JobListAdapter2;
import belneria.db.TimeStore;
import belneria.db.UserStore;
import belneria.model.CitySortAreamodel;
import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.ui.DialogUtil;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.MyFragment;
import belneria.ui.pullToListview;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jianzhiku.jianzhi.R;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class NearActivity extends MyFragment implements View.OnClickListener, belneria.ui.OnRefreshListener {
	
	static CitySortAreamodel citySortModel = new CitySortAreamodel();
	View      addrImgView;
	Context   context;
	AppPrefs  prefs;
	ListView  listView;
	TextView  titleView;
	TextView  sortView;
	TextView  gpsView;
	TextView  addrView;
	pullToListview  pullListView;
	List<joblist> jobList = null;
	JobListAdapter2 jobAdapter;
	List<joblist> jobs;
	
	LocationClient  locationClient = null;
	public LocationCallback locationListener = new LocationCallback();
	/**
	 * Handles a single fix, then stops the client; tapping the address row starts it again.
	 */
	public class LocationCallback implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// A failure while storing or formatting the address only shows a toast; the
				// coordinates below are still saved.
				try {
					prefs.setGroupAddr(location.getAddrStr());
					currentAddress = "当前位置：" + location.getAddrStr();
					handler.sendEmptyMessage(4);
				} catch (Exception e) {
					Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
				}
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Stored as floats, so the saved coordinates keep less precision than the doubles
				// kept in the fields.
				prefs.setLat((float) latitude);
				prefs.setLng((float) longitude);
				handler.sendEmptyMessage(0);
				if (locationClient != null) {
					locationClient.stop();
				}
			}
		}
	}

	String    currentAddress;
	double    latitude = 0;
	double    longitude = 0;
	/**
	 * Search radius in kilometres; the distance dialog offers 1, 2, 5 or 10.
	 */
	double    radiusKm = 5;  // 5 公里
	int       pageIndex = 0;
	boolean   hasMore = true;
	/**
	 * Built once per instance from the shared static model; the sort dialog lists its values in
	 * the map's iteration order.
	 */
	Map <Integer, String> sortMap = citySortModel.getsortdic();
	Date      lastUpdate;
	int       sortIndex = 0;
	String    userId = "";
	String    channelId = "";
	String    userEmail = "";
	String    userPassword = "";
	LoadingDialog loadingDialog;

	/**
	 * Linear scan that keeps overwriting the match, so it returns the last index whose id equals
	 * the job's id (compared with ==), or -1. For ids [7, 3, 7] and a job with id 7 it returns 2.
	 * A null job or null entries never match.
	 */
	final int indexOfJob(List <joblist> jobs, joblist job) {
		int index = -1;
		for (int i = 0; i < jobs.size(); i ++) {
			joblist current = jobs.get(i);
			if (current != null && job != null) {
				if (current.getid() == job.getid()) {
					index = i;
				}
			}
		}
		return index;
	}

	private void initViews(View v) {
		lastUpdate = new Date();
		listView = (ListView) v.findViewById(R.id.listview_pushget_joblist);
		titleView = (TextView) v.findViewById(R.id.content_bar_title);
		sortView = (TextView) v.findViewById(R.id.list_sort);
		gpsView = (TextView) v.findViewById(R.id.list_gps);
		addrView = (TextView) v.findViewById(R.id.list_gps_addr);
		context = getActivity();
		usermodel user = new UserStore(context).loadUser();
		if (user != null) {
			userId = user.getuserid();
			channelId = user.getchannelid();
			userEmail = user.getuseremail();
			userPassword = user.getpassword();
		}
		
		MyApplication app = (MyApplication) getActivity().getApplication();
		// One-shot flag on the application: the first view creation records the time and checks
		// GPS, then clears it so later creations skip this.
		if (app.ready) {
			app.ready = false;
			new TimeStore(context).recordTime();
			isGpsEnabled();
		}

		pullListView = (pullToListview) v.findViewById(R.id.listview_pulltorefresh);
		pullListView.setOnRefreshListener(this);

		sortView.setOnClickListener(this);
		gpsView.setOnClickListener(this);
		addrView.setOnClickListener(this);
		addrImgView = v.findViewById(R.id.list_gps_addrimg);
		addrImgView.setOnClickListener(this);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		titleView.setText("附近兼职");

		listView.setOnItemClickListener(new NearItemClickListener(this));
		listView.setOnScrollListener(new NearScrollListener(this));

		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Scan span 800 ms with bd09ll coordinates and full address; the callback stops the client
		// after the first fix.
		option.setScanSpan(800);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	private boolean isGpsEnabled() {
		LocationManager mLocationManager;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public void onRefresh(pullToListview view) {
		new NearRefreshThread(this).start();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.list_sort:
			// Resets paging before a new filter is chosen, so loading starts over.
			hasMore = true;
			String[] items = sortMap.values().toArray(new String[sortMap.size()]);
			int defaultItem = 0;
			DialogUtil.showListDialog(context, new NearSortChoiceListener(this, items), items, "请选择类别", defaultItem, 0);
			break;
		case R.id.list_gps:
			hasMore = true;
			// kms and itemKms are parallel arrays: choosing "2公里" at index 1 gives 2 km.
			int[] kms = { 1, 2, 5, 10 };
			String[] itemKms = { "1公里", "2公里", "5公里", "10公里" };
			DialogUtil.showListDialog(context, new NearDistanceChoiceListener(this, kms,
					itemKms), itemKms, "请选择距离", 0, 0);
			break;
		case R.id.list_gps_addr:
		case R.id.list_gps_addrimg:
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.tip);
			anim.setInterpolator(new LinearInterpolator());
			// The address row shows a locating message and restarts the client; the callback
			// replaces the text through handler message 4.
			if (anim != null) addrImgView.startAnimation(anim);
			addrView.setText("正在定位...");
			locationClient.requestLocation();
			locationClient.start();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nearlist, null);
		initViews(v);
		// Assigned only after initViews has already started the location client whose callback
		// writes to prefs.
		prefs = new AppPrefs(context, "saveUser");
		return v;
	}

	public Handler handler = new NearHandler(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		locationClient.stop();
	}

	@Override
	public void onPause() {
		// Pending messages 0, 1, 2 and 4 are dropped so that no queued update reaches the views
		// while paused.
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(4);
		super.onPause();
	}
}
