/*
 * Drives the earn-task screens against the test backend's shared store: the earn tab of the main
 * tabs, mission detail, the step-by-step mission screen and the list of the user's own missions.
 * The static helpers seed tasks and submissions straight into the store under its lock, and the
 * tests then drive the UI and check either the views or the store. Each new task takes the next
 * free id, and the paging test removes the tasks it adds. The other tests leave their tasks in the
 * shared store.
 */
package com.belneria.jianzhi;

import static com.belneria.jianzhi.MoneyTest.dialog;
import static com.belneria.jianzhi.MoneyTest.newUser;
import static com.belneria.jianzhi.MoneyTest.row;
import static com.belneria.jianzhi.MoneyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jianzhiku.jianzhi.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import jianzhi.backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** P4–P7: the earn tasks tab, mission detail, doing a mission, my missions. */
public class EarnMissionsTest extends AppTestBase {

	/**
	 * Builds one mission step; the step's id is left unset because newTask numbers the steps when
	 * it attaches them.
	 */
	static Store.EarnStep step(int type, String detail, boolean required, String btnname, String jsonstr) {
		Store.EarnStep s = new Store.EarnStep();
		s.steptype = type;
		s.detail = detail;
		s.Required = required;
		s.btnname = btnname;
		s.jsonstr = jsonstr;
		return s;
	}

	/**
	 * Adds a task with fixed money, review days and texts and returns it. The id is the largest
	 * existing task id plus one, or 1 on an empty store. The steps are renumbered 1..n in argument
	 * order, overwriting any id they had. Money 250 is shown on the detail screen as "2.5元", so
	 * amounts are kept in hundredths.
	 */
	static Store.EarnTask newTask(int type, String name, Store.EarnStep... steps) {
		Store st = server.store();
		synchronized (st) {
			Store.EarnTask t = new Store.EarnTask();
			t.id = st.earntasks.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
			t.type = type;
			t.name = name;
			t.money = 250;
			t.review = 2;
			t.days = 5;
			t.detail = "<p>" + name + "的说明</p>";
			t.require = "无";
			t.condition = "安卓手机";
			for (int i = 0; i < steps.length; i++) {
				steps[i].id = i + 1;
				t.steps.add(steps[i]);
			}
			st.earntasks.add(t);
			return t;
		}
	}

	/**
	 * Records a submission by u for t. Ids start at 100 and grow with the list size, so the first
	 * submission in an empty store gets id 100. In these tests status 1 is listed as passed, 0 as
	 * under review and -1 as failed.
	 */
	static Store.Submission submit(Store.User u, Store.EarnTask t, int status) {
		synchronized (server.store()) {
			Store.Submission s = new Store.Submission();
			s.id = server.store().submissions.size() + 100;
			s.uid = u.uid;
			s.earnid = t.id;
			s.status = status;
			s.updtime = "2025-06-05 10:00:00";
			server.store().submissions.add(s);
			return s;
		}
	}

	/**
	 * Sets the static sub-tab before the launch so the fragment opens on it, then switches to main
	 * tab 2, the tab the home screen's earn shortcut selects. The fragment is found by its tag
	 * "2".
	 */
	private static HomeJobFragment earnTab(int subTab) {
		MainTabActivity.jobTab = subTab;
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		MainTabActivity.tabHost.setCurrentTab(2);
		// The condition is already true; the call only lets the wait run once before the fragment
		// is looked up.
		waitUntil(() -> true);
		HomeJobFragment tab = (HomeJobFragment) main.getSupportFragmentManager().findFragmentByTag("2");
		waitUntil(() -> tab.jobAdapter != null);
		return tab;
	}

	private static String title(HomeJobFragment tab, int position) {
		return row(tab.jobListView, position, R.id.item_title);
	}

	@Test
	public void earnTabListsTasksByTypeAndOpensOne() {
		Store.EarnTask survey = newTask(2, "问卷甲");
		MoneyTest.logIn(newUser(0, 0));
		HomeJobFragment tab = earnTab(0);
		// The left sub-tab (0) lists the type-2 task just added.
		assertTrue(titles(tab).contains(survey.name));
		// middle: the type-0 tasks
		tab.getView().findViewById(R.id.myswitch_middle_btn).performClick();
		waitUntil(() -> !titles(tab).contains(survey.name));
		assertTrue(titles(tab).contains("下载体验兼职库App"));
		// Tasks are found by title and not by position, since other tests leave tasks in the
		// shared store.
		assertEquals("+ 1.5元", row(tab.jobListView, titles(tab).indexOf("下载体验兼职库App"), R.id.item_gongzi));
		// The first row opens MissionDetail, and the task id travels as the "earnid" extra.
		tab.jobListView.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(MissionDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(tab.jobList.get(0).getearnid(), detail.getIntExtra("earnid", 0));
	}

	private static List<String> titles(HomeJobFragment tab) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < tab.jobList.size(); i++) {
			out.add(tab.jobList.get(i).gettitle());
		}
		return out;
	}

	@Test
	public void aRestoredSubTabPagesTasksOfItsOwnType() {
		// Twelve share tasks (type 1) and ten surveys (type 2) make the type-1 list longer than
		// one page of 10.
		Store.EarnTask[] shares = new Store.EarnTask[12];
		for (int i = 0; i < shares.length; i++) {
			shares[i] = newTask(1, "分享" + i);
		}
		Store.EarnTask[] surveys = new Store.EarnTask[10];
		for (int i = 0; i < surveys.length; i++) {
			surveys[i] = newTask(2, "问卷" + i);
		}
		try {
			MoneyTest.logIn(newUser(0, 0));
			int all;
			synchronized (server.store()) {
				// all counts every type-1 task that is not stopped, the seeded ones included, so
				// the final size check does not depend on what the store held before.
				all = (int) server.store().earntasks.stream().filter(t -> t.type == 1 && !t.stop.equals("1")).count();
			}
			// the right sub-tab was shown last: its type (1) loads, not the left one's
			HomeJobFragment tab = earnTab(2);
			assertEquals(10, tab.jobList.size());
			// A seeded type-1 task sorts above the added ones.
			assertEquals("分享活动页", title(tab, 0));
			// the left sub-tab and back each load a full first page: the list keeps one footer
			tab.getView().findViewById(R.id.myswitch_left_btn).performClick();
			loaded();
			tab.getView().findViewById(R.id.myswitch_right_btn).performClick();
			loaded();
			assertEquals(1, tab.jobListView.getFooterViewsCount());
			assertEquals("分享活动页", title(tab, 0));
			// Selecting the last row and reporting an idle scroll state is what makes the list ask
			// for its next page.
			tab.jobListView.setSelection(tab.jobListView.getCount() - 1);
			waitUntil(() -> true);
			shadowOf(tab.jobListView).getOnScrollListener().onScrollStateChanged(tab.jobListView, 0);
			waitUntil(() -> tab.jobList.size() == all);
			assertTrue(ShadowToast.showedToast("没有更多数据"));
			// Once every page is in and the "no more data" toast has shown, the last task added is
			// the last row.
			assertEquals("分享11", tab.jobList.get(all - 1).gettitle());
		} finally {
			// Removes the added tasks even when an assertion fails, so later tests see the store's
			// own type-1 and type-2 lists.
			synchronized (server.store()) {
				for (Store.EarnTask t : shares) {
					server.store().earntasks.remove(t);
				}
				for (Store.EarnTask t : surveys) {
					server.store().earntasks.remove(t);
				}
			}
		}
	}

	/**
	 * Opens the detail screen for t directly and waits until its mission has loaded.
	 */
	private static MissionDetail detail(Store.EarnTask t) {
		MissionDetail d = launch(MissionDetail.class, new Intent().putExtra("earnid", t.id));
		waitUntil(() -> d.mission != null);
		return d;
	}

	@Test
	public void missionDetailShowsTheTaskAndStartsOrPreviewsIt() {
		Store.EarnTask t = newTask(2, "体验任务甲", step(2, "写下感受", true, "", ""));
		MoneyTest.logIn(newUser(0, 0));
		HomeJobFragment tab = earnTab(0);
		tab.jobListView.performItemClick(null, titles(tab).indexOf(t.name), 0);
		// Launches the intent the list row started, which proves that intent alone carries enough
		// to load the task.
		MissionDetail d = launch(MissionDetail.class, nextStarted());
		waitUntil(() -> d.mission != null);
		assertEquals("体验任务甲", text(d, R.id.mission_title));
		assertEquals("2.5元", text(d, R.id.mission_money));
		assertEquals("2天", text(d, R.id.mission_review));
		assertEquals("体验任务甲的说明", text(d, R.id.mission_detail).trim());
		// The mask button starts a preview, marked by a true "mask" extra.
		d.findViewById(R.id.mission_mask).performClick();
		Intent preview = nextStarted();
		assertTrue(preview.getBooleanExtra("mask", false));
		d.findViewById(R.id.mission_start).performClick();
		// The start button opens MissionStart for a result, and the task id travels as "earn"
		// rather than "earnid".
		Intent start = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(MissionStart.class.getName(), start.getComponent().getClassName());
		assertEquals(t.id, start.getIntExtra("earn", 0));
		// Result code 2 is what MissionStart returns after a successful submit; on it the start
		// button turns to "under review".
		shadowOf(d).receiveResult(start, 2, null);
		assertEquals("审核中", text(d, R.id.mission_start));
	}

	@Test
	public void missionDetailFollowsTheUsersStatusSurveyAndReport() {
		Store.User u = newUser(0, 0);
		MoneyTest.logIn(u);
		Store.EarnTask full = newTask(0, "满员任务");
		// With a limit of one, a single submission by another user makes the task full.
		full.maxcount = 1;
		submit(newUser(0, 0), full, 0);
		assertEquals("报名已满", text(detail(full), R.id.mission_start));
		Store.EarnTask failed = newTask(0, "失败任务");
		submit(u, failed, -1);
		assertEquals("失败,重新提交", text(detail(failed), R.id.mission_start));
		// a survey opens its page
		MissionDetail survey = detail(server.store().task(4));
		waitUntil(() -> !survey.surveyUrl.isEmpty());
		survey.findViewById(R.id.mission_start).performClick();
		// The survey page's address carries the task id and the user's uid.
		assertTrue(nextStarted().getStringExtra("theurl").contains("/earn/survey/4?uid=" + u.uid));
		// forbidden after a failure: the dialog reports the task
		Store.EarnTask banned = newTask(0, "禁止任务");
		// A failed submission flagged forbidden hides the start button and opens a dialog from
		// which the task can be reported.
		submit(u, banned, -1).forbidden = true;
		MissionDetail d = detail(banned);
		assertFalse(d.findViewById(R.id.mission_start).isShown());
		dialog().findViewById(R.id.jubao).performClick();
		waitUntil(() -> reports(u.uid, banned.id) == 1);
	}

	/**
	 * Counts the earn-task reports that uid filed against earnid, read under the store's lock.
	 */
	private static long reports(int uid, int earnid) {
		synchronized (server.store()) {
			return server.store().reports.stream().filter(r -> r.kind.equals("earn") && r.uid == uid && r.targetid == earnid).count();
		}
	}

	/**
	 * Opens t's detail, presses start and runs the MissionStart it asked for. It waits until the
	 * steps and the image slots are built, since pickImage needs those slots.
	 */
	private static MissionStart start(Store.EarnTask t) {
		MissionDetail d = detail(t);
		d.findViewById(R.id.mission_start).performClick();
		MissionStart m = launch(MissionStart.class, shadowOf(d).getNextStartedActivityForResult().intent);
		waitUntil(() -> m.steps != null && !m.imageViews.isEmpty());
		return m;
	}

	/**
	 * Fills the image slot of the step at this position (imageViews is indexed by step position)
	 * by choosing the dialog's first row, which asks for content of any type. It answers that
	 * request with a temporary copy of the placeholder PNG. The path is relative to the working
	 * directory the tests run from.
	 */
	private static void pickImage(MissionStart m, int step) throws Exception {
		m.imageViews.get(step).performClick();
		ListView items = dialog().findViewById(R.id.dialog_several_listview);
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File f = File.createTempFile("shot", ".png");
		Files.copy(Paths.get("stubs/server/img/placeholder.png"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	@Test
	public void doingAMissionRunsItsStepsAndSubmitsTextAndImage() throws Exception {
		// One step of each type: 0 shares with the parameters in its JSON, 1 opens its button name
		// as an address, 2 takes text and 3 takes an image. The last text step is optional and
		// stays empty.
		Store.EarnTask t = newTask(1, "分享任务甲",
				step(0, "分享给好友", false, "分享", "{\"url\":\"http://parttime.example/a\",\"pic\":\"http://parttime.example/p.png\",\"title\":\"活动甲\",\"name\":\"兼职库\"}"),
				step(1, "打开活动页", false, "/phone/about/", ""),
				step(2, "填写昵称", true, "", ""),
				step(3, "上传截图", true, "", ""),
				step(2, "备注（选填）", false, "", ""));
		Store.User u = newUser(0, 0);
		MoneyTest.logIn(u);
		MissionStart m = start(t);
		ViewGroup main = m.findViewById(R.id.mission_view_main);
		main.getChildAt(0).findViewById(R.id.main_btn).performClick();
		assertEquals("活动甲", OnekeyShare.lastShown.getParams().getTitle());
		main.getChildAt(1).findViewById(R.id.main_btn).performClick();
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/phone/about/"));
		((EditText) main.getChildAt(2).findViewById(R.id.step_txt)).setText("小明");
		pickImage(m, 3);
		assertEquals(1, m.imageFiles.size());
		m.findViewById(R.id.btn_add).performClick();
		waitUntil(() -> m.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, shadowOf(m).getResultCode());
		Store.Submission s = server.store().submission(u.uid, t.id);
		// The empty optional note does not show up in the stored detail, which holds just "小明".
		assertEquals("小明", s.detail);
		assertEquals(1, s.files.size());
	}

	@Test
	public void submitChecksRequiredStepsAtMostFiveImagesAndLeavingAsks() throws Exception {
		// One required text step and six image steps, of which only the first is required.
		Store.EarnTask t = newTask(0, "截图任务", step(2, "填写手机号", true, "", ""), step(3, "图1", true, "", ""),
				step(3, "图2", false, "", ""), step(3, "图3", false, "", ""), step(3, "图4", false, "", ""),
				step(3, "图5", false, "", ""), step(3, "图6", false, "", ""));
		Store.User u = newUser(0, 0);
		MoneyTest.logIn(u);
		MissionStart m = start(t);
		// Fills image steps 1 to 5, which is five images, the most allowed, while the required
		// text step stays empty.
		for (int i = 1; i <= 5; i++) {
			pickImage(m, i);
		}
		m.findViewById(R.id.btn_add).performClick();
		assertEquals("请检查输入项及图片，必填项不能为空", ShadowToast.getTextOfLatestToast());
		// A sixth image is refused before any picker opens.
		m.imageViews.get(6).performClick();
		assertEquals("最多上传5张图片", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().submission(u.uid, t.id));
		// Back with unsaved input asks first; the dialog's left button confirms leaving.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您没有提交信息，退出将丢失所填写的数据", text(dialog(), R.id.dialog_message_body));
		assertFalse(m.isFinishing());
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void myMissionsListByStatusUrgeAndOpen() {
		Store.User u = newUser(0, 0);
		// One task for each status, all submitted by the same user.
		Store.EarnTask done = newTask(0, "已完成任务"), waiting = newTask(0, "审核中任务"), failed = newTask(0, "未通过任务");
		submit(u, done, 1);
		submit(u, waiting, 0);
		submit(u, failed, -1);
		MoneyTest.logIn(u);
		MissionAppliedActivity mine = launch(MissionAppliedActivity.class, MoneyTest.clickInTab(3, R.id.applied_mission));
		waitUntil(() -> mine.adapter != null);
		// The list opens on passed missions only, so one row shows.
		assertEquals(1, mine.adapter.getCount());
		assertEquals("已完成任务", row(mine.listView, 0, R.id.eran_item_title));
		assertEquals("已通过", row(mine.listView, 0, R.id.earn_item_status));
		mine.findViewById(R.id.working).performClick();
		waitUntil(() -> mine.missions.get(0).getid() == waiting.id);
		// The row's report-styled button on an under-review mission urges its review.
		mine.listView.getAdapter().getView(0, null, mine.listView).findViewById(R.id.earn_item_jubao).performClick();
		waitUntil(() -> ShadowToast.showedToast("已催办"));
		mine.findViewById(R.id.failure).performClick();
		waitUntil(() -> mine.missions.get(0).getid() == failed.id);
		// A failed mission's row opens its detail for another try.
		mine.listView.performItemClick(null, 0, 0);
		assertEquals(failed.id, nextStarted().getIntExtra("earnid", 0));
	}
}
