/*
 * Shows the user's collection and local history in one list with four tabs. The collection tab
 * (historyType 4, the starting state) asks the server via JobRequests.getCollectionList and hands
 * the answer to HistoryResponseCallback. The browse, call and SMS tabs read their first page from
 * HistoryDao at once, pass it to the adapter and refresh the empty state. updateEmptyState shows a
 * label per type and, for an empty list, disables the edit button and leaves edit mode. In edit
 * mode a bottom bar offers select-all and delete, both forwarded to the adapter. HistoryHandler
 * and the scroll and item listeners share package-private fields such as records, page and footer.
 */
package com.belneria.jianzhi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.HistoryAdapter;
import belneria.db.HistoryDao;
import belneria.model.historymodel;
import belneria.model.usermodel;
import belneria.network.JobRequests;
import belneria.ui.ListFooterView;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.ui.TexthasLine;

import com.jianzhiku.jianzhi.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class HistoryActivity extends StatActivity implements View.OnClickListener {
	private usermodel user;
	Handler handler = new HistoryHandler(this);
	HistoryDao historyDao;
	HistoryAdapter adapter;
	List<historymodel> records;//当前历史
	List<historymodel> cachedRecords;
	ListFooterView footer;
	/**
	 * Page for the server collection request; it starts at 1 and every tab click resets it to 1,
	 * while the local DAO reads are passed 0 directly.
	 */
	int page = 1;

	private TextView emptyText;
	private View backView;
	private TextView editButton;//编辑
	private View bottomLayout;
	private TextView selectAllButton;
	private TextView deleteButton;
	Context context;
	//滑动tab部分
	private TexthasLine messageTab,phoneTab,allTab,collectTab;
	private ListView listView;
	private TextView titleView;
	
	//编辑模式
	private boolean editMode=false;
	
	/*
	 * 0浏览记录1通话记录2短信记录4收藏
	 */
	int historyType;
	
	/**
	 * These are color resource ids, not color values, so they go only to setTitleColor and
	 * setLineColor.
	 */
	private int selectedTextColor=R.color.text_selected;
	
	private int unselectedTextColor=R.color.text_unselected;
	
	private int selectedLineColor=R.color.line_selected;
	
	private int lineColor=R.color.ui_color_line;

	/**
	 * Asynchronous: records is not changed here. user must be non-null, since its email and
	 * password are read directly.
	 */
	void loadHistory(){
		JobRequests.getCollectionList(user.getuseremail(), user.getpassword(), page,new HistoryResponseCallback(this));
	}
	

	/**
	 * Treats null and a zero-size list alike. Any historyType outside 0, 1, 2 and 4 (for example
	 * 3) gets the same label as type 1.
	 */
	final void updateEmptyState() {
		if (records == null || records.size() == 0) {
			String label;
			switch (historyType) {
			case 0:
				label = "暂无浏览记录";
				break;
			case 1:
				label = "暂无拨打记录";
				break;
			case 2:
				label = "暂无短信记录";
				break;
			case 4:
				label = "暂无收藏记录";
				break;
			default:
				label = "暂无拨打记录";
				break;
			}
			emptyText.setText(label);
			emptyText.setVisibility(View.VISIBLE);
			// The dimmed colour plus setEnabled(false) keep edit mode from being entered on an
			// empty list.
			editButton.setTextColor(Color.parseColor("#bce5fa"));
			editButton.setEnabled(false);
			//退出编辑模式
			editMode=false;
			editButton.setText("编辑");
			bottomLayout.setVisibility(View.GONE);
			// adapter is dereferenced here, so it must exist before the first empty-state check.
			adapter.setEditable(editMode);
		} else {
			emptyText.setText("");
			emptyText.setVisibility(View.GONE);
			editButton.setTextColor(Color.parseColor("#ffffff"));
			editButton.setEnabled(true);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		// The edit button's view id. Text and bottom bar are set from the old flag; then the flag
		// flips and the adapter gets the new value.
		case R.id.main_job_share:
			if (editMode) {
				editButton.setText("编辑");
				bottomLayout.setVisibility(View.GONE);
			} else {
				editButton.setText("完成");
				bottomLayout.setVisibility(View.VISIBLE);
			}
			editMode = !editMode;
			adapter.setEditable(editMode);
			break;
		case R.id.collection://点击了我的收藏
			// The collection tab reloads from the server. records and the adapter are not touched
			// here; that waits for the response.
			historyType = 4;
			page=1;
			loadHistory();
			// Each tab branch gives the chosen tab the selected title and line colours, and the
			// other three the unselected title colour and the plain line colour.
			collectTab.setTitleColor(selectedTextColor);
			collectTab.setLineColor(selectedLineColor);
			phoneTab.setTitleColor(unselectedTextColor);
			messageTab.setTitleColor(unselectedTextColor);
			allTab.setTitleColor(unselectedTextColor);
			phoneTab.setLineColor(lineColor);
			messageTab.setLineColor(lineColor);
			allTab.setLineColor(lineColor);
			break;
		case R.id.phone:
			historyType = 1;
			page=1;
			// Local reads return at once, so the adapter and empty state can be refreshed right
			// away.
			records = historyDao.getHistoryWithTelPage(0);
			adapter.setData(records,historyType);
			updateEmptyState();
			collectTab.setTitleColor(unselectedTextColor);
			collectTab.setLineColor(lineColor);
			phoneTab.setTitleColor(selectedTextColor);
			messageTab.setTitleColor(unselectedTextColor);
			allTab.setTitleColor(unselectedTextColor);
			phoneTab.setLineColor(selectedLineColor);
			messageTab.setLineColor(lineColor);
			allTab.setLineColor(lineColor);		
			break;
		case R.id.allhistory:
			historyType = 0;
			page=1;
			records = historyDao.getHistoryPage(0);
			adapter.setData(records,historyType);
			updateEmptyState();
			collectTab.setTitleColor(unselectedTextColor);
			collectTab.setLineColor(lineColor);
			phoneTab.setTitleColor(unselectedTextColor);
			messageTab.setTitleColor(unselectedTextColor);
			allTab.setTitleColor(selectedTextColor);
			phoneTab.setLineColor(lineColor);
			messageTab.setLineColor(lineColor);
			allTab.setLineColor(selectedLineColor);			
			break;
		case R.id.message:
			historyType = 2;
			page=1;
			records = historyDao.getHistoryWithMsgPage(0);
			adapter.setData(records,historyType);
			updateEmptyState();
			collectTab.setTitleColor(unselectedTextColor);
			collectTab.setLineColor(lineColor);
			phoneTab.setTitleColor(unselectedTextColor);
			messageTab.setTitleColor(selectedTextColor);
			allTab.setTitleColor(unselectedTextColor);
			phoneTab.setLineColor(lineColor);
			messageTab.setLineColor(selectedLineColor);
			allTab.setLineColor(lineColor);		
			break;
		case R.id.allcheck:
			adapter.selectAll();
			break;
		case R.id.delcheck:
			adapter.deleteSelected();
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history);
		context = this;
		user = MyApplication.getInstance().getuser();
		phoneTab=((TexthasLine) findViewById(R.id.phone));
		messageTab=((TexthasLine) findViewById(R.id.message));
		allTab=((TexthasLine) findViewById(R.id.allhistory));
		collectTab=((TexthasLine) findViewById(R.id.collection));
		collectTab.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.mylist);
		footer = new ListFooterView(context);
		// The footer is added before setAdapter, which older ListView versions require for header
		// and footer views.
		listView.addFooterView(footer);
		emptyText = (TextView) findViewById(R.id.middle_text);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		backView = findViewById(R.id.content_bar_back);
		editButton = (TextView) findViewById(R.id.main_job_share);
		titleView.setText("收藏 | 历史");
		backView.setOnClickListener(this);
		editButton.setText("编辑");
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
		bottomLayout = findViewById(R.id.bottomlayout);
		selectAllButton = (TextView) findViewById(R.id.allcheck);
		deleteButton = (TextView) findViewById(R.id.delcheck);
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		historyDao=new HistoryDao(context);
		historyType=4;
		// Starts on the collection tab. The server request goes out before the adapter exists.
		loadHistory();
		adapter = new HistoryAdapter(context, records);
		// Runs after the adapter is built, because an empty list makes updateEmptyState call
		// adapter.setEditable.
		updateEmptyState();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new HistoryScrollListener(this));
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		phoneTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
	}

}
