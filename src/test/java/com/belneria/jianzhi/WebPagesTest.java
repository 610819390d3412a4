/*
 * Exercises the in-app browser screen and the JavaScript bridge it registers under the name
 * "jianzhiku", using the about page opened from Settings as the page. openAboutPage opens the page
 * through Settings, and lastUrl reads what the WebView last loaded. fromPage calls the bridge from
 * its own thread and then lets main-thread work run. Results are checked through the javascript:
 * URLs the screen loads back into the page, the activities it starts, toasts, dialogs and the
 * server's store. Some tests edit the store or system properties and put the values back
 * afterwards.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.ListView;
import android.widget.TextView;

import belneria.callback.ApiClient;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.jianzhiku.jianzhi.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** W1–W2: the in-app browser and its page bridge. */
public class WebPagesTest extends AppTestBase {

	/** Opens the about page (one of the app's own pages) from Settings, as the app does. */
	private static MyWebViewActivity openAboutPage() {
		// Clicks the about entry as a user would, then launches the recorded intent by hand, since
		// Robolectric only records activity starts.
		MySettingActivity settings = launch(MySettingActivity.class, new Intent());
		settings.findViewById(R.id.person_about).performClick();
		Intent web = nextStarted();
		assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
		return launch(MyWebViewActivity.class, web);
	}

	private static String lastUrl(MyWebViewActivity web) {
		// Robolectric's WebView renders nothing; this is the last URL passed to loadUrl, including
		// the javascript: calls the screen makes back into the page.
		return shadowOf(web.webView).getLastLoadedUrl();
	}

	/** Calls the page bridge on a background thread with a looper, as WebView's JavaBridge thread does. */
	private static void fromPage(MyWebViewActivity web, Consumer<MyWebViewActivity.JsBridge> call) {
		// Takes the object the screen registered as the page's "jianzhiku" interface, so calls go
		// through the same instance a page script would reach.
		MyWebViewActivity.JsBridge bridge = (MyWebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("jianzhiku");
		// A lambda cannot assign a local, so a one-element array carries any failure out of the
		// thread.
		Throwable[] failure = new Throwable[1];
		Thread t = new Thread(() -> {
			// A prepared looper lets bridge code create a Handler on this thread; without one, new
			// Handler() throws.
			Looper.prepare();
			try {
				call.accept(bridge);
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		t.start();
		try {
			// Joining makes the bridge call finish before any assertion, and a failure is rethrown
			// on the test thread so JUnit reports it.
			t.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
		// Lets work the bridge posted to the main thread run before the caller checks results.
		waitUntil(() -> true);
	}

	private static Dialog shownDialog() {
		// Waits until a dialog exists and is on screen, then returns it.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void browserLoadsThePageAndHandlesItsLinks() {
		MyWebViewActivity web = openAboutPage();
		// The page URL is the base URL's about path with a v= query parameter.
		assertTrue(lastUrl(web).startsWith(ApiClient.baseUrl + "/phone/about?v="));
		assertEquals("关于兼职库", ((TextView) web.findViewById(R.id.content_bar_title)).getText().toString());
		MyWebViewClient client = (MyWebViewClient) shadowOf(web.webView).getWebViewClient();
		// A tel: link opens the dialer with the same number instead of loading in the WebView.
		client.shouldOverrideUrlLoading(web.webView, "tel:4008001234");
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
		// The mail: scheme is rewritten to mailto: before the intent is started.
		client.shouldOverrideUrlLoading(web.webView, "mail:hr@example.com");
		assertEquals("mailto:hr@example.com", nextStarted().getDataString());
		// The qqurltoopen: prefix is stripped and the rest is opened as its own URI.
		client.shouldOverrideUrlLoading(web.webView, "qqurltoopen:mqqwpa://im/chat?uin=1");
		assertEquals("mqqwpa://im/chat?uin=1", nextStarted().getDataString());
		// Links on the app's own site load inside the WebView and start nothing.
		client.shouldOverrideUrlLoading(web.webView, ApiClient.baseUrl + "/phone/company/3");
		assertEquals(ApiClient.baseUrl + "/phone/company/3", lastUrl(web));
		// Only the scheme at the start counts: a tel: inside a query string is loaded as a page.
		client.shouldOverrideUrlLoading(web.webView, ApiClient.baseUrl + "/phone/search?q=tel:4008001234");
		assertEquals(ApiClient.baseUrl + "/phone/search?q=tel:4008001234", lastUrl(web));
		// Neither of the last two links started an activity.
		assertNull(nextStarted());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}

	@Test
	public void pageDialogsErrorPageRefreshAndShareMenu() throws Exception {
		MyWebViewActivity web = openAboutPage();
		String page = lastUrl(web);
		MyWebViewChromeClient chrome = (MyWebViewChromeClient) shadowOf(web.webView).getWebChromeClient();
		// The receiver lambda copies the reported answer here, so the test sees what dismissing
		// the alert returned.
		boolean[] answer = new boolean[1];
		chrome.onJsAlert(web.webView, page, "已保存", new JsResult(r -> answer[0] = r.getResult()));
		Dialog alert = shownDialog();
		assertEquals("已保存", text(alert, R.id.dialog_message_body));
		// The left button confirms, which must report true to the page.
		alert.findViewById(R.id.dialog_message_leftbtn).performClick();
		assertTrue(answer[0]);
		JsResult question = new JsResult(r -> { });
		chrome.onJsConfirm(web.webView, page, "确定删除吗？", question);
		Dialog confirm = shownDialog();
		assertEquals("兼职库提示", text(confirm, R.id.dialog_message_title));
		// The right button of the confirm dialog cancels the page's question.
		confirm.findViewById(R.id.dialog_message_rightbtn).performClick();
		assertTrue(shadowOf(question).wasCancelled());
		// pull to refresh reloads and tells so
		((belneria.ui.pullToListview) web.findViewById(R.id.webview_pulltorefresh)).refresh();
		TextView header = (TextView) ((ViewGroup) web.findViewById(R.id.webview_pulltorefresh)).getChildAt(0);
		// Advances the main looper by 2 s so the delayed header update has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("刷新成功", header.getText().toString());
		// a load error shows the app's own error page
		shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "net error", page);
		waitUntil(() -> "file:///android_asset/404.htm".equals(lastUrl(web)));
		assertTrue(new String(web.getAssets().open("404.htm").readAllBytes(), "UTF-8").contains("页面无法打开"));
		// share menu → WeChat share of the page
		web.findViewById(R.id.webviewclose).performClick();
		assertTrue(web.menuPopup.isShowing());
		web.menuPopup.getContentView().findViewById(R.id.menu_web_sharewc).performClick();
		assertEquals(Wechat.NAME, Platform.lastSharedPlatform);
		assertEquals(web.webView.getUrl(), Platform.lastShared.getUrl());
	}

	@Test
	public void pageLogsInTheLoggedInUserAndRefreshesIt() {
		usermodel user = logIn("13800000001", "pass1");
		MyWebViewActivity web = openAboutPage();
		String page = lastUrl(web);
		// For a logged-in user MyLogin loads androidload with the saved account and password.
		fromPage(web, b -> b.MyLogin());
		assertEquals("javascript:androidload('13800000001','pass1')", lastUrl(web));
		// The https form of the same page gets the same login.
		web.webView.loadUrl(page.replace("http:", "https:"));
		fromPage(web, b -> b.MyLogin());
		assertEquals("javascript:androidload('13800000001','pass1')", lastUrl(web));
		String nickname = server.store().user(user.getuid()).nickname;
		// The server-side nickname is changed so the refresh shows a new value; finally restores
		// it.
		server.store().user(user.getuid()).nickname = "新昵称";
		try {
			web.webView.loadUrl(page); // a WebView keeps the page's URL after a javascript: URL; Robolectric's doesn't
			fromPage(web, b -> b.upDateUser());
			// upDateUser reloads the user from the server and signals the page with
			// androidupdateend when done.
			waitUntil(() -> "javascript:androidupdateend()".equals(lastUrl(web)));
			assertEquals("新昵称", MyApplication.getInstance().getuser().getnickname());
		} finally {
			server.store().user(user.getuid()).nickname = nickname;
		}
	}

	@Test
	public void loggedOutUserRegistersThenThePageLogsIn() {
		MyWebViewActivity web = openAboutPage();
		String page = lastUrl(web);
		// With nobody logged in, MyLogin starts RegistActivity marked with the webreg extra.
		fromPage(web, b -> b.MyLogin());
		Intent reg = nextStarted();
		assertEquals(RegistActivity.class.getName(), reg.getComponent().getClassName());
		assertTrue(reg.hasExtra("webreg"));
		// RegistActivity stores the new user, then answers 9
		logIn("user2@example.com", "pass2");
		// Result code 9 reloads the page the browser was on, so the next MyLogin uses the new
		// account.
		shadowOf(web).receiveResult(reg, 9, null);
		assertEquals(page, lastUrl(web));
		fromPage(web, b -> b.MyLogin());
		assertEquals("javascript:androidload('user2@example.com','pass2')", lastUrl(web));
	}

	@Test
	public void foreignPageIsRefusedTheLogin() {
		logIn("13800000001", "pass1");
		MyWebViewActivity web = openAboutPage();
		// A page outside the app's site asking for the login gets a warning toast and the browser
		// closes.
		web.webView.loadUrl("http://other.example/steal");
		fromPage(web, b -> b.MyLogin());
		assertTrue(ShadowToast.showedToast("您访问的不是兼职库官网，请小心！"));
		assertTrue(web.isFinishing());
	}

	@Test
	public void categoryChoiceIsSavedAndShownOnThePage() {
		usermodel user = logIn("13800000001", "pass1");
		String sortids = server.store().user(user.getuid()).sortids;
		MyWebViewActivity web = openAboutPage();
		// openSortList starts CheckActivity for a result; the test launches that intent itself.
		fromPage(web, b -> b.openSortList());
		ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(CheckActivity.class.getName(), pick.intent.getComponent().getClassName());
		CheckActivity check = launch(CheckActivity.class, pick.intent);
		ListView list = (ListView) check.findViewById(R.id.check_list_listview);
		// Robolectric lays out no list rows, so populateItems creates them before rows are
		// searched.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows are found by label, so the check does not depend on row order.
			if (((TextView) list.getChildAt(i).findViewById(R.id.item_checkbox_txt)).getText().toString().equals("家教/老师")) {
				list.getChildAt(i).findViewById(R.id.item_checkbox_check).performClick();
			}
		}
		check.findViewById(R.id.check_list_ok).performClick();
		// Hands CheckActivity's result code and intent back to the browser as the system would.
		shadowOf(web).receiveResult(pick.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertTrue(lastUrl(web).startsWith("javascript:loadsort('") && lastUrl(web).contains("家教/老师"));
		// The choice is also saved to the user's record, whose comma-separated ids must include
		// "12".
		waitUntil(() -> java.util.Arrays.asList(server.store().user(user.getuid()).sortids.split(",")).contains("12"));
		// Restores the user's categories for later tests.
		server.store().user(user.getuid()).sortids = sortids;
	}

	/** The phone's media store: one picture, whose file the test sets. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Set by the test before the screen queries; query() reads it for every uri, and a null
		 * value would make it throw NullPointerException.
		 */
		static File picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picture.getAbsolutePath() });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert returns null, and delete and update report 0 rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pictureFromTheGalleryIsUploadedAndHandedToThePage() throws Exception {
		logIn("13800000001", "pass1");
		// A temp file filled with the placeholder image's bytes, deleted when the JVM exits.
		MediaStoreStandIn.picture = File.createTempFile("pic", ".jpg");
		MediaStoreStandIn.picture.deleteOnExit();
		Files.write(MediaStoreStandIn.picture.toPath(), Files.readAllBytes(new File("stubs/server/img/placeholder.png").toPath()));
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		MyWebViewActivity web = openAboutPage();
		// The name passed in becomes the end of the uploaded file's path.
		fromPage(web, b -> b.insertluntanimg("tie7.jpg"));
		Dialog choice = shownDialog();
		ListView items = (ListView) choice.findViewById(R.id.dialog_several_listview);
		shadowOf(items).populateItems();
		assertEquals("本地图片", ((TextView) items.getChildAt(0).findViewById(R.id.list_item_word_txt)).getText().toString());
		// The first entry picks a local picture through ACTION_GET_CONTENT.
		items.performItemClick(items.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		waitUntil(() -> lastUrl(web).startsWith("javascript:setimgurl("));
		// Strips the setimgurl wrapper to leave the uploaded picture's URL.
		String url = lastUrl(web).replace("javascript:setimgurl('", "").replace("')", "");
		assertTrue(url, url.startsWith(ApiClient.baseUrl + "/up/img/") && url.endsWith("tie7.jpg"));
		// Upload keys are the lower-cased path after the base URL, and the stored bytes must be as
		// long as the picture file.
		assertEquals(MediaStoreStandIn.picture.length(), server.store().uploads.get(url.substring(ApiClient.baseUrl.length()).toLowerCase()).data.length);
	}

	@Test
	public void aCancelledPhotoOrAPickedDocumentWithoutAFileUploadsNothing() throws Exception {
		logIn("13800000001", "pass1");
		// Mounted storage lets the earlier photo be written to the card root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File earlier = new File(Environment.getExternalStorageDirectory(), "oneying.jpg");
		earlier.getParentFile().mkdirs();
		Files.write(earlier.toPath(), Files.readAllBytes(new File("stubs/server/img/placeholder.png").toPath()));
		MyWebViewActivity web = openAboutPage();
		String page = lastUrl(web);
		fromPage(web, b -> b.insertluntanimg("tie8.jpg"));
		// the camera comes back cancelled (a photo taken earlier is still on the card)
		web.onActivityResult(4, Activity.RESULT_CANCELED, null);
		// a document picked from a provider that gives no file
		ListView items = (ListView) shownDialog().findViewById(R.id.dialog_several_listview);
		shadowOf(items).populateItems();
		items.performItemClick(items.getChildAt(0), 0, 0);
		// A downloads-provider document uri gives no file path, so nothing can be uploaded.
		shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/5")));
		loaded();
		// Neither case calls back into the page or adds an upload ending in tie8.jpg.
		assertEquals(page, lastUrl(web));
		assertFalse(server.store().uploads.keySet().stream().anyMatch(k -> k.endsWith("tie8.jpg")));
	}

	@Test
	public void screensStartedByClassName() {
		logIn("13800000001", "pass1");
		MyWebViewActivity web = openAboutPage();
		// Extras come as a JSON array of key/value pairs, each put as a string extra.
		fromPage(web, b -> b.startactivity("com.belneria.jianzhi.pinglunActivity", "[{\"key\":\"ptjobid\",\"value\":\"3\"}]"));
		Intent comments = nextStarted();
		assertEquals(pinglunActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("3", comments.getStringExtra("ptjobid"));
		// Extras that are not JSON still start the screen, just without extras.
		fromPage(web, b -> b.startactivity("com.belneria.jianzhi.CollectActivity", "not json"));
		assertEquals(CollectActivity.class.getName(), nextStarted().getComponent().getClassName());
		// ModifyActivity, started for result, hands its categories back to the page
		fromPage(web, b -> b.StartActByResult("com.belneria.jianzhi.ModifyActivity", "[{\"key\":\"editing\",\"value\":\"1\"}]"));
		ShadowActivity.IntentForResult modify = shadowOf(web).getNextStartedActivityForResult();
		// Screens started for a result from the page use request code 417.
		assertEquals(417, modify.requestCode);
		assertEquals(ModifyActivity.class.getName(), modify.intent.getComponent().getClassName());
		// A result with code 12 and a "sort" extra is handed to the page as loadsort.
		shadowOf(web).receiveResult(modify.intent, 12, new Intent().putExtra("sort", "传单派发"));
		assertEquals("javascript:loadsort('传单派发')", lastUrl(web));
		// Drains the start recorded for ModifyActivity so the assertNull below sees only what the
		// unknown classes start.
		nextStarted();
		// a class the app doesn't have starts nothing, as on a phone
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		fromPage(web, b -> b.startactivity("com.belneria.jianzhi.NoSuchActivity", "[]"));
		fromPage(web, b -> b.StartActByResult("NoSuchActivity", "[]"));
		assertNull(nextStarted());
		// The browser stays open after the failed starts.
		assertFalse(web.isFinishing());
	}

	@Test
	public void aDownloadOfAMissingFileFails() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File saved = new File("/sdcard/download/nosuchfile.apk");
		// Deletes any stale file so the final check shows the failed download left nothing.
		saved.delete();
		MyWebViewActivity web = openAboutPage();
		// A URL the server does not have, with a prompt whose left button starts the download.
		fromPage(web, b -> b.SendBlueTooth(ApiClient.baseUrl + "/nosuchfile", saved.getName()));
		shownDialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> ShadowToast.showedToast("下载失败,请检查网络"));
		assertFalse(saved.exists());
	}

	@Test
	public void payDownloadShareAndWindowControls() {
		logIn("13800000001", "pass1");
		MyWebViewActivity web = openAboutPage();
		// A payment of 30.5 ends with the not-completed toast.
		fromPage(web, b -> b.paymoney(30.5f));
		waitUntil(() -> ShadowToast.showedToast("支付未完成"));
		// companion app missing → prompt → download
		fromPage(web, b -> b.earnmoney());
		// Without the companion app installed, earnmoney prompts to download it.
		Dialog prompt = shownDialog();
		assertTrue(text(prompt, R.id.dialog_message_body).startsWith("您暂未安装众人帮"));
		prompt.findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> ShadowToast.showedToast("下载完成"));
		// After the download, its install is started with ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction()); // its install
		// installed → started with the user's account
		PackageInfo app = new PackageInfo();
		app.packageName = "com.jianzhiku.zhongrenbang";
		app.signatures = new Signature[] { new Signature("0a1b2c3d") };
		shadowOf(web.getPackageManager()).installPackage(app);
		// Gives the app's own package the same signatures, so a comparison with the installed
		// companion matches.
		shadowOf(web.getPackageManager()).getInternalMutablePackageInfo(web.getPackageName()).signatures = app.signatures;
		fromPage(web, b -> b.earnmoney());
		Intent earn = nextStarted();
		// The companion's start screen gets the logged-in account and password as extras.
		assertEquals("com.jianzhiku.activity.StartActivity", earn.getComponent().getClassName());
		assertEquals("13800000001", earn.getStringExtra("account"));
		assertEquals("pass1", earn.getStringExtra("password"));
		// no apk on the phone → download prompt
		ShadowDialog.reset();
		// An apk name not found on the phone gets a download prompt.
		fromPage(web, b -> b.SendBlueTooth(ApiClient.baseUrl + "/vd9", "jianzhiku-1234.apk"));
		assertTrue(text(shownDialog(), R.id.dialog_message_body).startsWith("未在本机发现安装包"));
		fromPage(web, b -> b.openshare("t", "兼职库找兼职", "http://share.example/1", "http://share.example/1.png"));
		assertEquals("http://share.example/1", OnekeyShare.lastShown.getParams().getTitleUrl());
		assertEquals("兼职库找兼职", OnekeyShare.lastShown.getParams().getText());
		fromPage(web, b -> b.MyTitle("新标题"));
		assertEquals("新标题", ((TextView) web.findViewById(R.id.content_bar_title)).getText().toString());
		fromPage(web, b -> b.changedtojoblist());
		assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(MainTabActivity.needRefresh);
		// needRefresh is static, so it is cleared after the check to keep later tests unaffected.
		MainTabActivity.needRefresh = false;
		fromPage(web, b -> b.SendSms("快来兼职库"));
		Intent sms = nextStarted();
		// The SMS intent has no recipient and carries the text as sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertEquals("快来兼职库", sms.getStringExtra("sms_body"));
		fromPage(web, b -> b.MyClose());
		assertTrue(web.isFinishing());
	}

	@Test
	public void pageGetsTheLocationAndOpensLinksInTheBrowser() {
		System.setProperty("location.lat", "39.9");
		System.setProperty("location.lng", "116.4");
		System.setProperty("location.addr", "北京市朝阳区测试路8号");
		try {
			MyWebViewActivity web = openAboutPage();
			// GetPoint answers asynchronously with givepoint, passing latitude, longitude and
			// address as strings.
			fromPage(web, b -> b.GetPoint());
			waitUntil(() -> lastUrl(web).startsWith("javascript:givepoint("));
			assertEquals("javascript:givepoint('39.9','116.4','北京市朝阳区测试路8号')", lastUrl(web));
			// openinnewwindow hands the URL to an external browser and closes the in-app one.
			fromPage(web, b -> b.openinnewwindow("http://news.example/a"));
			Intent browser = nextStarted();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals("http://news.example/a", browser.getDataString());
			assertTrue(web.isFinishing());
		} finally {
			System.clearProperty("location.lat");
			System.clearProperty("location.lng");
			System.clearProperty("location.addr");
		}
	}

	@Test
	public void signInModeOpensAndClosesTheJobsSignSession() {
		logIn("13900000003", "shop3");
		MyWebViewActivity web = openAboutPage();
		// The first job owned by uid 3, the merchant account logged in above.
		int job = server.store().jobs.stream().filter(j -> j.uid == 3).findFirst().get().id;
		// usersign opens a sign session for the job on the server.
		fromPage(web, b -> b.usersign(String.valueOf(job), "ab12"));
		waitUntil(() -> server.store().signsessions.stream().anyMatch(s -> s.jobid == job && s.open));
		// Advances the main looper 3 s so the sign-mode toast has been shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("【签到模式】"));
		// getoneusergps for the same job closes its open session.
		fromPage(web, b -> b.getoneusergps(String.valueOf(job)));
		waitUntil(() -> server.store().signsessions.stream().noneMatch(s -> s.jobid == job && s.open));
	}
}
