/*
 * Robolectric tests for account binding, city choice, résumé editing, the Myself tab and settings,
 * run against the in-process server and sharing click, type, toast and started helpers with
 * AccountsTest. Fake location and third-party login results are set as system properties before
 * the screen that uses them acts. Each test creates its user in the Store, logs in, drives the
 * screens, and then checks both the UI and the stored user's fields. Results of picker activities
 * are handed back by hand with receiveResult.
 */
package com.belneria.jianzhi;

import static com.belneria.jianzhi.AccountsTest.click;
import static com.belneria.jianzhi.AccountsTest.open;
import static com.belneria.jianzhi.AccountsTest.prefs;
import static com.belneria.jianzhi.AccountsTest.started;
import static com.belneria.jianzhi.AccountsTest.toast;
import static com.belneria.jianzhi.AccountsTest.type;
import static com.belneria.jianzhi.AccountsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import belneria.service.MyService;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

import jianzhi.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A7, A9–A12: binding, city, résumé, the Myself tab and settings. */
public class ProfileTest extends AppTestBase {

	@After
	public void clearSettings() {
		// Uses AccountsTest's cleanup so settings saved by one test do not carry into the next.
		new AccountsTest().clearSettings();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void pick(AdapterView<?> list, int row) {
		// Clicks the row with the view, position and id its own adapter gives, then lets pending
		// work run.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		AppTestBase.waitUntil(() -> true);
	}

	static void locate(String city) {
		// The fixed latitude 31.2 is what the track test later looks for in the stored tracks.
		System.setProperty("location.lat", "31.2");
		System.setProperty("location.lng", "121.4");
		System.setProperty("location.addr", city + "某路1号");
		System.setProperty("location.city", city);
	}

	@Test
	public void bindQqToTheLoggedInAccountFromSettings() throws Exception {
		Store.User u = user("13700000071", "pw71");
		// A user who already has a Sina id shows Sina as bound, so clicking it only reports that.
		u.sinauserid = "sina-71";
		logIn("13700000071", "pw71");
		click(launch(MySettingActivity.class, new Intent()), R.id.person_binding);
		BindingActivity binding = open(started(BindingActivity.class));
		waitUntil(() -> binding.sinaBound);
		click(binding, R.id.binding_sina);
		toast("新浪账号已绑定过");
		// These properties supply the QQ login result that gets bound and written to the user.
		System.setProperty("share.userid", "qq-71");
		System.setProperty("share.token", "t71");
		click(binding, R.id.binding_oicq);
		toast("已成功绑定");
		assertEquals("QQ已绑定", ((TextView) binding.findViewById(R.id.binding_oicq).findViewById(R.id.txt)).getText().toString());
		assertEquals("qq-71", u.qquserid);
		assertEquals("t71", u.qqtoken);
	}

	@Test
	public void chooseCityByLetterBarOrLocatedCityAndSaveItForTheUser() {
		Store.User u = user("13700000091", "pw91");
		logIn("13700000091", "pw91");
		locate("拉萨市");
		CityActivity city = launch(CityActivity.class, new Intent().putExtra("type", "back"));
		// A located city missing from the list shows this notice, and going back is refused until
		// a city is chosen.
		waitUntil(() -> "暂无该城市，请选择附近城市".equals(text(city, R.id.mylocalcity)));
		city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		toast("请先选择城市");
		View bar = city.findViewById(R.id.cityLetterListView);
		// Touching at 7.5/26 of the bar's height hits the middle of the eighth of 26 letter slots
		// (index 7), so the list jumps to position 7.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 26, 0));
		ListView list = (ListView) city.findViewById(R.id.hebeilistview);
		waitUntil(() -> list.getFirstVisiblePosition() == 7);
		assertEquals("杭州", ((TextView) list.getChildAt(0).findViewById(R.id.city_item_cityname)).getText().toString());

		locate("上海市");
		CityActivity located = launch(CityActivity.class, new Intent().putExtra("type", "back"));
		waitUntil(() -> "上海".equals(text(located, R.id.mylocalcity)));
		click(located, R.id.mylocalcity);
		assertTrue(located.isFinishing());
		// The located city is saved under id 1, both locally and for the user on the server.
		assertEquals(1, prefs().getCityId());
		waitUntil(() -> u.cityid == 1);
	}

	@Test
	public void editResumeThroughItsPickersAndSaveIt() throws Exception {
		Store.User u = user("13700000101", "pw101");
		logIn("13700000101", "pw101");
		ModifyActivity m = launch(ModifyActivity.class, new Intent());
		click(m, R.id.modify_city_layout);
		Intent ask = started(CityActivity.class);
		assertEquals("userchangecity", ask.getStringExtra("type"));
		CityActivity city = open(ask);
		pick((ListView) city.findViewById(R.id.hebeilistview), 0);
		// Robolectric does not deliver the picker's result by itself, so the test passes its
		// result code and intent to the résumé screen.
		shadowOf(m).receiveResult(ask, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("北京", text(m, R.id.modify_city));

		click(m, R.id.modify_sort_layout);
		ask = started(CheckActivity.class);
		CheckActivity check = open(ask);
		ListView rows = (ListView) check.findViewById(R.id.check_list_listview);
		// Rows 0 and 8 are checked, which are saved as sort ids "6,12" and shown with a leading
		// space.
		for (int row : new int[] { 0, 8 }) {
			rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_checkbox_check).performClick();
		}
		click(check, R.id.check_list_ok);
		shadowOf(m).receiveResult(ask, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertEquals(" 传单派发 家教/老师", text(m, R.id.modify_sort));

		click(m, R.id.modify_xueli);
		ask = started(ChoiceActivity.class);
		ChoiceActivity choice = open(ask);
		pick((ListView) choice.findViewById(R.id.check_list_listview), 3);
		shadowOf(m).receiveResult(ask, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertEquals("大专", text(m, R.id.modify_xueli));

		click(m, R.id.kongxian);
		Dialog days = ShadowDialog.getLatestDialog();
		// Grid cell 18 shows as 周二下午 and is saved as freetime "18".
		pick((AdapterView<?>) days.findViewById(R.id.mygrid), 18);
		days.findViewById(R.id.dialog_riqi_leftbtn).performClick();
		assertEquals("周二下午", text(m, R.id.kongxian));

		click(m, R.id.modify_bd);
		Dialog bd = ShadowDialog.getLatestDialog();
		((TextView) bd.findViewById(R.id.dialog_message_input)).setText("2000-01-02");
		bd.findViewById(R.id.dialog_message_leftbtn).performClick();
		assertEquals("2000-01-02", text(m, R.id.modify_bd));

		// Switching to the right side marks the user as not a student: the label changes to 住址 and
		// isstudent is saved as 1.
		m.findViewById(R.id.modify_isstudent).findViewById(R.id.myswitch_right_btn).performClick();
		assertEquals("住址：", text(m, R.id.schooloraddr));

		// Saving is refused until the required fields are filled, and then refused again for an
		// over-long title.
		click(m, R.id.modify_ok);
		toast("请完善您的信息，如昵称，姓名，手机号，一句话求职，自我介绍等");
		type(m, R.id.modify_title, "周末想做促销兼职，周末想做促销兼职，周末想做促销兼职，周末想做促销兼职，周末想做促销兼职，周末想做促销兼职！");
		click(m, R.id.modify_ok);
		toast("一句话求职长度超过限制");
		type(m, R.id.modify_title, "周末促销");
		type(m, R.id.modify_name, "王小明");
		type(m, R.id.modify_phone, "13700000101");
		type(m, R.id.modify_myself, "认真负责");
		click(m, R.id.modify_ok);
		toast("修改成功");
		// Row 0 of the city list, 北京, is saved as city id 2.
		assertEquals(2, u.cityid);
		assertEquals("6,12", u.sortids);
		assertEquals(3, u.xueli);
		assertEquals("18", u.freetime);
		assertEquals("2000-01-02", u.bd);
		assertEquals(1, u.isstudent);
		assertEquals("王小明", u.truename);
	}

	@Test
	public void resumeShowsTheBrowsingCityWhenTheUserHasNone() {
		user("13700000102", "pw102");
		logIn("13700000102", "pw102");
		// The user has no city of their own, so the résumé shows the browsing city, id 1.
		prefs().setCityId(1);
		assertEquals("上海", text(launch(ModifyActivity.class, new Intent()), R.id.modify_city));
	}

	private static MyselfActivity myselfTab() {
		launch(MainTabActivity.class, new Intent());
		MainTabActivity.tabHost.setCurrentTab(3);
		loaded();
		// The tab's fragment is found through the static instance, by the tag "3".
		return (MyselfActivity) MainTabActivity.instance.getSupportFragmentManager().findFragmentByTag("3");
	}

	@Test
	public void myselfTabShowsTheServersAccountAndOpensEveryEntry() {
		Store.User u = user("13700000111", "pw111");
		u.usercredit = 56;
		logIn("13700000111", "pw111");
		// The balance is changed after login, so the tab has to fetch it from the server to match.
		// For example, 1234 fen shows as 12.34.
		u.usermoney = 1234;
		MyselfActivity me = myselfTab();
		View v = me.getView();
		// the money shown follows the server (the daily sign-in of the tabs may add to it)
		waitUntil(() -> (u.usermoney / 100.0f + "").equals(((TextView) v.findViewById(R.id.myself_usermoney)).getText().toString()));
		assertEquals("56", ((TextView) v.findViewById(R.id.myself_credit)).getText().toString());
		assertEquals(u.nickname, ((TextView) v.findViewById(R.id.myself_nickname)).getText().toString());
		assertEquals("13700000111", ((TextView) v.findViewById(R.id.myself_email)).getText().toString());
		assertEquals(u.usermoney, MyApplication.getInstance().getuser().getusermoney());
		while (nextStarted() != null) {
		}
		// Each entry pairs a view id with the activity its click must start, and started checks
		// that activity in order.
		Object[][] entries = { { R.id.person_myresume, ModifyActivity.class }, { R.id.person_myapply, ApplyListActivity.class },
				{ R.id.person_mymsg, MsgListActivity.class }, { R.id.person_myhistory, HistoryActivity.class },
				{ R.id.person_mysetting, MySettingActivity.class }, { R.id.applied_mission, MissionAppliedActivity.class },
				{ R.id.myself_sincerity, SincerityActivity.class }, { R.id.myself_usermoney, PhoneMoneyActivity.class },
				{ R.id.person_login, SignInActivity.class }, { R.id.myself_credit, MyWebViewActivity.class },
				{ R.id.person_tuiguang, MyWebViewActivity.class }, { R.id.btn_publish, MyWebViewActivity.class } };
		for (Object[] e : entries) {
			v.findViewById((Integer) e[0]).performClick();
			started((Class<?>) e[1]);
		}
		// These three entries start ACTION_VIEW intents instead of activities of the app.
		for (int id : new int[] { R.id.person_buluo, R.id.adview360, R.id.person_mypingfen }) {
			v.findViewById(id).performClick();
			assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		}

		// a new avatar goes up to the server
		me.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		waitUntil(() -> u.userpic.startsWith("/up/head/"));
		waitUntil(() -> MyApplication.getInstance().getuser().getuserpic().endsWith(u.userpic));
	}

	@Test
	public void loggedOutMyselfTabOffersLoginAndRegistration() {
		View v = myselfTab().getView();
		// A logged-out user sees the login button. The résumé entry first shows the login notice
		// and then opens registration.
		assertEquals(View.VISIBLE, v.findViewById(R.id.myself_login).getVisibility());
		while (nextStarted() != null) {
		}
		v.findViewById(R.id.myself_login).performClick();
		started(LoginActivity.class);
		v.findViewById(R.id.person_login).performClick();
		started(RegistActivity.class);
		v.findViewById(R.id.person_myresume).performClick();
		toast("如需使用本功能请先登录");
		started(RegistActivity.class);
	}

	@Test
	public void settingsEntriesTrackSwitchAndLogout() {
		Store.User u = user("13700000121", "pw121");
		logIn("13700000121", "pw121");
		prefs().setCityId(2);
		MySettingActivity s = launch(MySettingActivity.class, new Intent());
		click(s, R.id.person_checkVersion);
		toast("当前为最新版本");
		click(s, R.id.person_about);
		assertTrue(started(MyWebViewActivity.class).getStringExtra("theurl").contains("/phone/about?v="));

		locate("上海市");
		click(s, R.id.person_track);
		// Turning tracking on saves the flag and starts MyService. Robolectric does not run
		// started services, so the test builds it from that intent and runs a start command.
		assertTrue(prefs().isHasTrack());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
		waitUntil(() -> server.store().tracks.stream().anyMatch(t -> t.uid == u.uid && t.lat == 31.2));

		click(s, R.id.person_clear);
		toast("清除数据成功");
		// Clearing data resets the saved city from 2 to 0.
		assertEquals(0, prefs().getCityId());

		click(s, R.id.person_logout);
		toast("已退出当前账号");
		assertEquals(0, MyApplication.getInstance().getuser().getuid());
		assertTrue(s.isFinishing());
		// After logout, binding needs a login and sends the user to registration. The shop entry
		// opens login with type "company".
		MySettingActivity again = launch(MySettingActivity.class, new Intent());
		click(again, R.id.person_binding);
		toast("如需使用本功能请先登录");
		started(RegistActivity.class);
		click(again, R.id.person_goshop);
		assertEquals("company", started(LoginActivity.class).getStringExtra("type"));
	}
}
