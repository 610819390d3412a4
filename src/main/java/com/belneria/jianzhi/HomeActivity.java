/*
 * Builds the home tab: a banner pager, a nine-cell category grid, "newest" and "nearby" shortcuts,
 * two channel shortcuts, a recommended-job list and links to other screens. onCreateView sets
 * context and calls initViews. initViews reads the saved city and user, and fills pageViews from
 * cached ImgDao rows or from three bundled drawables. For each page it registers a URL and type
 * with the ImageGallery in the same order, then starts worker threads and posts to HomeHandler.
 * onCreate starts HomeBannerThread before any view exists, and onResume relies on initViews having
 * assigned cityText. onClick handles every click by view id.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.adapter.HomeGridAdapter;
import belneria.adapter.ReliableJobAdapter;
import belneria.db.ImgDao;
import belneria.callback.ApiClient;
import belneria.dialog.SearchDialog;
import belneria.model.ReliableJob;
import belneria.model.usermodel;
import belneria.ui.ImageGallery;
import belneria.ui.MyApplication;
import belneria.ui.MyFragment;
import belneria.ui.MyGridView;
import belneria.ui.ScrollListView;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends MyFragment implements View.OnClickListener
{
	private View    earnLayout, groupLayout, earnContainer;
	private ImageView groupImage;
	private TextView groupText, groupBody;
	private TextView newText, nearText, firstChannelText, secondChannelText;
	private TextView cityText;
	ViewPager pager;
	private LinearLayout pointsLayout;
	private MyGridView gridView;
	/**
	 * Banner pages, indexed by position. BannerPagerAdapter and initIndicator read it by index, so
	 * its order must match the URLs and types added to bannerBuilder.
	 */
	private ArrayList<View>pageViews = new ArrayList<View>();
	Boolean bannerRunning = true;
	BannerPagerAdapter pagerAdapter;
	Context context;
	AppPrefs userPrefs;
	private ImageGallery bannerBuilder;
	int pageIndex = 0;
	/**
	 * Parallel to sortIds and sortIcons: index i in all three arrays describes the same grid cell,
	 * so reorder them together.
	 */
	String[] sortNames = new String[] { "传单派发","话务员/文员", "安保人员","促销/导购", "临时工/工人", "服务员/店员", 
			"礼仪/模特", "销售/业务","家教/老师" };
	Integer[] sortIds = new Integer[] { 6, 20, 21, 19, 9, 5, 10, 4,12};
	private Integer[] sortIcons = { R.drawable.sort_paifa,
			R.drawable.sort_wenyuan, R.drawable.sort_anbao,
			R.drawable.sort_cuxiao, R.drawable.sort_gongren,
			R.drawable.sort_dianyuan, R.drawable.sort_mote,
			R.drawable.sort_market, R.drawable.sort_peixun };
	List<ReliableJob> reliableJobs;
	private String cityName = "石家庄";
	ReliableJobAdapter listAdapter;
	ScrollListView wordsListView;
	ImageView[] pointViews;
	
	/**
	 * userId stays 0 when no user is logged in. cityId keeps 69 only until initViews reads the
	 * saved city.
	 */
	int userId = 0, cityId = 69, currentPoint = 0;
	private void initViews(View homeView)
	{
		// Same preferences name that onResume uses when it has to recreate userPrefs.
		userPrefs = new AppPrefs(getActivity(), "saveUser");

		cityId = userPrefs.getCityId();
		usermodel user = MyApplication.getInstance().getuser();
		if (user != null)
		{
			userId = user.getuid();
		}

		// 城市按钮
		cityText = (TextView) homeView.findViewById(R.id.main_changecity);
		cityText.setOnClickListener(this);
		// 图片
		bannerBuilder = new ImageGallery(getActivity());
		bannerBuilder.setImageCount(5);
		ImgDao dao = new ImgDao(getActivity());
		List<String>imgNames = dao.getImgNames();
		pageViews = new ArrayList<View>();
		// Cached path: index i of imgNames, urls and outsides describes one banner. The loop
		// assumes both other lists are at least as long as imgNames.
		if (imgNames != null && imgNames.size() > 0)
		{
			List<String>urls = dao.getAdUrls();
			List<Integer>outsides = dao.getOutsideFlags();
			for(int i = 0; i < imgNames.size(); i++)
			{
				pageViews.add(bannerBuilder.createUrlItem(imgNames.get(i)));
				bannerBuilder.addUrl(urls.get(i));
				bannerBuilder.addType(outsides.get(i));
			}
			// Message 2 is posted only after pageViews has been filled, in both branches.
			handler.sendEmptyMessage(2);
		}
		else
		{
			// Fallback: three bundled images with fixed links and type 0, so pageViews always has
			// at least one page. initIndicator relies on that.
			pageViews.add(bannerBuilder.createResourceItem(R.drawable.main001));
			bannerBuilder.addUrl("http://www.jobsite.example/luntan/item.aspx?id=2320");
			bannerBuilder.addType(0);
			pageViews.add(bannerBuilder.createResourceItem(R.drawable.main002));
			bannerBuilder.addUrl("http://www.jobsite.example/luntan/item.aspx?id=1231");
			bannerBuilder.addType(0);
			pageViews.add(bannerBuilder.createResourceItem(R.drawable.main003));
			bannerBuilder.addUrl("http://www.jobsite.example/luntan/item.aspx?id=445");
			bannerBuilder.addType(0);
			handler.sendEmptyMessage(2);
		}

		// The adapter reads pageViews on each call rather than copying it, so it sees the list
		// built above.
		pagerAdapter = new BannerPagerAdapter();

		pointsLayout = (LinearLayout) homeView.findViewById(R.id.allpoints);

		cityName = userPrefs.getCityName();

		pager = (ViewPager) homeView.findViewById(R.id.main_pager1);
		// Runs after pager and pointsLayout are assigned; the new thread gets this fragment.
		loadBanners();
		// 用于分类
		gridView = (MyGridView) homeView.findViewById(R.id.mygridview);
		HomeGridAdapter gridAdapter = new HomeGridAdapter(context, sortIcons,
				sortNames);
		gridView.setAdapter(gridAdapter);
		// 用于排序
		nearText = (TextView) homeView.findViewById(R.id.neartxt);// 附近
		newText = (TextView) homeView.findViewById(R.id.newtxt);// 最新

		firstChannelText = (TextView) homeView.findViewById(R.id.chtxt1);
		secondChannelText = (TextView) homeView.findViewById(R.id.chtxt2);
		// 主页推荐兼职listview

		wordsListView = (ScrollListView) homeView
				.findViewById(R.id.wordslistview);
		// Recommended jobs load on a separate thread, while the click listener below is attached
		// immediately.
		HomeJobLoadThread jobLoadThread = new HomeJobLoadThread(this);
		jobLoadThread.start();
		wordsListView.setOnItemClickListener(new HomeRecommendItemClickListener(this));
		
		groupLayout = homeView.findViewById(R.id.layout_group);
		earnLayout = homeView.findViewById(R.id.layout_earn);
		groupImage = (ImageView)homeView.findViewById(R.id.layout_group_img);
		groupText = (TextView)homeView.findViewById(R.id.layout_group_text);
		groupBody = (TextView)homeView.findViewById(R.id.layout_group_body);
		earnContainer = homeView.findViewById(R.id.earnlayout);
		groupLayout.setOnClickListener(this);
		earnLayout.setOnClickListener(this);
		nearText.setOnClickListener(this);
		newText.setOnClickListener(this);
		firstChannelText.setOnClickListener(this);
		secondChannelText.setOnClickListener(this);
		homeView.findViewById(R.id.home_search).setOnClickListener(this);
		// Labels come from prefs, but onClick reads the prefs again at click time rather than
		// using these labels.
		firstChannelText.setText(userPrefs.getOneItem());
		secondChannelText.setText(userPrefs.getSecItem());
		
		gridView.setOnItemClickListener(new HomeCategoryClickListener(this));
	}

	/**
	 * 初始化点指示器
	 */
	final void initIndicator()
	{
		// Takes one dot per page from pointsLayout's children by position, so the layout needs at
		// least pageViews.size() ImageView children. With the three fallback banners, children 0
		// to 2 are shown as normal and child 0 is then marked pressed.
		int size = pageViews.size();
		pointViews = new ImageView[size];
		for(int i = 0; i < size; i++)
		{
			pointViews[i] = (ImageView)pointsLayout.getChildAt(i);
			pointViews[i].setVisibility(View.VISIBLE);
			pointViews[i].setImageResource(R.drawable.ic_point_normal);
		}
		pointViews[0].setImageResource(R.drawable.ic_point_pressed);
		// Page changes are tracked only from here on, after the dots exist.
		pager.setOnPageChangeListener(new HomePageChangeListener(this));
	}


	Handler handler = new HomeHandler(this);

	public void loadBanners() 
	{
		// Each call starts a new HomeAdCacheThread.
		new HomeAdCacheThread(this).start();
	}

	public void onClick(View v) 
	{
		Intent intent;
		switch (v.getId()) 
		{
		case R.id.layout_group:	
			intent = new Intent(context, MyWebViewActivity.class);
			intent.putExtra("theurl", ApiClient.baseUrl + "/beg/fadan/");
			intent.putExtra("title", "让兼职来找你");
			startActivity(intent);
			break;
		case R.id.layout_earn:
			usermodel user = MyApplication.getInstance().getuser();
			// A uid of 0 counts as logged out, like a null user; both get a toast and the
			// registration screen.
			if (user != null && user.getuid() != 0)
			{
				MainTabActivity.instance.showHomeJobTab();
				break;
			}
			else
			{
				Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
				intent = new Intent(context, RegistActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.chtxt2:
			intent = new Intent(context, PushMsgGetActivity.class);
			// Channel two opens PushMsgGetActivity with its saved label as text and title and its
			// saved id as type; chtxt1 does the same with channel one.
			intent.putExtra("types", "types");
			intent.putExtra("text", userPrefs.getSecItem());
			intent.putExtra("title", userPrefs.getSecItem());
			intent.putExtra("type", userPrefs.getSecId());
			context.startActivity(intent);
			break;
		case R.id.chtxt1:
			intent = new Intent(context, PushMsgGetActivity.class);
			intent.putExtra("types", "types");
			intent.putExtra("text", userPrefs.getOneItem());
			intent.putExtra("title", userPrefs.getOneItem());
			intent.putExtra("type", userPrefs.getOneId());
			context.startActivity(intent);
			break;
		case R.id.main_changecity:
			intent = new Intent(context, CityActivity.class);
			// After returning from CityActivity, onResume rereads the city name, so the label
			// updates.
			intent.putExtra("type", "back");
			startActivity(intent);
			break;
		case R.id.newtxt: 
			// 最新
			if (MainTabActivity.instance != null)
			{
				MainTabActivity.instance.showJobListTab();
				// If the job list already exists, its sort mode is changed directly; otherwise
				// only the static fields are set. Either way category index 0 is used with sort 1
				// here and sort 2 for nearby.
				if (JoblistActivity.instance != null)
				{
					JoblistActivity.categoryIndex = 0;
					JoblistActivity.instance.setSortMode(1);
				}
				else
				{
					JoblistActivity.sortMode = 1;
					JoblistActivity.categoryIndex = 0;
				}
			}
			break;
		case R.id.neartxt: 
			// 附近
			if (MainTabActivity.instance != null)
			{
				MainTabActivity.instance.showJobListTab();
				if (JoblistActivity.instance != null)
				{
					JoblistActivity.categoryIndex = 0;
					JoblistActivity.instance.setSortMode(2);
				}
				else
				{
					JoblistActivity.sortMode = 2;
					JoblistActivity.categoryIndex = 0;
				}
			}
			break;
		case R.id.home_search:
			SearchDialog searchDialog=new SearchDialog(context);
			searchDialog.show();
			// The dialog's width is set to the display width after show() has been called.
			Display display = getActivity().getWindowManager().getDefaultDisplay();
	        WindowManager.LayoutParams params=searchDialog.getWindow().getAttributes();
	        params.width=display.getWidth();
	        searchDialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Started before onCreateView, so this thread runs before the views and pageViews from
		// initViews exist.
		HomeBannerThread banner = new HomeBannerThread(this);
		banner.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View homeView = inflater.inflate(R.layout.activity_home, null);
		// Must be set before initViews, which uses context for the grid adapter.
		context = getActivity();
		initViews(homeView);
		// Keeps the soft keyboard hidden on the host window.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return homeView;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (userPrefs == null)
			userPrefs = new AppPrefs(context, "saveUser");
		cityName = userPrefs.getCityName();
		cityText.setText(cityName);
	}

	/**
	 * Serves pageViews through the View-based PagerAdapter callbacks. Each page's key object is
	 * its own view, so isViewFromObject compares by identity.
	 */
	class BannerPagerAdapter extends PagerAdapter
	{
		private BannerPagerAdapter()
		{
		}

		public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager) container).removeView(pageViews.get(position));
		}

		public void finishUpdate(View container)
		{
		}

		public int getCount() 
		{
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		public Object instantiateItem(View container, int position) 
		{
			// The view is removed before being added again, because adding a view that already has
			// a parent throws. Any exception here is swallowed and the view is still returned.
			try
			{
				((ViewPager) container).removeView(pageViews.get(position));
				((ViewPager) container).addView(pageViews.get(position));
			}
			catch (Exception e) 
			{

			}
			return pageViews.get(position);
		}

		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		public Parcelable saveState()
		{
			// Returning null means the pager saves no state for this adapter.
			return null;
		}

		public void startUpdate(View container)
		{
		}
	}
}
