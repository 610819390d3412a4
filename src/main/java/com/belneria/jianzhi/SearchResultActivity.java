/*
 * Shows job search results for a keyword. onCreate reads the saved city and coordinates, then
 * requests page 1 of the Search list with SearchInitCallback. SearchScrollListener asks for
 * further pages. The callbacks, SearchResultHandler and the listeners share jobList, moreJobs,
 * jobAdapter, footer, page and hasMore through package-private fields.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.JobCardAdapter;
import belneria.model.joblist;
import belneria.network.JobApi;
import belneria.ui.ListFooterView;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 兼职搜索结果
 * 由SearchDialog打开，extra "name"为搜索关键字
 */
public class SearchResultActivity extends StatActivity {
	ListView listView;
	private TextView titleTextView;
	private Button backButton;

	List<joblist> jobList;
	List<joblist> moreJobs;
	JobCardAdapter jobAdapter;
	// 底部"加载中..."，最后一页时变为"没有更多了"
	ListFooterView footer;

	/**
	 * Results are applied on the main thread through this handler.
	 */
	Handler uiHandler = new SearchResultHandler(this);

	int page = 0;
	// Must start true: the scroll listener asks for page 2 only while it is set.
	boolean hasMore = true;
	// Holds the city id, which SearchScrollListener sends as cityid.
	int cityId;
	float latitude;
	float longitude;
	String keyword;

	private AppPrefs prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_msg_get);

		// getStringExtra returns null when "name" is absent; the value becomes both the title and
		// the search text.
		keyword = getIntent().getStringExtra("name");

		prefs = new AppPrefs(this, "saveUser");
		// City and coordinates are read once here, and later requests use these copies rather than
		// the prefs.
		cityId = prefs.getCityId();
		latitude = prefs.getLat();
		longitude = prefs.getLng();

		backButton = (Button) findViewById(R.id.content_bar_back);
		titleTextView = (TextView) findViewById(R.id.content_bar_title);
		listView = (ListView) findViewById(R.id.listview_pushget_joblist);
		footer = new ListFooterView(this);

		titleTextView.setText(keyword);
		backButton.setOnClickListener(new SearchResultCloseListener(this));
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		// Further pages are requested from scroll events through SearchScrollListener, which reads
		// the fields above.
		listView.setOnScrollListener(new SearchScrollListener(this));

		// 第一页
		JobApi.requestJobListByFilter("Search", 1, 0, 0, cityId, latitude, longitude, 0, 0,
				keyword, new SearchInitCallback(this));
	}
}
