/*
 * Drives the start screen and the main tab shell under Robolectric against the test server, whose
 * data tests read or change through server.store(). Tests seed prefs or log in where they need to,
 * then launch an activity. They wait for background work with waitUntil and check the started
 * activities, toasts, dialogs or server records. Shared state is put back after a test changes it:
 * the served version, the location system properties and the static MainTabActivity flags.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.model.usermodel;

import com.jianzhiku.jianzhi.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.nio.file.Files;

import jianzhi.backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S1–S11: the start and the shell. */
public class StartShellTest extends AppTestBase {

	/**
	 * Opens the "saveUser" preferences, which the start screen reads and writes, so tests can seed
	 * or check the first-launch flag, company mode, splash ad and location values.
	 */
	private static AppPrefs prefs() {
		return new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser");
	}

	private static StartActivity launchStart() {
		return launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	@Test
	public void firstLaunchShowsGuideOnceAddsShortcutThenRoleChoice() {
		StartActivity start = launchStart();
		assertNotNull(start.findViewById(R.id.first_view_scroll));
		// The shortcut broadcast is sent in the background, so the test waits for the first
		// broadcast before checking that it is the launcher's install-shortcut action.
		waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		// The first-launch flag is cleared during this first start, which is why the final launch
		// below shows no guide.
		assertFalse(prefs().isFirst());
		// the last guide page carries the role buttons
		((ViewPager) start.findViewById(R.id.third_view_start_viewpager)).setCurrentItem(4, false);
		// The wait's condition holds at once; the step only lets the page switch settle before the
		// role button is searched for.
		waitUntil(() -> true);
		// findViewById returns the first view with the id even on a hidden guide page, so shown()
		// is used to get the one actually on screen.
		shown(start.getWindow().getDecorView(), R.id.started_btn_user).performClick();
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("user", login.getStringExtra("type"));
		// the next start skips the guide
		assertNull(launchStart().findViewById(R.id.first_view_scroll));
	}

	/**
	 * Depth-first, pre-order search: the view is checked before its children, children in index
	 * order, and the first visible match wins. Returns null when no shown view has the id, and the
	 * caller's performClick would then throw.
	 */
	private static View shown(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shown(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void loggedOutStartOffersTheRoleChoice() {
		// With the first-launch flag cleared the guide is skipped, so the role buttons are on the
		// first screen and plain findViewById finds them.
		prefs().setFirst(false);
		StartActivity start = launchStart();
		start.findViewById(R.id.started_btn_company).performClick();
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("company", login.getStringExtra("type"));
		assertTrue(start.isFinishing());
	}

	@Test
	public void loggedInStartShowsTheSavedAdThenTheTabs() {
		prefs().setFirst(false);
		logIn("13800000001", "pass1");
		launchStart();
		// The splash ad is fetched and saved in the background; the wait ends once its image is
		// stored in prefs.
		waitUntil(() -> !prefs().getSplashAdImg().isEmpty());
		// The later click check only means something if the served ad has a link, so the server
		// config must carry a non-empty one.
		assertEquals(server.store().config.homeads.hadurl.isEmpty(), false);
		// The tab shell starts after the ad step, so the test polls peekStarted until a start is
		// recorded and then takes it with nextStarted.
		waitUntil(() -> peekStarted() != null);
		assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
		// the saved ad shows on the next start and opens its link
		StartActivity again = launchStart();
		// On this second start the saved image is shown, and clicking it opens the saved link in
		// the browser.
		View ad = again.findViewById(R.id.img);
		assertNotNull(ad);
		ad.performClick();
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(prefs().getSplashAdUrl(), browser.getDataString());
	}

	@Test
	public void merchantStartOpensTheMerchantHome() {
		prefs().setFirst(false);
		// Company mode plus a merchant login sends the start to MerchantsHomeActivity instead of
		// the tab shell.
		prefs().setCompanyMode(true);
		logIn("13900000003", "shop3");
		launchStart();
		waitUntil(() -> peekStarted() != null);
		assertEquals(MerchantsHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void jobLinkOpensTheJob() {
		StartActivity start = launch(StartActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("jianzhiku://job?item=7")));
		Intent job = nextStarted();
		assertEquals(jobitemshow.class.getName(), job.getComponent().getClassName());
		assertEquals("7", job.getStringExtra("id"));
		assertTrue(start.isFinishing());
	}

	@Test
	public void tabsSwitchAndShowServerData() {
		logIn("13800000001", "pass1");
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		// Expected fragment class for each tab index; fragments are looked up by the index as a
		// string, so tab 2 is found under the tag "2".
		Class<?>[] tabs = { HomeActivity.class, JoblistActivity.class, HomeJobFragment.class, MyselfActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			MainTabActivity.tabHost.setCurrentTab(i);
			waitUntil(() -> true);
			assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainTabActivity.tabHost.getCurrentTab())).getClass());
		}
		MainTabActivity.tabHost.setCurrentTab(1);
		// The job list is filled in the background; once it holds a job, the first title must
		// match the server's first job.
		waitUntil(() -> JoblistActivity.instance.jobs != null && !JoblistActivity.instance.jobs.isEmpty());
		assertEquals(server.store().jobs.get(0).title, JoblistActivity.instance.jobs.get(0).gettitle());
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
		// Raising the served version to 99 makes the installed app look older, so the update
		// dialog appears; the finally block restores the value because the store is shared with
		// later tests.
		Store.Version version = server.store().config.cvision;
		int old = version.version;
		version.version = 99;
		File saved = new File("/sdcard/jianzhiku/jianzhiku.apk");
		// Removes any package left by an earlier run, so the byte comparison below checks this
		// download.
		saved.delete();
		try {
			launch(MainTabActivity.class, new Intent());
			waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			assertEquals("发现新版本，请更新！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_title)).getText().toString());
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_leftbtn).performClick();
			waitUntil(() -> ShadowToast.showedToast("开始下载"));
			// the served package is saved and its install started
			waitUntil(() -> ShadowToast.showedToast("下载完成"));
			Intent install = nextStarted();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(saved), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The saved file must hold exactly the bytes the server serves as store().apk.
			assertArrayEquals(server.store().apk, Files.readAllBytes(saved.toPath()));
			// the installed package is announced
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
			waitUntil(() -> ShadowToast.showedToast("安装成功"));
			// from Settings too; ignoring closes the dialog
			MySettingActivity settings = launch(MySettingActivity.class, new Intent());
			// Clears the dialog record so getLatestDialog cannot return the update dialog the tab
			// shell showed.
			ShadowDialog.reset();
			settings.findViewById(R.id.person_checkVersion).performClick();
			waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_rightbtn).performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			version.version = old;
		}
	}

	@Test
	public void dailySignInRunsOncePerDay() {
		// A unique address built from nanoTime gives an account with no earlier signs, so the
		// count starts from a known value.
		Store.User fresh = new Store.User();
		fresh.useremail = "sign" + System.nanoTime() + "@example.com";
		fresh.password = "sign1";
		// Store access is locked on the store object, the same lock countSigns takes, because the
		// server changes the store while the app runs.
		synchronized (server.store()) {
			server.store().addUser(fresh);
		}
		usermodel user = logIn(fresh.useremail, "sign1");
		int signs = countSigns(user.getuid());
		launch(MainTabActivity.class, new Intent());
		// The first launch of the day adds one sign, for example 0 to 1; the dialog that follows
		// is awaited before launching again.
		waitUntil(() -> countSigns(user.getuid()) == signs + 1);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		launch(MainTabActivity.class, new Intent());
		// After the second launch has loaded, the count must still be signs + 1, so a second start
		// on the same day signs nothing.
		loaded();
		assertEquals(signs + 1, countSigns(user.getuid()));
	}

	private static int countSigns(int uid) {
		synchronized (server.store()) {
			return (int) server.store().dailysigns.stream().filter(s -> s.uid == uid).count();
		}
	}

	@Test
	public void locationAtStartIsSavedAndUploaded() {
		// These properties supply the position the app reads at start; clearing them in finally
		// keeps them out of later tests.
		System.setProperty("location.lat", "39.9");
		System.setProperty("location.lng", "116.4");
		System.setProperty("location.addr", "北京市朝阳区测试路8号");
		try {
			usermodel user = logIn("13800000001", "pass1");
			launch(MainTabActivity.class, new Intent());
			// The address and the latitude go to prefs, the latitude as a float checked within
			// 0.001, and then to the user's record on the server.
			waitUntil(() -> "北京市朝阳区测试路8号".equals(prefs().getGroupAddr()));
			assertEquals(39.9f, prefs().getLat(), 0.001f);
			waitUntil(() -> server.store().user(user.getuid()).lat == 39.9);
		} finally {
			System.clearProperty("location.lat");
			System.clearProperty("location.lng");
			System.clearProperty("location.addr");
		}
	}

	@Test
	public void backTwiceExits() throws Exception {
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		// backPressed is static and another test may have left it set, so it is cleared before the
		// first press.
		MainTabActivity.backPressed = false;
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Sleeping 2.2 s lets the exit window lapse, so the next press counts as a first press
		// again and does not finish. Only the third press, made inside the window, finishes the
		// screen.
		Thread.sleep(2200);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void returnsToTheJobListWhenAPageAskedForIt() {
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		// needRefresh is a static flag that other screens set; on resume the shell switches to the
		// job list tab, index 1, and clears the flag.
		MainTabActivity.needRefresh = true;
		main.onResume();
		waitUntil(() -> MainTabActivity.tabHost.getCurrentTab() == 1);
		assertFalse(MainTabActivity.needRefresh);
	}

	@Test
	public void chatLogsInAndSetsInputProviders() {
		usermodel user = logIn("13800000001", "pass1");
		launch(MainTabActivity.class, new Intent());
		// The chat connection is made in the background; the connected id is the uid as a string,
		// and private chats get 4 input extension providers.
		waitUntil(() -> RongIM.isConnected());
		assertEquals(String.valueOf(user.getuid()), RongIM.getCurrentUserId());
		assertEquals(4, RongIM.getInputExtensionProviders(Conversation.ConversationType.PRIVATE).length);
	}
}
