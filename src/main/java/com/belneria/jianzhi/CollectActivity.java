/*
 * Shows the signed-in user's collected jobs in a list. onCreate takes the user from the
 * application object and the city and coordinates from the "saveUser" preferences. It then wires
 * the title bar, list click and scroll listeners to helper classes built with this activity, and
 * starts CollectLoadThread last. Those helpers can reach the package-private fields (jobs,
 * collectedJobs, hasMore, pageIndex, handler, adapter). fetchJobs sends the user id, offset and
 * stored coordinates to JobRequests.getMyCollection.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.SelectableJobListAdapter;
import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.network.JobRequests;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends StatActivity {
	usermodel user;
	/**
	 * Built during construction, before onCreate runs, and given this activity so its messages can
	 * reach the fields below.
	 */
	Handler handler = new CollectMessageHandler(this);
	List<joblist> jobs;
	List<joblist> collectedJobs;
	ListView jobListView;
	SelectableJobListAdapter adapter;
	TextView editButton;
	/**
	 * Placeholder until onCreate overwrites it from preferences; city below follows the same rule.
	 */
	int cityId= 69;

	TextView middleText;

	/**
	 * 返回收藏的工作列表
	 * 
	 * @param offset
	 *            当前加载应从何处开始
	 * @param cityId
	 *            未使用
	 * @return 未登录时返回空列表
	 */
	final List<joblist> fetchJobs(int offset, int cityId) {
		List<joblist> result = new ArrayList<joblist>();
		// Reset on every fetch. The cityId argument is ignored and paging goes by offset alone.
		hasMore = true;
		if (user != null)
			return JobRequests.getMyCollection(user.getuid(), offset,latitude,longitude );
		return result;
	}

	private AppPrefs userStore;
	private float latitude;

	private float longitude;
	private String city = "石家庄";
	int pageIndex = 0;
	boolean hasMore = true;// boolean变量值默认为false而非null!!!

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_msg_get);
		user=MyApplication.getInstance().getuser();

		// Same preference file name that CopyOfMapActivity reads, so both screens see the same
		// stored city and location.
		userStore = new AppPrefs(this, "saveUser");
		cityId = userStore.getCityId();
		city = userStore.getCityName();
		latitude = userStore.getLat();
		longitude = userStore.getLng();

		middleText=(TextView) findViewById(R.id.middle_text);

		titleView = (TextView) findViewById(R.id.content_bar_title);
		jobListView = (ListView) findViewById(R.id.listview_pushget_joblist);
		editButton = (TextView) findViewById(R.id.content_bar_right);
		editButton.setText("编辑");
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(new CollectEditClickListener(this));
		backView = findViewById(R.id.content_bar_back);
		backView.setOnClickListener(new CollectBackClickListener(this));
		titleView.setText("我的收藏");
		jobListView.setOnItemClickListener(new CollectItemClickListener(this));
		jobListView.setOnScrollListener(new CollectScrollListener(this));
		// Started only after every view, listener and location field is set, so whatever the
		// thread reaches through this activity is already filled.
		new CollectLoadThread(this).start();
	}

	private View backView;
	private TextView titleView;
}
