/*
 * Lists jobs in one of several modes chosen by the "types" extra: pushed recommendations,
 * recommendations by category, favourites, or a search screen. "我的申请" is handed to
 * ApplyListActivity instead. onCreate reads the saved city and coordinates from AppPrefs, wires
 * the bar, search box and list listeners, then calls loadList for page 1. JobApi reports to
 * onSuccess, which parses the response and posts message 0 for a first page or 1 for an extra page
 * to handler. onResume picks up a city that was changed in the saved prefs elsewhere.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.JobCardAdapter;
import belneria.adapter.JobListAdapter2;
import belneria.callback.ApiClient;
import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.network.JobApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 接收中心
 */
public class PushMsgGetActivity extends StatActivity implements ApiClient.Callback {
	private Button backButton;
	private TextView titleView;
	ListView jobListView;
	JobListAdapter2 jobAdapter;
	JobCardAdapter recordAdapter;
	List<joblist> jobs;
	List<joblist> moreJobs;

	Handler handler = new PushMsgHandler(this);

	int pageNo = 0;

	boolean searchMode = false;
	boolean hasMore = false;

	/**
	 * Stays at -1 unless onCreate sets -2 for favourites or 1 for applications.
	 */
	int selectedType = -1;
	float latitude;
	float longitude;
	private usermodel user;
	Boolean pending = false;
	int cityId = 69;	
	private String city = "石家庄";
	private TextView rightButton;	
	private AppPrefs prefs;

	private View searchLayout;
	private Button searchButton;
	EditText searchInput;


	/**
	 * Each mode string sends at most one request, and the checks are independent, so a "types"
	 * value matching none of the four, such as "兼职搜索", sends nothing. Every branch passes this
	 * activity as the callback, and the user branches read credentials from user, which must be
	 * non-null there.
	 */
	final void loadList(int page, int cityId) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String type = bundle.getString("types");
		if (type.equals("今日兼职消息推荐")) {
			JobApi.requestJobListByIds(bundle.getString("ids"), 0, cityId,
					page, latitude, "Push", longitude, this);
		}

		if (type.equals("我的申请")) {
			JobApi.requestApplyJobs(user.getuseremail(), user.getpassword(),
					user.getuserid(), user.getchannelid(), page, latitude, longitude, this);
		}

		// The literal "types" selects recommendation by category: the category comes from the int
		// extra "type", and the source tag is "Recommend" instead of "Push".
		if (type.equals("types")) {
			JobApi.requestJobListByIds("", bundle.getInt("type"), cityId,
					page, latitude, "Recommend", longitude, this);
		}

		if (type.equals("我的收藏")) {
			JobApi.requestFavoriteJobs(user.getuseremail(), user.getpassword(),
					user.getuserid(), user.getchannelid(), page, latitude, longitude, this);
		}
	}

	@Override
	public void onSuccess(String response) {
		// A response counts as a first page while jobs is null or empty, so if page 1 comes back
		// empty, the next response replaces jobs instead of going to moreJobs.
		if (jobs == null || jobs.size() == 0) {
			jobs = JobApi.parseJobList(response);
			handler.sendEmptyMessage(0);
		} else {
			moreJobs = JobApi.parseJobList(response);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(String message) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_msg_get);

		user = ((MyApplication) getApplication()).getuser();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must include "types", because getString and the equals calls below run on it
		// without a null check.
		String type = bundle.getString("types");
		
		prefs = new AppPrefs(this, "saveUser");		

		// These prefs values replace the field defaults before any request uses cityId, latitude
		// or longitude.
		cityId = prefs.getCityId();
		city = prefs.getCityName();
		latitude = prefs.getLat();
		longitude = prefs.getLng();

		backButton = (Button) this.findViewById(R.id.content_bar_back);
		rightButton = (TextView) this.findViewById(R.id.content_bar_right);
		titleView = (TextView) this.findViewById(R.id.content_bar_title);
		jobListView = (ListView) this.findViewById(R.id.listview_pushget_joblist);		

		searchLayout = this.findViewById(R.id.list_search_layout);
		searchButton = (Button) this.findViewById(R.id.list_search_btn);
		searchInput = (EditText) this.findViewById(R.id.list_search_txt);
		
		rightButton.setOnClickListener(new CityClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		if (type.equals("我的收藏")) {
			selectedType = -2;
		}

		if (type.equals("我的申请")) {
			Intent myintent = new Intent(this, ApplyListActivity.class);
			myintent.putExtra("types", "我的申请");
			startActivity(myintent);
			
			// Calling finish() does not return from onCreate, so selectedType is still set and
			// loadList below still runs.
			finish();
			selectedType = 1;
		}

		if (type.equals("兼职搜索")) {
			searchLayout.setVisibility(View.VISIBLE);
			searchMode = true;
			// A "text" extra pre-fills the search box, and the search button gets its listener
			// only in this mode.
			if (bundle.containsKey("text")) {
				String text = bundle.getString("text");
				searchInput.setText(text);
			}
			searchButton.setOnClickListener(new SearchClickListener(this));
		}
		loadList(1, cityId);

		titleView.setText(type);
		// A "title" extra overrides the mode string shown as the title.
		if (bundle.containsKey("title")) {
			String title = bundle.getString("title");
			titleView.setText(title);
		}

		// 点关闭按钮
		backButton.setOnClickListener(new PushMsgGetCloseListener(this));

		// job list中的item
		jobListView.setOnItemClickListener(new JobItemClickListener(this));

		// 点击加载更多
		jobListView.setOnScrollListener(new JobListScrollListener(this));

	}

	private Handler loadHandler = new PushMsgAppendHandler(this);


	@Override
	public void onResume() {
		super.onResume();

		// 检测到城市有修改
		if (prefs.getCityId() != cityId) {
			cityId = prefs.getCityId();
			city = prefs.getCityName();
			rightButton.setText(city);
		}

	}

}
