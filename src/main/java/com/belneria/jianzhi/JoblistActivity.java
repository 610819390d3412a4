/*
 * Shows a paged, pull-to-refresh list of jobs as a fragment, filtered by category, area and city
 * and ordered by one of three sort modes. Filter changes arrive from click handlers, picker
 * results in onActivityResult, the three-way switch, and city changes noticed on resume. Each
 * change ends in loadJobs, reloadJobs or fetchNewJobs, which pass the current filter fields to
 * JobApi with helper callback classes. A Baidu LocationClient, created in onCreateView before
 * initViews needs it, supplies coordinates that are cached in AppPrefs and reused; a fresh fix
 * reloads the list when sorting by distance. categoryIndex and sortMode are static, so they
 * outlive any one instance of the fragment.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.JobCardAdapter;
import belneria.network.JobApi;
import belneria.dialog.SearchDialog;
import belneria.model.CitySortAreamodel;
import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.ui.ListFooterView;
import belneria.ui.MyApplication;
import belneria.ui.MyFragment;
import belneria.ui.MyThreeSwitch;
import belneria.ui.pullToListview;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the header, filter labels and location row, and refresh from the
 * pull-to-refresh list; instance holds the most recently created fragment for static access.
 */
public class JoblistActivity extends MyFragment implements View.OnClickListener,
		belneria.ui.OnRefreshListener {
	/** 当前分类，默认为0 */
	public static int categoryIndex = 0;
	/** 当前排序方式，默认为0 */
	public static int sortMode = 0;
	ListFooterView footer;
	JobCardAdapter jobAdapter;
	pullToListview refreshList;
	ListView listView;
	private MyThreeSwitch sortSwitch;
	private MyApplication app;
	// 分页大小
	private int pageSize = 5;
	/**
	 * initViews replaces this with the city saved in AppPrefs, and checkCityChange compares it
	 * with prefs to detect a new city.
	 */
	private int cityId = 69;
	/** 当两次请求过滤不一样时，则会更新此字段，才触发从后台请求数据的动作 */
	String lastQuery = "";
	List<joblist> jobs;
	List<joblist> filteredJobs;
	// 区域id
	int areaId = 0;
	private TextView gpsText;
	private TextView gpsAddrText;
	private ImageView gpsAddrImage;
	private TextView categoryText;
	boolean needReload = true;
	private String cityName = "石家庄";
	Map<Integer, String> categoryMap = null;
	Map<Integer, String> areaMap = null;
	// 分页索引
	int page = 1;
	private View searchView;
	static TextView classifyAddrText;
	private static TextView changeCityText;
	// 百度地图api
	private LocationClient locationClient;
	/**
	 * Registered with locationClient in onCreateView; it is the only code that writes fresh
	 * coordinates and sets locating back to true.
	 */
	private LocationReceiver locationReceiver = new LocationReceiver();
	Context context;
	private belneria.ui.LoadingDialog loadingDialog;
	int userId = 0;
	/**
	 * A 0 in latitude or longitude means no saved fix, and initViews then starts a location
	 * request.
	 */
	float latitude;
	float longitude;
	AppPrefs prefs;
	Handler uiHandler = new JoblistHandler(this);
	/**
	 * Hosts timeoutTask, which loadJobs reschedules 5 seconds after each new request.
	 */
	Handler requestHandler = new JoblistRequestHandler(this);

	/** 用于比较两个补充列表中的jobitem是否相同 */
	int indexOfJob(List<joblist> list, joblist job) {
		// Returns the index of the last element whose id equals job's id, or -1 if none matches.
		// Null entries are skipped, so a null job always gives -1.
		int pos = -1;
		for (int i = 0; i < list.size(); i++) {
			joblist item = list.get(i);
			if (item == null || job == null) {
				continue;
			}
			if (item.getid() == job.getid()) {
				pos = i;
			}
		}
		return pos;
	}

	private void initViews(View view) {
		// context must be set first because prefs, the area lookup and showLoading all use it.
		context = getActivity();
		// 如果user不为null，而且user的id大于0，就说明用户已登录了
		app = (MyApplication) getActivity().getApplication();
		usermodel user = app.getuser();
		// userId stays 0 for a logged-out user, which stops LocationReceiver from uploading the
		// location.
		if (user != null && user.getuid() > 0) {
			userId = user.getuid();
		}
		// 不要频繁创建，可在这里做个缓存，每次检查一下，如果是空就再创建就好了
		if (categoryMap == null) {
			categoryMap = new CitySortAreamodel().getsortdic();
		}
		// 用shareprefs来取最后一次定位的地点跟城市
		prefs = new AppPrefs(context, "saveUser");
		cityId = prefs.getCityId();
		cityName = prefs.getCityName();
		latitude = prefs.getLat();
		longitude = prefs.getLng();

		addrLayout = view.findViewById(R.id.addrlayout);
		gpsLayout = view.findViewById(R.id.gpslayout);
		nearLinear = view.findViewById(R.id.nearlinear); //地址处 找附近兼职 linearlayout
		searchView = view.findViewById(R.id.home_search); //打开搜索的对话框
		searchView.setOnClickListener(this);
		nearLinear.setOnClickListener(this);
		gpsAddrText = (TextView) view.findViewById(R.id.list_gps_addr); //位置地址
		gpsAddrImage = (ImageView) view.findViewById(R.id.list_gps_addrimg); //位置定位的状态（旋转菊花）
		gpsAddrText.setText(prefs.getGroupAddr());
		gpsAddrImage.setOnClickListener(this);
		gpsText = (TextView) view.findViewById(R.id.list_gps);  //附近找兼职
		sortSwitch = (MyThreeSwitch) view.findViewById(R.id.joblist_switch);

		gpsText.setOnClickListener(this);

		// 没有保存过坐标时开始定位
		if (latitude == 0 || longitude == 0) {
			locationClient.start();
			locationClient.requestLocation();
		}

		// Area choices depend on the city, so they are loaded only after cityId is read from
		// prefs.
		areaMap = CitySortAreamodel.getareadic(context, cityId);
		listView = (ListView) view.findViewById(R.id.listview_job);
		footer = new ListFooterView(context);

		//城市改变的名字
		changeCityText = (TextView) view.findViewById(R.id.main_changecity);
		changeCityText.setText(prefs.getCityName());
		changeCityText.setOnClickListener(this);
		showLoading();

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new JoblistItemClickListener(this));
		listView.setOnScrollListener(new JoblistScrollListener(this));
		categoryText = (TextView)view.findViewById(R.id.classify_type_txt); //类别
		classifyAddrText = (TextView)view.findViewById(R.id.classify_addr_txt); //地址
		categoryText.setOnClickListener(this);
		// Category 0 keeps the layout's label; a non-zero static categoryIndex from an earlier
		// instance is shown by its name.
		if (categoryIndex > 0) {
			categoryText.setText(categoryMap.get(categoryIndex));
		}
		classifyAddrText.setOnClickListener(this);
		refreshList = (pullToListview) view
				.findViewById(R.id.listview_pulltorefresh);
		refreshList.setOnRefreshListener(this);
		// page is reset so the first request asks for page 1. sortMode 0 maps to "Default", 1 to
		// "Newest" and any other value to "Near", the same mapping checkCityChange and onRefresh
		// use.
		page = 1;
		if (sortMode == 0) {  //默认显示
			sortSwitch.setSelectedIndex(0);
			loadJobs("Default");
		} else if (sortMode == 1) {
			sortSwitch.setSelectedIndex(1);
			loadJobs("Newest");
		} else {
			sortSwitch.setSelectedIndex(2);
			loadJobs("Near");
		}
		sortSwitch.setOnSwitchListener(new JoblistSwitchListener(this));
	}

	
	void loadJobs(String action) {
		// Every filter value goes into the key. For example, "Default", page 1, category 0, area
		// 0, city 69, 0.0, 0.0 and size 5 give "Default,1,0,0,69,0.0,0.0,5". An identical key
		// returns at once, with no request and no new timeout.
		String queryKey = String.format(
				"%1$s,%2$s,%3$s,%4$s,%5$s,%6$s,%7$s,%8$s", action, page,
				categoryIndex, areaId, cityId, latitude, longitude, pageSize);
		// 如果跟上次查询时相同，则啥也不做
		if (!lastQuery.equals(queryKey)) {
			lastQuery = queryKey;
		} else {
			return;
		}
		// Removing the pending run first leaves at most one timeoutTask queued, so the 5-second
		// delay counts from the latest request.
		requestHandler.removeCallbacks(timeoutTask);
		requestHandler.postDelayed(timeoutTask, 5000);
		JobApi.requestJobListByFilter(action, page, categoryIndex, areaId,
				cityId, latitude, longitude, 0, pageSize, "",
				new JoblistPageCallback(this));
	}

	private void fetchNewJobs(String action) {

		// Always asks for page 1 and skips both the lastQuery check and the timeout, so pulling to
		// refresh repeats the request even when the filters are unchanged.
		JobApi.requestJobListByFilter(action, 1, categoryIndex, areaId, cityId,
				latitude, longitude, 0, pageSize, "", new JoblistNewCallback(
						this));

	}

	final void showLoading() {
		// The dialog is created lazily and reused. It is not shown when context is unset or the
		// activity is finishing.
		if (context != null) {
			if (loadingDialog == null) {
				loadingDialog = new belneria.ui.LoadingDialog(context);
			}
			if (!this.getActivity().isFinishing()) {
				loadingDialog.show();
			}
		}
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			if (!this.getActivity().isFinishing()) {
				loadingDialog.cancel();
			}
		}
	}

	final void reloadJobs() {
		// Shows the dialog, then hands the reload to a new JoblistLoadThread instead of calling
		// loadJobs directly.
		showLoading();
		new JoblistLoadThread(this).start();
	}

	/**
	 * 回到主页时检查城市是否改变，改变了就重新加载列表
	 */
	public void checkCityChange() {

		// Work happens only when the city in prefs differs. The new cityId changes the lastQuery
		// key, so loadJobs will not return early.
		if (prefs.getCityId() != cityId) {
			cityId = prefs.getCityId();
			cityName = prefs.getCityName();

			changeCityText.setText(cityName);
			areaMap = CitySortAreamodel.getareadic(context, cityId);
			// an area of the old city doesn't filter the new one
			areaId = 0;
			classifyAddrText.setText("不限");

			page = 1;
			if (sortMode == 0) {
				loadJobs("Default");
			} else if (sortMode == 1) {
				loadJobs("Newest");
			} else {
				loadJobs("Near");
			}
		}

	}

	private View addrLayout;
	private View gpsLayout;
	private View nearLinear;

	/**
	 * Any value other than 0 or 1 selects the third switch position. The static field is written
	 * before reloadJobs so the reload sees the new mode.
	 */
	public void setSortMode(int sortMode) {
		JoblistActivity.sortMode = sortMode;
		if (sortMode == 0) {
			sortSwitch.setSelectedIndex(0);
		} else if (sortMode == 1) {
			sortSwitch.setSelectedIndex(1);
		} else {
			sortSwitch.setSelectedIndex(2);
		}
		reloadJobs();
	}

	/**
	 * Picking a category also resets the order to default sorting, and reloads through
	 * setSortMode.
	 */
	public void setCategory(int categoryId, String name) {
		categoryIndex = categoryId;
		categoryText.setText(name);
		setSortMode(0);
	}

	@Override
	public void onRefresh(pullToListview view) {
		if (sortMode == 0) {
			fetchNewJobs("Default");
		} else if (sortMode == 1) {
			fetchNewJobs("Newest");
		} else {
			fetchNewJobs("Near");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 33 is the category picker, 44 the area picker
		// and 55 the sort picker, as started in onClick.
		switch (resultCode) {
		case 33: {
			Bundle bd = data.getExtras();
			if (bd != null && bd.containsKey("index")) {
				int index = bd.getInt("index");
				// index is a position in the list the picker showed, which onClick built from
				// categoryMap.values(). keySet() of the same map iterates in the same order, so
				// the key at that position is the chosen category id.
				List keys = new ArrayList(categoryMap.keySet());
				categoryIndex = Integer.parseInt(keys.get(index)
						.toString());
				categoryText.setText(bd.getString("name"));

				needReload = true;
				// 重新加载
				reloadJobs();
			}
			break;
		}
		case 44: {
			Bundle bd = data.getExtras();
			if (bd != null && bd.containsKey("index")) {
				int index = bd.getInt("index");
				// Same position-to-key mapping as for categories, this time over areaMap.
				List keys = new ArrayList(areaMap.keySet());

				areaId = Integer.parseInt(keys.get(index).toString());
				classifyAddrText.setText(bd.getString("name"));
				needReload = true;
				// 加载目标区域的兼职列表
				reloadJobs();
			}
			break;
		}
		case 55: {
			Bundle bd = data.getExtras();
			if (bd != null && bd.containsKey("index")) {
				int index = bd.getInt("index");
				// Indexes 0 and 1 select default and newest and leave pageSize alone. Indexes 2, 3
				// and 4 all select sort mode 2, with pageSize 3, 5 or 10. An index outside 0–4
				// leaves sortMode unchanged.
				switch (index) {
				case 0:
					// 默认排序
					sortMode = 0;
					break;
				case 1:
					// 最新排序
					sortMode = 1;
					break;
				case 2:
					pageSize = 3;
					sortMode = 2;
					break;
				case 3:
					pageSize = 5;
					sortMode = 2;
					break;
				case 4:
					pageSize = 10;
					sortMode = 2;
					break;
				}
				reloadJobs();
				gpsText.setText(bd.getString("name"));
				needReload = true;
				reloadJobs();
			}
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_changecity:
			Intent intent = new Intent(context, CityActivity.class);
			intent.putExtra("type", "back");
			startActivity(intent);
			break;
		case R.id.home_search:
			SearchDialog searchDialog = new SearchDialog(context);
			searchDialog.show();
			// The dialog is widened to the full display width after it is shown.
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = searchDialog.getWindow()
					.getAttributes();
			params.width = display.getWidth();
			searchDialog.getWindow().setAttributes(params);
			break;
		case R.id.list_gps:
			// A position in this array is the index that comes back with result 55.
			String[] body = new String[] { "默认排序", "最新排序", "附近3km", "附近5km", "附近10km" };
			intent = new Intent(context, ChoiceActivity.class);
			intent.putExtra("title", "请选择");
			intent.putExtra("body", body);
			intent.putExtra("type", 5);
			startActivityForResult(intent, 55);
			break;
		case R.id.classify_type_txt:
			// 分类选择
			String[] categoryNames = categoryMap.values().toArray(
					new String[categoryMap.size()]);
			intent = new Intent(context, ChoiceActivity.class);
			intent.putExtra("title", "请选择类别");
			intent.putExtra("body", categoryNames);
			intent.putExtra("type", 3);
			startActivityForResult(intent, 33);
			break;
		case R.id.classify_addr_txt:
			// 地址选择
			String[] areaNames = areaMap.values().toArray(
					new String[areaMap.size()]);
			intent = new Intent(context, ChoiceActivity.class);
			intent.putExtra("title", "请选择地区");
			intent.putExtra("body", areaNames);
			intent.putExtra("type", 4);
			startActivityForResult(intent, 44);
			break;
		case R.id.nearlinear:
			// locating is true while no request is pending. It is cleared here and set again in
			// onReceiveLocation, so taps during a pending request are ignored.
			if (locating) {
				locating = false;
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.tip);
				animation.setInterpolator(new LinearInterpolator()); // 设置动画的插入器
				if (animation != null) {
					gpsAddrImage.startAnimation(animation);
				}
				locationClient.start();
				locationClient.requestLocation();
			}
			break;
		default:
			break;
		}
	}

	public class LocationReceiver implements BDLocationListener {
		final JoblistActivity activity = JoblistActivity.this;

		@Override
		public void onReceiveLocation(final BDLocation location) {
			// 定位结束
			locating = true;
			if (location != null) {

				double latitude = location.getLatitude();
				double lng = location.getLongitude();
				// The fix is saved to prefs so later views can reuse it instead of requesting a
				// new one.
				prefs.setLat((float) latitude);
				prefs.setLng((float) lng);
				JoblistActivity.this.latitude = (float) latitude;
				JoblistActivity.this.longitude = (float) lng;
				String addr = location.getAddrStr();
				prefs.setGroupAddr(addr);
				gpsAddrText.setText(addr);
				// Only the nearby sort depends on position, so only it reloads from page 1. The
				// upload thread runs only for a logged-in user.
				if (sortMode == 2) {
					page = 1;
					loadJobs("Near");
					if (userId > 0) {
						new JoblistUploadLocationThread(this).start();
					}
				}

				// Stopping after one fix ends the repeated 800 ms updates configured in
				// onCreateView.
				if (locationClient != null) {
					locationClient.stop();
				}
			}
		}
	}

	/**
	 * requestHandler runs this after 5 seconds unless loadJobs reschedules it first.
	 */
	Runnable timeoutTask = new JoblistClearQueryTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private boolean locating = true;
	String refreshTip = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built before initViews, which may start it when no fix is saved.
		locationClient = new LocationClient(this.getActivity()
				.getApplicationContext());
		// 注册一个定位监听事件
		locationClient.registerLocationListener(locationReceiver);
		// 装配定位客户端属性
		LocationClientOption option = new LocationClientOption();
		// GPS is off and high-accuracy mode is on, with coordinates in bd09ll and updates every
		// 800 ms. Address text is required, which LocationReceiver shows and saves.
		option.setOpenGps(false);
		// 定位坐标的参数
		option.setCoorType("bd09ll");
		// 定位请求时间间隔
		option.setScanSpan(800);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		locationClient.setLocOption(option);

		instance = this;
		View view = inflater
				.inflate(R.layout.activity_joblist, null);
		initViews(view);
		needReload = true;
		instance = JoblistActivity.this;

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops location updates when the view goes away; the next onCreateView builds a new
		// client.
		locationClient.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A city changed in prefs while the fragment was hidden reloads the list here.
		checkCityChange();
	}

	public static JoblistActivity instance;

}
