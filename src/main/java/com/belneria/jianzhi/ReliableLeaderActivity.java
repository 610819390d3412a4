/*
 * Page 1 of the list is requested in onCreate with LeaderListCallback; later pages go through
 * loadMoreLeaders with LeaderMoreCallback. The item click listener, scroll listener and callbacks
 * share page, hasMore, leaders, moreLeaders and the adapters through package-private fields. Every
 * request reads the uid from the MyApplication user and the city id from the saveUser prefs at
 * call time.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.LeaderListAdapter;
import belneria.adapter.MemberListAdapter;
import belneria.model.Leader;
import belneria.model.usermodel;
import belneria.network.LeaderTrackApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 队长列表。extra "type"（int 或数字字符串）为 1 时列出本城的靠谱队长，可入队或聊聊；
 * 其他值列出队员（为 0 时点一行和他聊天）。每页 20 条，滑到底加载下一页。
 */
public class ReliableLeaderActivity extends StatActivity implements
		View.OnClickListener {
	Context context;
	/**
	 * Sent as the list type with every request; 1 gives the leader title and any other value the
	 * member title.
	 */
	int mode = 1;
	/**
	 * Page index sent with each request, starting at 1.
	 */
	int page = 1;
	boolean hasMore = true;
	List<Leader> leaders;
	List<Leader> moreLeaders;
	LeaderListAdapter leaderAdapter;
	MemberListAdapter memberAdapter;
	ListView leaderListView;
	TextView middleText;

	private usermodel user;
	private AppPrefs prefs;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		}
	}

	/**
	 * 请求第 page 页，结果由 LeaderMoreCallback 追加到列表
	 */
	final void loadMoreLeaders() {
		// Sends the page field as it stands, so page must be advanced before calling, or the same
		// page is fetched again.
		LeaderTrackApi.getLeaderList(user.getuid(), page, prefs.getCityId(), mode,
				new LeaderMoreCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		user = MyApplication.getInstance().getuser();
		prefs = new AppPrefs(this, "saveUser");

		Bundle b = getIntent().getExtras();
		// type may be an int or a numeric string; String.valueOf then parseInt accepts both, e.g.
		// "2" gives 2, and an unparsable value leaves mode at 1.
		if (b != null && b.get("type") != null) {
			try {
				mode = Integer.parseInt(String.valueOf(b.get("type")));
			} catch (Exception e) {
			}
		}

		// Reuses the push message layout; its right button and search widgets are hidden below.
		setContentView(R.layout.activity_push_msg_get);
		findViewById(R.id.content_bar_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.content_bar_title);
		title.setText(mode == 1 ? "靠谱队长" : "我的队员");
		findViewById(R.id.content_bar_right).setVisibility(View.GONE);
		findViewById(R.id.list_search_layout).setVisibility(View.GONE);
		findViewById(R.id.list_search_btn).setVisibility(View.GONE);
		findViewById(R.id.list_search_txt).setVisibility(View.GONE);

		middleText = (TextView) findViewById(R.id.middle_text);
		middleText.setText("暂无数据");
		// The empty-state text starts hidden.
		middleText.setVisibility(View.GONE);

		leaderListView = (ListView) findViewById(R.id.listview_pushget_joblist);
		leaderListView.setOnItemClickListener(new LeaderItemClickListener(this));
		leaderListView.setOnScrollListener(new LeaderScrollListener(this));

		// The first page is answered by LeaderListCallback; later pages use LeaderMoreCallback
		// instead.
		LeaderTrackApi.getLeaderList(user.getuid(), page, prefs.getCityId(), mode,
				new LeaderListCallback(this));
	}
}
