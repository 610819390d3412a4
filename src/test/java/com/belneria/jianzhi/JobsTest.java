/*
 * Drives the job screens against the test backend: home tab, the paged and filtered job list,
 * search, job detail, reports, map and route, history, favourites, applications, comments and
 * nearby jobs. Each test starts from a JSON copy of every list in the shared store and has them
 * put back afterwards, so added jobs, favourites or removed entries do not leak between tests. The
 * JoblistActivity static fields are reset for the same reason. Helpers lay lists out, fire the
 * list's scroll listener to load the next page, run picker activities and copy their results back
 * to the caller. Several tests also point ApiClient at an unreachable address or set location
 * system properties, and put them back in finally blocks.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.db.HistoryDao;
import belneria.db.ImgDao;
import belneria.model.historymodel;
import belneria.model.joblist;
import belneria.model.usermodel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jianzhi.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J1–J12: job lists, search, detail, report, map, history, favourites, applications, comments. */
public class JobsTest extends AppTestBase {
	/**
	 * Each public List field of Store, mapped to its contents as JSON.
	 */
	private final Map<Field, String> saved = new HashMap<>();

	/** Keeps the backend's lists as they are, to put them back after the test. */
	@Before
	public void keepServerState() throws Exception {
		// Copies every public field whose type is a List; fields of any other type are not saved.
		synchronized (server.store()) {
			for (Field f : Store.class.getFields()) {
				if (List.class.isAssignableFrom(f.getType())) {
					saved.put(f, new Gson().toJson(f.get(server.store())));
				}
			}
		}
		// Clears the static instance so jobListTab waits for the list screen this test creates.
		JoblistActivity.instance = null;
	}

	@After
	@SuppressWarnings("unchecked")
	public void restoreServerState() throws Exception {
		// Refills each saved list in place rather than replacing it, so the store keeps the same
		// list objects. The entries come back as new objects, rebuilt from JSON through the
		// field's generic type.
		synchronized (server.store()) {
			for (Map.Entry<Field, String> e : saved.entrySet()) {
				List<Object> list = (List<Object>) e.getKey().get(server.store());
				list.clear();
				list.addAll(new Gson().fromJson(e.getValue(), e.getKey().getGenericType()));
			}
		}
		JoblistActivity.categoryIndex = 0;
		JoblistActivity.sortMode = 0;
		JoblistActivity.instance = null;
	}

	/**
	 * The app's "saveUser" preferences, which hold the chosen city.
	 */
	private static AppPrefs prefs() {
		return new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser");
	}

	/**
	 * City 2, Beijing; addJobs and the area filters assume it.
	 */
	private static void inBeijing() {
		prefs().setCityId(2);
		prefs().setCityName("北京");
	}

	/** Lays the list out tall enough to show every row; returns the row at position. */
	private static View row(AbsListView list, int position) {
		// Measures 480 pixels wide and 200000 tall, so every row is laid out and getChildAt can
		// reach it. Children are numbered from the first visible row, so with nothing scrolled
		// position 3 is child 3.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 200000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Stops a scroll at the end of the list. */
	private static void scrollToEnd(AbsListView list) {
		// Lays the list out before the idle event, so the last row is on screen when the listener
		// checks.
		row(list, 0);
		// The list's private listener is read by reflection, which reaches whichever listener the
		// screen installed.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void tap(ListView list, int position) {
		// Passes the adapter's own id, so handlers that read the id rather than the position see
		// the real one.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	/**
	 * Peeks without consuming, and returns null when nothing was started or the intent names no
	 * component.
	 */
	private static String started() {
		Intent i = peekStarted();
		return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
	}

	private static MainTabActivity mainTabs() {
		return launch(MainTabActivity.class, new Intent());
	}

	/**
	 * Tab 1 is the job list; it is ready once its static instance exists and holds a job list.
	 */
	private static JoblistActivity jobListTab() {
		MainTabActivity.tabHost.setCurrentTab(1);
		waitUntil(() -> JoblistActivity.instance != null && JoblistActivity.instance.jobs != null);
		return JoblistActivity.instance;
	}

	/** Adds n jobs of the category to Beijing (area 201), newest first. */
	private static void addJobs(int n, int sort, String title) {
		// Each job belongs to user 3, area 201 of city 2 and fixed coordinates, and its title is
		// the given title with 0..n-1 appended.
		synchronized (server.store()) {
			for (int i = 0; i < n; i++) {
				Store.Job j = new Store.Job();
				j.uid = 3; j.sortid = sort; j.areaid = 201; j.cityid = 2; j.title = title + i;
				j.type = server.store().categoryName(sort); j.addr = "北京市朝阳区"; j.lat = 39.93; j.lng = 116.45;
				server.store().addJob(j);
			}
		}
	}

	private static void favourites(int uid, int n) {
		synchronized (server.store()) {
			// Favourites job ids 1 to n for the user.
			for (int i = 1; i <= n; i++) {
				server.store().addFavourite(uid, i);
			}
		}
	}

	/** Runs ChoiceActivity as the host started it, picks a row and hands its result back. */
	private static void choose(Activity host, int row) {
		Intent asked = nextStarted();
		ChoiceActivity choice = launch(ChoiceActivity.class, asked);
		tap((ListView) choice.findViewById(R.id.check_list_listview), row);
		// The picker's result code and intent are handed to the host as its activity result.
		shadowOf(host).receiveResult(asked, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
	}

	private static Intent clickToStart(View v) {
		// Drains intents already started, so the one returned is the one this click started, or
		// null if it started none.
		while (nextStarted() != null) { }
		v.performClick();
		return nextStarted();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static void tapDialogRow(int row) {
		tap((ListView) dialog().findViewById(R.id.dialog_several_listview), row);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <A extends Activity> A launchStarted(Class<A> cls, Intent started) {
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return launch(cls, started);
	}

	private static jobitemshow job(int id, boolean scroll) {
		jobitemshow a = launch(jobitemshow.class, new Intent().putExtra("id", id).putExtra("scroll", scroll));
		waitUntil(() -> a.job != null);
		return a;
	}

	/** Opens a screen through the page bridge, as the site's web pages do. */
	private static Intent fromWebPage(String cls, String json) {
		// Loads the about page with an empty title, then calls the bridge's startactivity with a
		// class name and a JSON list of key and value extras.
		MyWebViewActivity web = launch(MyWebViewActivity.class,
				new Intent().putExtra("theurl", ApiClient.baseUrl + "/phone/about").putExtra("title", ""));
		web.new JsBridge().startactivity(cls, json);
		waitUntil(() -> true);
		return nextStarted();
	}

	@Test
	public void homeTabShowsBannersRecommendationsCategoriesAndChannels() {
		inBeijing();
		logIn("13800000001", "pass1");
		MainTabActivity first = mainTabs();
		// The first start downloads the two banner images into ImgDao and stores oneId 6; both
		// must be done before the second start reads them.
		waitUntil(() -> new ImgDao(first).getImgNames().size() == 2 && prefs().getOneId() == 6);
		// the next start shows the banners saved by the first; a tap opens the banner's page
		MainTabActivity main = mainTabs();
		HomeActivity home = (HomeActivity) main.getSupportFragmentManager().findFragmentByTag("0");
		assertEquals(2, home.pagerAdapter.getCount());
		// The banner view is the first child of the pager's first page.
		Intent banner = clickToStart(((ViewGroup) home.pager.getChildAt(0)).getChildAt(0));
		assertEquals(server.baseUrl() + "/phone/about/", banner.getStringExtra("theurl"));
		waitUntil(() -> home.listAdapter != null);
		tap(home.wordsListView, 0);
		// The first recommendation opens job 1.
		assertEquals(1, nextStarted().getIntExtra("id", 0));
		Intent channel = clickToStart(main.findViewById(R.id.chtxt1));
		assertEquals(PushMsgGetActivity.class.getName(), channel.getComponent().getClassName());
		// The first channel opens PushMsgGetActivity with the stored oneId as its type.
		assertEquals(6, channel.getIntExtra("type", 0));
		((GridView) main.findViewById(R.id.mygridview)).performItemClick(null, 3, 3); // 促销/导购
		JoblistActivity list = jobListTab();
		waitUntil(() -> !list.jobs.isEmpty());
		for (joblist j : list.jobs) {
			assertEquals("促销/导购", j.gettype());
		}
		// Picking a category on the home grid switches to the list tab, filters by that category
		// and names it in the list's category label.
		assertEquals("促销/导购", text(main, R.id.classify_type_txt));
		main.tabHost.setCurrentTab(0);
		waitUntil(() -> true);
		// The earn shortcut switches to tab 2.
		main.findViewById(R.id.layout_earn).performClick();
		waitUntil(() -> main.tabHost.getCurrentTab() == 2);
	}

	@Test
	public void jobListPagesFiltersByAreaAndOpensAJob() {
		inBeijing();
		MainTabActivity main = mainTabs();
		JoblistActivity list = jobListTab();
		// The first page holds 20 jobs; scrolling to the end brings the last 2 of Beijing's 22.
		waitUntil(() -> list.jobs.size() == 20);
		scrollToEnd(list.listView);
		waitUntil(() -> list.jobs.size() == 22);
		// Position 22 is past the last job (0..21), so it is the footer.
		tap(list.listView, 22); // the footer below the last job opens nothing
		assertNull(nextStarted());
		List<joblist> shown = list.jobs;
		// Sort mode 1 reloads the list; the new list object shows that the reload happened.
		list.setSortMode(1); // loaded again, twenty rows: still one footer
		waitUntil(() -> list.jobs != shown);
		assertEquals(1, list.listView.getFooterViewsCount());
		main.findViewById(R.id.classify_addr_txt).performClick();
		// Row 2 of the area picker is Haidian, which has 11 jobs; the job intent carries its area
		// id, 202.
		choose(main, 2); // 海淀
		waitUntil(() -> list.jobs.size() == 11);
		assertEquals("海淀", text(main, R.id.classify_addr_txt));
		for (joblist j : list.jobs) {
			assertTrue(j.getaddr().contains("海淀区"));
		}
		tap(list.listView, 3);
		Intent job = nextStarted();
		assertEquals(list.jobs.get(3).getid(), job.getIntExtra("id", 0));
		assertEquals(202, job.getIntExtra("area", 0));
		// another city: its whole list, not filtered by the old city's area
		int toasts = ShadowToast.shownToastCount();
		// Switching the city to Shanghai (id 1) reloads all of its 2 jobs with no toast and sets
		// the area back to unlimited.
		prefs().setCityId(1);
		prefs().setCityName("上海");
		list.checkCityChange();
		waitUntil(() -> list.jobs.size() == 2);
		loaded();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals("不限", text(main, R.id.classify_addr_txt));
	}

	@Test
	public void withoutTheNetworkTheListStaysAndSaysSo() {
		inBeijing();
		mainTabs();
		JoblistActivity list = jobListTab();
		waitUntil(() -> list.jobs.size() == 20);
		String backend = ApiClient.baseUrl;
		// Nothing listens on port 1 of the local host, so every request fails to connect; the
		// finally block puts the address back.
		ApiClient.baseUrl = "http://127.0.0.1:1";
		try {
			list.onRefresh(list.refreshList); // pulled down
			waitUntil(() -> ShadowToast.showedToast("无法连接到网络"));
			scrollToEnd(list.listView); // the next page fails too
			loaded();
		} finally {
			ApiClient.baseUrl = backend;
		}
		// Neither failure cleared or shrank the 20 jobs already shown.
		assertEquals(20, list.jobs.size());
		// a later scroll asks for that page again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		scrollToEnd(list.listView);
		waitUntil(() -> list.jobs.size() == 22);
	}

	@Test
	public void aJobThatCantLoadSaysSoAndItsButtonsWait() {
		String backend = ApiClient.baseUrl;
		// With the backend unreachable, job 2's load fails.
		ApiClient.baseUrl = "http://127.0.0.1:1";
		try {
			jobitemshow item = launch(jobitemshow.class, new Intent().putExtra("id", 2));
			waitUntil(() -> ShadowToast.showedToast("请检查网络"));
			// After the failure the loading dialog is closed and the share and address buttons
			// start nothing.
			assertFalse(item.loadingDialog.isShowing());
			item.findViewById(R.id.main_job_share).performClick();
			item.findViewById(R.id.main_job_addr).performClick();
			assertNull(nextStarted());
		} finally {
			ApiClient.baseUrl = backend;
		}
	}

	@Test
	public void searchFindsPagesAndOpensJobs() {
		inBeijing();
		// Twenty added leaflet jobs (category 6) plus the matching jobs already in the store make
		// 28 results across two pages.
		addJobs(20, 6, "传单测试");
		mainTabs().findViewById(R.id.home_search).performClick();
		Dialog search = dialog();
		// An empty query is refused with a toast and starts nothing.
		search.findViewById(R.id.dialog_search_btn).performClick();
		assertTrue(ShadowToast.showedToast("搜索不能为空"));
		((EditText) search.findViewById(R.id.dialog_search_text)).setText("传单");
		search.findViewById(R.id.dialog_search_btn).performClick();
		SearchResultActivity results = launchStarted(SearchResultActivity.class, nextStarted());
		waitUntil(() -> results.jobList != null);
		assertEquals(20, results.jobList.size());
		scrollToEnd(results.listView);
		waitUntil(() -> results.jobList.size() == 28);
		tap(results.listView, 27);
		// The last result opens with the query as its "title" extra.
		assertEquals("传单", nextStarted().getStringExtra("title"));
		launch(SearchResultActivity.class, new Intent().putExtra("name", "没有这种兼职"));
		waitUntil(() -> ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void jobDetailCollectsAppliesAndMovesToTheNextJob() {
		inBeijing();
		usermodel me = logIn("13800000001", "pass1");
		// Opening a job records it in the local history.
		jobitemshow item = job(2, true);
		assertEquals("化妆品专柜促销", text(item, R.id.push_send_sendone));
		assertTrue(new HistoryDao(item).hasHistory(2));
		item.findViewById(R.id.new_main_job_save).performClick();
		waitUntil(() -> server.store().isFavourite(me.getuid(), 2));
		item.findViewById(R.id.main_job_shenqing).performClick();
		// Dialog row 1 sends an application; the store then holds it.
		tapDialogRow(1); // 发送工作申请
		waitUntil(() -> server.store().application(me.getuid(), 2) != null);
		waitUntil(() -> ShadowToast.showedToast("申请成功"));
		// Pulling the detail down 400 pixels loads the job before it, job 1.
		pull(item.refreshView, 400); // the job before it in the list
		waitUntil(() -> item.jobId != 2);
		assertEquals(1, item.jobId);
		assertEquals("商场传单派发", text(item, R.id.push_send_sendone));
		// the contacts strip shows this job's applicants only
		assertEquals(item.job.getpiclist().size(), ((ViewGroup) item.linkmanLayout.findViewById(R.id.div)).getChildCount());
	}

	/** Drags the view by dy pixels and lets go. */
	private static void pull(View v, int dy) {
		// Presses at y=500, moves to a tenth of dy and then to the full dy, and lets go there; for
		// dy=400 that is 500, 540, 900.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500 + dy / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
	}

	@Test
	public void reportNeedsFifteenCharactersThenIsSent() {
		logIn("13800000001", "pass1");
		jobitemshow item = job(3, false);
		item.findViewById(R.id.content_bar_jubao).performClick();
		while (nextStarted() != null) { }
		// Row 1 of the report dialog opens JuBaoActivity with a prefilled reason.
		tapDialogRow(1);
		JuBaoActivity report = launchStarted(JuBaoActivity.class, nextStarted());
		EditText content = (EditText) report.findViewById(R.id.jubao_content);
		assertEquals("这个兼职是虚假骗人的,", content.getText().toString());
		// The prefilled 11 characters are refused; after 6 more, 17 is enough and the report is
		// sent.
		report.findViewById(R.id.jubao_btn).performClick();
		assertTrue(ShadowToast.showedToast("多说几句吧"));
		content.append("老板让交押金");
		report.findViewById(R.id.jubao_btn).performClick();
		waitUntil(() -> report.isFinishing());
		assertTrue(ShadowToast.showedToast("举报成功"));
		// The report sent is the newest entry of the store's report list.
		Store.Report sent = server.store().reports.get(server.store().reports.size() - 1);
		assertEquals(3, sent.targetid);
		assertEquals("这个兼职是虚假骗人的,老板让交押金", sent.content);
	}

	@Test
	public void jobAddressShowsOnTheMapAndATransitRouteIsAsked() {
		jobitemshow item = job(1, false);
		// Job 1's address opens the map with a marker at the job's latitude and its address as the
		// destination.
		CopyOfMapActivity map = launchStarted(CopyOfMapActivity.class, clickToStart(item.findViewById(R.id.main_job_addr)));
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapsView)).getMap();
		waitUntil(() -> !baidu.getOverlays().isEmpty());
		LatLng at = ((Marker) baidu.getOverlays().get(0)).getPosition();
		assertEquals(39.9259, at.latitude, 1e-6);
		assertEquals("北京市朝阳区示例路1号", text(map, R.id.edit_end_addr));
		// MapActivity (nothing starts it) asks the route service for a transit route from the fix
		System.setProperty("location.lat", "39.93");
		System.setProperty("location.addr", "北京市朝阳区测试路8号");
		// The address click's intent is pointed at MapActivity instead, since nothing in the app
		// starts it.
		MapActivity route = launch(MapActivity.class, clickToStart(item.findViewById(R.id.main_job_addr))
				.setClass(item, MapActivity.class));
		// Reads the route search object from the private routeSearch field, to see the last
		// transit request it made.
		RoutePlanSearch search = ReflectionHelpers.getField(route, "routeSearch");
		waitUntil(() -> search.getLastTransitOption().from.getLocation().latitude == 39.93);
		System.clearProperty("location.lat");
		System.clearProperty("location.addr");
		assertEquals("北京市朝阳区测试路8号", text(route, R.id.edit_start_addr));
		assertEquals(39.9259, search.getLastTransitOption().to.getLocation().latitude, 1e-6);
		// The test backend finds no route, and the screen shows the error's name as a toast.
		waitUntil(() -> ShadowToast.showedToast("RESULT_NOT_FOUND"));
	}

	@Test
	public void historyShowsCollectedAndBrowsedJobsAndDeletes() {
		usermodel me = logIn("13800000001", "pass1");
		// Twelve favourites on the server and one locally browsed job, job 4.
		favourites(me.getuid(), 12);
		historymodel seen = new historymodel();
		seen.setptjobid(4); seen.settitle("展会传单派发");
		new HistoryDao(RuntimeEnvironment.getApplication()).saveHistory(seen);
		MainTabActivity main = mainTabs();
		main.tabHost.setCurrentTab(3);
		loaded();
		HistoryActivity history = launchStarted(HistoryActivity.class, clickToStart(main.findViewById(R.id.person_myhistory)));
		// Collections load 10 to a page, so scrolling brings the other 2.
		waitUntil(() -> history.records != null && history.records.size() == 10);
		ListView list = (ListView) history.findViewById(R.id.mylist);
		scrollToEnd(list);
		waitUntil(() -> history.records.size() == 12);
		// This button switches the list into selection mode.
		history.findViewById(R.id.main_job_share).performClick();
		View checked = history.adapter.getView(0, null, list);
		checked.findViewById(R.id.checkbox).performClick();
		// Reusing the checked row's view for position 1 must not move the check: deleting still
		// removes just one record, leaving 11.
		history.adapter.getView(1, checked, list); // scrolled off, its view now shows the next job
		history.findViewById(R.id.delcheck).performClick();
		assertEquals(11, history.records.size());
		// Select all and delete also removes the server-side favourites, job 1 among them.
		history.findViewById(R.id.allcheck).performClick();
		history.findViewById(R.id.delcheck).performClick();
		waitUntil(() -> !server.store().isFavourite(me.getuid(), 1));
		// The browsed tab holds only the locally saved job 4, which the row opens.
		history.findViewById(R.id.allhistory).performClick();
		assertEquals(1, history.records.size());
		tap(list, 0);
		assertEquals(4, nextStarted().getIntExtra("id", 0));
	}

	@Test
	public void favouritesPageAndDelete() {
		inBeijing();
		usermodel me = logIn("13800000001", "pass1");
		favourites(me.getuid(), 22);
		// The favourites screen is opened through the page bridge with no extras; it shows 20 of
		// the 22 favourites on its first page.
		CollectActivity collect = launchStarted(CollectActivity.class, fromWebPage(CollectActivity.class.getName(), ""));
		waitUntil(() -> collect.adapter != null);
		assertEquals(20, collect.jobs.size());
		scrollToEnd(collect.jobListView);
		waitUntil(() -> collect.jobs.size() == 22);
		// The first click enters edit mode and the second deletes whatever is checked.
		collect.editButton.performClick();
		row(collect.jobListView, 0).findViewById(R.id.checkbox).performClick();
		// Recycling row 0's view for position 1 must show position 1 as unchecked.
		View recycled = collect.adapter.getView(1, row(collect.jobListView, 0), collect.jobListView);
		assertFalse(((CheckBox) recycled.findViewById(R.id.checkbox)).isChecked());
		int gone = collect.jobs.get(0).getid();
		collect.editButton.performClick();
		assertEquals(21, collect.jobs.size());
		waitUntil(() -> !server.store().isFavourite(me.getuid(), gone));
	}

	@Test
	public void applicationsReviewReloadsAndCancel() {
		usermodel me = logIn("user2@example.com", "pass2");
		synchronized (server.store()) {
			// User 2 applies to job 3 on top of the seeded application to job 1.
			server.store().apply(me.getuid(), 3);
		}
		MainTabActivity main = mainTabs();
		main.tabHost.setCurrentTab(3);
		loaded();
		ApplyListActivity applied = launchStarted(ApplyListActivity.class, clickToStart(main.findViewById(R.id.person_myapply)));
		waitUntil(() -> applied.adapter != null);
		// Row 1 is the application to job 1, which can be reviewed; row 0 is the new one to job 3,
		// which can be cancelled.
		TextView review = (TextView) row(applied.listView, 1).findViewById(R.id.list_item_apply_btn);
		assertEquals("评价该兼职", review.getText().toString());
		review.performClick();
		// The left button confirms the employer was contacted and opens the comment dialog.
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick(); // 已联系过
		Dialog comment = dialog();
		((RatingBar) comment.findViewById(R.id.pintlun_xingxing)).setRating(4);
		((TextView) comment.findViewById(R.id.pinglun_txt)).setText("工作轻松，结算及时");
		comment.findViewById(R.id.dialog_pinglun_leftbtn).performClick();
		waitUntil(() -> server.store().application(me.getuid(), 1).status == 2);
		waitUntil(() -> applied.jobs.get(1).getstatus() == 2);
		// Four stars are stored as a score of 8.
		assertTrue(server.store().comments.stream().anyMatch(x -> x.uid == me.getuid() && x.score == 8));
		TextView cancel = (TextView) row(applied.listView, 0).findViewById(R.id.list_item_apply_btn);
		assertEquals("取消报名", cancel.getText().toString());
		cancel.performClick();
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> server.store().application(me.getuid(), 3) == null);
	}

	@Test
	public void commentsPageAndTheAuthorReplies() {
		usermodel me = logIn("13800000001", "pass1");
		// Twenty-two comments by user 2 on job 1, inserted at the front, so with the seeded one
		// job 1 has 23.
		synchronized (server.store()) {
			for (int i = 0; i < 22; i++) {
				Store.Comment c = new Store.Comment();
				c.id = 100 + i; c.ptjobid = 1; c.uid = 2; c.name = "小红"; c.comment = "评论" + i; c.score = 6;
				server.store().comments.add(0, c);
			}
		}
		pinglunActivity comments = launchStarted(pinglunActivity.class,
				fromWebPage(pinglunActivity.class.getName(), "[{\"key\":\"ptjobid\",\"value\":\"1\"}]"));
		waitUntil(() -> comments.commentAdapter != null);
		assertEquals(20, comments.comments.size());
		scrollToEnd(comments.commentList);
		waitUntil(() -> comments.comments.size() == 23);
		int mine = 0;
		// Finds the logged-in user's own comment, the one the reply is checked against as comment
		// 1.
		while (comments.comments.get(mine).getuid() != me.getuid()) {
			mine++;
		}
		row(comments.commentList, mine).findViewById(R.id.pinglun_item_hui_layout).performClick();
		comments.inputText.setText("谢谢老板");
		comments.sendButton.performClick();
		waitUntil(() -> ShadowToast.showedToast("回复成功，您的回复稍后将显示！"));
		assertTrue(server.store().replies.stream().anyMatch(r -> r.body.equals("谢谢老板") && r.commentid == 1 && r.uid == me.getuid()));
	}

	@Test
	public void nearJobsLoadAroundTheFixAndOpen() {
		inBeijing();
		// These properties give the location fix; the finally block clears them even when the test
		// fails.
		System.setProperty("location.lat", "39.93");
		System.setProperty("location.lng", "116.45");
		System.setProperty("location.addr", "北京市朝阳区测试路8号");
		try {
			// NearActivity is a fragment, so a bare FragmentActivity hosts it.
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			NearActivity near = new NearActivity();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, near).commit();
			waitUntil(() -> near.jobAdapter != null && near.jobList != null && !near.jobList.isEmpty());
			for (joblist j : near.jobList) {
				assertTrue(j.getaddr().contains("朝阳区"));
			}
			assertEquals("当前位置：北京市朝阳区测试路8号", near.addrView.getText().toString());
			near.gpsView.performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 1公里
			waitUntil(() -> near.jobList.size() == 5);
			tap(near.listView, 0);
			assertEquals(near.jobList.get(0).getid(), nextStarted().getIntExtra("id", 0));
			near.sortView.performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // 话务员/文员
			waitUntil(() -> near.jobList.isEmpty());
			pull(near.pullListView, 300); // refreshing the empty list
			// A refresh of the empty list leaves the adapter empty but a non-null jobs list.
			waitUntil(() -> near.jobAdapter.getCount() == 0 && near.jobs != null);
		} finally {
			System.clearProperty("location.lat");
			System.clearProperty("location.lng");
			System.clearProperty("location.addr");
		}
	}

	@Test
	public void jobListWarnsOnEmptyCategoryRefreshesAndLeavesAnEmptyArea() {
		inBeijing();
		MainTabActivity main = mainTabs();
		JoblistActivity list = jobListTab();
		waitUntil(() -> list.jobs.size() == 20);
		main.findViewById(R.id.classify_type_txt).performClick();
		// Row 2 of the category picker has no Beijing jobs, which shows a warning and an empty
		// list.
		choose(main, 2); // 话务员/文员: none in Beijing
		waitUntil(() -> list.jobs.isEmpty());
		assertTrue(ShadowToast.showedToast("在当前分类中未找到兼职信息"));
		pull(list.refreshList, 300);
		// A pull refresh of the empty category reports that it got 0 jobs.
		waitUntil(() -> list.jobs.isEmpty() && list.refreshTip.equals("获取到0条数据"));
		main.findViewById(R.id.classify_type_txt).performClick();
		choose(main, 1); // 传单派发
		waitUntil(() -> list.jobs.size() == 8);
		synchronized (server.store()) {
			// Removes the Haidian leaflet jobs, 4 of the 8, so choosing Haidian finds none.
			server.store().jobs.removeIf(j -> j.sortid == 6 && j.areaid == 202);
		}
		main.findViewById(R.id.classify_addr_txt).performClick();
		choose(main, 2); // 海淀: its 传单派发 jobs are gone
		waitUntil(() -> ShadowToast.showedToast("在海淀中未找到传单派发信息,将直接展示该城市的全部传单派发信息"));
		assertEquals("不限", text(main, R.id.classify_addr_txt));
		// Instead of an empty list, the area drops back to unlimited (area id 0) and shows the
		// city's 4 remaining leaflet jobs.
		waitUntil(() -> list.areaId == 0 && list.jobs.size() == 4);
	}

	@Test
	public void aRefreshedListShowsItsSortsMode() {
		inBeijing();
		mainTabs();
		JoblistActivity list = jobListTab();
		waitUntil(() -> list.jobs.size() == 20);
		joblist first = list.jobs.get(0);
		// Before any refresh, the status view shows the job's start time.
		assertEquals(first.getstarttime(), ((TextView) row(list.listView, 0).findViewById(R.id.status)).getText().toString());
		list.refreshList.refresh(); // as a pull down does
		TextView said = ReflectionHelpers.getField(list.refreshList, "loadingView");
		waitUntil(() -> said.getText().toString().equals("当前已是最新数据")); // then the rows are given again with sortMode 0
		// After the refresh, the status view shows the job's status: 2 is full, 3 is expired, and
		// anything else is open.
		String status = first.getstatus() == 2 ? "[报名已满]" : first.getstatus() == 3 ? "[招聘到期]" : "[待聘]";
		assertEquals(status, ((TextView) row(list.listView, 0).findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void applyingChecksLoginProfileFullExpiredRepeatAndCoins() {
		// Nobody is logged in yet, so applying asks the user to register.
		jobitemshow item = job(2, false);
		item.findViewById(R.id.main_job_shenqing).performClick();
		assertTrue(ShadowToast.showedToast("请先注册或登录"));
		assertEquals(RegistActivity.class.getName(), started());
		Store.User poor = new Store.User();
		poor.useremail = "poor@example.com"; poor.password = "pw1234"; poor.nickname = "穷学生";
		synchronized (server.store()) {
			// A user with no mobile number is sent to fill in the profile before applying.
			server.store().addUser(poor);
		}
		logIn("poor@example.com", "pw1234");
		item = job(2, false);
		item.findViewById(R.id.main_job_shenqing).performClick();
		assertTrue(ShadowToast.showedToast("请先完善个人信息"));
		assertEquals(ModifyActivity.class.getName(), started());
		synchronized (server.store()) {
			// The number is set on the stored user, and logging in again gives the app the
			// completed profile.
			poor.Mobile = "13700000009";
		}
		logIn("poor@example.com", "pw1234");
		String[] refusals = { "报名已满，无法继续报名", "招聘到期，无法继续报名" };
		// Job 5 is full and job 6 expired; refusals is indexed by id-5.
		for (int id = 5; id <= 6; id++) {
			job(id, false).findViewById(R.id.main_job_shenqing).performClick();
			assertEquals(refusals[id - 5], ShadowToast.getTextOfLatestToast());
		}
		// Job 3 costs 5 coins and the new user has none, so no application is stored.
		item = job(3, false); // asks 5 库币, the user has none
		item.findViewById(R.id.main_job_shenqing).performClick();
		tapDialogRow(1);
		waitUntil(() -> ShadowToast.showedToast("库币不足，申请该兼职需要5库币"));
		assertEquals(null, server.store().application(poor.uid, 3));
		logIn("user2@example.com", "pass2");
		// User 2 already applied to job 1 on the seeded data.
		job(1, false).findViewById(R.id.main_job_shenqing).performClick();
		assertEquals("已报名过", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyPagesEachLocalTabFromItsFirstPage() {
		HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
		for (int id = 1; id <= 12; id++) {
			historymodel h = new historymodel();
			// Jobs 1 to 11 are flagged phoned; job 12 is not.
			h.setptjobid(id); h.settitle("job" + id); h.settel(id <= 11 ? 1 : 0);
			dao.saveHistory(h);
		}
		HistoryActivity history = launch(HistoryActivity.class, new Intent());
		waitUntil(() -> history.records != null); // the collections tab it opens on has answered
		ListView list = (ListView) history.findViewById(R.id.mylist);
		// The browsed tab starts on its first page of 10; the next page brings 12, and the footer
		// then says there is no more.
		history.findViewById(R.id.allhistory).performClick();
		assertEquals(10, history.records.size());
		scrollToEnd(list);
		waitUntil(() -> history.records.size() == 12);
		assertEquals("没有更多了", ((TextView) ((ViewGroup) row(list, 12)).getChildAt(0)).getText().toString());
		// The phoned tab starts again from its first page of 10 and reaches the 11 flagged jobs.
		history.findViewById(R.id.phone).performClick();
		assertEquals(10, history.records.size());
		scrollToEnd(list);
		waitUntil(() -> history.records.size() == 11);
	}

	@Test
	public void channelListPagesAndOpensAJob() {
		inBeijing();
		// Fifteen added leaflet jobs make the channel 23 jobs long, one full page of 20 and 3
		// more.
		addJobs(15, 6, "派单");
		MainTabActivity main = mainTabs();
		// The channel's type is the stored oneId, so the test waits until it is 6.
		waitUntil(() -> prefs().getOneId() == 6);
		main.tabHost.setCurrentTab(0);
		waitUntil(() -> true);
		PushMsgGetActivity channel = launchStarted(PushMsgGetActivity.class, clickToStart(main.findViewById(R.id.chtxt1)));
		waitUntil(() -> channel.jobs != null && channel.jobs.size() == 20);
		scrollToEnd(channel.jobListView);
		waitUntil(() -> channel.jobs.size() == 23);
		assertTrue(ShadowToast.showedToast("第2页"));
		for (joblist j : channel.jobs) {
			assertEquals("传单派发", j.gettype());
		}
		// Position 22 is the last job, on the second page.
		tap(channel.jobListView, 22);
		assertEquals(channel.jobs.get(22).getid(), nextStarted().getIntExtra("id", 0));
	}
}
