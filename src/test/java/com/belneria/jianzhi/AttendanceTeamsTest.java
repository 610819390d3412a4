/*
 * Tests sign-in by nearby signal, by place, by QR code and by gallery photo, along with applicant
 * lists, team removal, location tracks and leader lists. Data is put straight into the backend's
 * store under its lock, and the seeded employer (uid 3, account 13900000003) plays the employer
 * throughout. A fixed phone location is set as system properties before each test and cleared
 * afterwards, together with any preview frames left queued for the scanner. Screens are driven
 * through their views, dialogs and toasts, and results are checked both on screen and in the
 * store.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.qrcode.zxing.camera.PreviewFrames;
import belneria.service.MyService;
import belneria.ui.LinkmanLayout;
import belneria.util.ChatHelper;
import belneria.util.CheckInController;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import io.rong.imkit.RongIM;

import jianzhi.backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** G6 T1–T8: sign-in by place, QR code and Wi-Fi, applicants, team members, tracks, location reports, leaders. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceTeamsTest extends AppTestBase {
	/**
	 * A static counter, so worker emails and leader uids stay distinct across all tests in the
	 * JVM.
	 */
	private static int seq;

	/**
	 * Key/value pairs laid out flat: even indices are property names and odd ones their values, so
	 * the loops step by 2 over the three pairs.
	 */
	private static final String[] FIX = { "location.lat", "39.91", "location.lng", "116.41", "location.addr", "北京市东城区测试街1号" };

	@Before
	public void here() {
		for (int i = 0; i < 6; i += 2) {
			System.setProperty(FIX[i], FIX[i + 1]);
		}
	}

	@After
	public void away() {
		for (int i = 0; i < 6; i += 2) {
			System.clearProperty(FIX[i]);
		}
		// Drops any frame a test offered but the scanner never took, so it cannot be decoded in a
		// later test.
		PreviewFrames.clear();
	}

	private static Store st() {
		return server.store();
	}

	private static Store.User worker(String name) {
		Store.User u = new Store.User();
		u.useremail = "g6w" + (++seq) + "x" + System.nanoTime() % 100000 + "@example.com";
		u.password = "pw";
		u.nickname = u.truename = name;
		u.Mobile = "13700000000";
		// Sex 1 is shown as "女" on the member detail screen, as
		// theLeaderDismissesAMemberAndDisbandsTheTeam checks.
		u.sex = 1;
		u.school = "测试大学";
		synchronized (st()) {
			return st().addUser(u);
		}
	}

	private static Store.Job job(String title) {
		Store.Job j = new Store.Job();
		// Every job belongs to the seeded employer uid 3, the uid the QR payloads and team leader
		// use too.
		j.uid = 3;
		j.title = title;
		j.company = "星光文化传媒有限公司";
		synchronized (st()) {
			return st().addJob(j);
		}
	}

	private static int attendance(int uid, int jobid, String via) {
		synchronized (st()) {
			// Counts sign rows for one worker and job by the way they signed; the tests use
			// "wifi", "qr" and "employer".
			return (int) st().attendance.stream().filter(a -> a.uid == uid && a.jobid == jobid && a.via.equals(via)).count();
		}
	}

	private static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	private static void hear(String ssid) {
		// Makes the phone hear exactly one WPA2 network with that SSID, at -50 dBm on 2412 MHz.
		shadowOf(wifi()).setScanResults(Arrays.asList(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", "[WPA2-PSK]", -50, 2412)));
	}

	private static Activity page() {
		// A bare activity that serves only as a context for controllers and layouts.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Advances the main looper's clock without real waiting, so timed work such as polls runs at
	 * once; background threads get no extra time.
	 */
	private static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String label(Object in, int id) {
		// Looks the id up in an activity, a dialog or a view, whichever is given.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static CheckInController employer(Store.Job j) {
		logIn("13900000003", "shop3");
		CheckInController c = new CheckInController(page());
		// A null job leaves job id 0, for calls that need no job.
		c.setJobId(j == null ? 0 : j.id);
		return c;
	}

	/** The employer opens signing for the job (on the web page: CheckInController.saveRemark). */
	private static void openSign(Store.Job j, String remark) {
		employer(j).saveRemark(remark);
		// Returns only once the backend holds an open sign session for the job.
		waitUntil(() -> st().session(j.id) != null && st().session(j.id).open);
	}

	/** Taps the Wi-Fi icon, confirms name and phone, and waits for the jobs found nearby. */
	private static RadioGroup searchSignals(SignInActivity signIn) {
		signIn.findViewById(R.id.img).performClick();
		// The icon first shows the name-and-phone confirmation, whose left button goes on.
		Dialog confirm = dialog();
		confirm.findViewById(R.id.dialog_message_leftbtn).performClick();
		// Waits for a different dialog, the list of jobs found, to be showing.
		waitUntil(() -> dialog() != confirm && dialog().isShowing());
		// The radio group is the first child of the choice container.
		return (RadioGroup) ((ViewGroup) dialog().findViewById(R.id.dialog_choice_view)).getChildAt(0);
	}

	private static Bitmap qr(String text) throws Exception {
		// UTF-8 is set so Chinese text encodes correctly.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int[] px = new int[240 * 240];
		for (int i = 0; i < px.length; i++) {
			// Pixel i lies at column i % 240 and row i / 240, so i = 241 is module (1, 1); set
			// modules are opaque black and the rest opaque white.
			px[i] = m.get(i % 240, i / 240) ? 0xff000000 : 0xffffffff;
		}
		Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		b.setPixels(px, 0, 240, 0, 0, 240, 240);
		return b;
	}

	/** The sign-in screen as Myself's "兼职签到" opens it, for the logged-in worker. */
	private static SignInActivity signInScreen(Store.User w) {
		logIn(w.useremail, w.password);
		return signInLoaded(launch(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)));
	}

	/** The sign-in screen once its list of the user's signs has loaded (a sign in that list is not offered again). */
	private static SignInActivity signInLoaded(SignInActivity signIn) {
		// The adapter is set only once the user's signs have loaded.
		waitUntil(() -> ((ListView) signIn.findViewById(R.id.listview)).getAdapter() != null);
		return signIn;
	}

	/** Taps "扫描二维码签到", confirms name and phone, and opens the scanner the screen asked for. */
	private static CaptureActivity scanner(SignInActivity signIn) {
		signIn.findViewById(R.id.sign_qrcode).performClick();
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		// The scanner is launched with the very intent the sign-in screen asked for a result with.
		Intent request = shadowOf(signIn).getNextStartedActivityForResult().intent;
		CaptureActivity capture = launch(CaptureActivity.class, request);
		SurfaceView preview = capture.findViewById(R.id.capture_preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Calls surfaceCreated on every callback of the fake holder, so the scanner sees its
		// preview surface as created.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
		}
		return capture;
	}

	@Test
	public void signInByPlaceFindsTheEmployersSignal() {
		Store.Job j = job("商场促销");
		openSign(j, "a1");
		WifiConfiguration ap = wifi().getWifiApConfiguration();
		// The employer's hotspot is named "jzk" + job id + "_" + remark; job 12 with remark "a1"
		// gives "jzk12_a1".
		assertEquals("jzk" + j.id + "_a1", ap.SSID);
		hear(ap.SSID);

		Store.User w = worker("李雷");
		logIn(w.useremail, w.password);
		launch(MainTabActivity.class, new Intent());
		// Tab 3 is the personal page, whose entry reads "兼职签到" for a logged-in worker.
		MainTabActivity.tabHost.setCurrentTab(3);
		loaded();
		TextView person = MainTabActivity.instance.findViewById(R.id.person_login);
		assertEquals("兼职签到", person.getText().toString());
		person.performClick();
		SignInActivity signIn = signInLoaded(launch(SignInActivity.class, nextStarted()));
		RadioGroup group = searchSignals(signIn);
		Dialog choice = dialog();
		assertEquals("请选择您要签到的兼职", label(choice, R.id.dialog_choice_title));
		assertEquals(View.GONE, choice.findViewById(R.id.dialog_choice_loading).getVisibility());
		assertTrue(((RadioButton) group.getChildAt(0)).getText().toString().contains("商场促销"));
		((RadioButton) group.getChildAt(0)).setChecked(true);
		choice.findViewById(R.id.dialog_choice_leftbtn).performClick();
		waitUntil(() -> attendance(w.uid, j.id, "wifi") == 1);
		// the poll after the search confirms the sign
		idle(10);
		waitUntil(() -> dialog() != choice && dialog().isShowing());
		assertEquals("签到成功啦！请确认以下信息！", label(dialog(), R.id.dialog_message_title));
		assertTrue(label(dialog(), R.id.dialog_message_body).contains("商场促销"));
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		// Confirming the success dialog closes the sign-in screen.
		assertTrue(signIn.isFinishing());
	}

	@Test
	public void nearAnOpenSignTheJobIsOfferedWithoutItsSignalAndNoFixIsReported() {
		Store.Job j = job("路演");
		// Stores a last position of 39.912 / 116.412, close to the fixed 39.91 / 116.41, while the
		// employer's signal is never heard.
		new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser").setLat(39.912f);
		new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser").setLng(116.412f);
		openSign(j, "b2");
		RadioGroup group = searchSignals(signInScreen(worker("马一")));
		// The job found by place is the last choice in the group.
		assertTrue(((RadioButton) group.getChildAt(group.getChildCount() - 1)).getText().toString().contains("路演"));
		dialog().findViewById(R.id.dialog_choice_leftbtn).performClick();
		// Confirming with nothing chosen only toasts and keeps the dialog.
		assertEquals("请选择您要签到的兼职", ShadowToast.getTextOfLatestToast());
		dialog().findViewById(R.id.dialog_choice_rightbtn).performClick();

		// Without a latitude there is no fix, so the search stops with a toast asking for
		// location.
		System.clearProperty("location.lat");
		signInScreen(worker("马二")).findViewById(R.id.img).performClick();
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> "请允许开启定位，否则无法发现ios设备的签到信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void scanningTheEmployersCodeSignsIn() throws Exception {
		Store.Job j = job("展会引导");
		Store.User w = worker("韩梅梅");
		SignInActivity signIn = signInScreen(w);
		CaptureActivity capture = scanner(signIn);
		// A frame carrying a valid payload from employer 3 for this job.
		PreviewFrames.offer(qr(st().qrPayload(3, j.id)));
		waitUntil(capture::isFinishing);
		// The scanner finishes with result code 9, which the sign-in screen takes as a scanned
		// code.
		assertEquals(9, shadowOf(capture).getResultCode());
		// The result is handed to the sign-in screen by hand, with request code 1.
		signIn.onActivityResult(1, 9, shadowOf(capture).getResultIntent());
		waitUntil(() -> attendance(w.uid, j.id, "qr") == 1);
		waitUntil(() -> dialog() != null && dialog().isShowing());
		assertEquals("签到成功啦！请确认以下信息！", label(dialog(), R.id.dialog_message_title));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgedStaleAndForeignCodesAreRefused() throws Exception {
		Store.Job j = job("超市理货");
		SignInActivity signIn = signInScreen(worker("张三"));
		CaptureActivity capture = scanner(signIn);
		String good = st().qrPayload(3, j.id);
		// Keeps the JSON payload but sets the first four hex digits of its token to 0000.
		PreviewFrames.offer(qr(good.replaceAll("\"token\":\"[0-9A-F]{4}", "\"token\":\"0000")));
		waitUntil(() -> "验证信息有误，请重新从商家处获取签到二维码".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// Restarts decoding so the next offered frame is read.
		capture.restartPreviewAfterDelay(0);
		// A code dated 2020-01-01 is stale; only one toast is expected, its text is not checked.
		PreviewFrames.offer(qr(good.replaceAll("\"time\":\"[^\"]+\"", "\"time\":\"2020-01-01\"")));
		waitUntil(() -> ShadowToast.shownToastCount() == 1);
		capture.restartPreviewAfterDelay(0);
		// A plain address is no sign code: it shows no toast and the scanner stays open.
		PreviewFrames.offer(qr("http://example.com/not-a-sign"));
		idle(1);
		waitUntil(() -> true);
		assertFalse(capture.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void aPhotoFromTheGalleryIsDecoded() throws Exception {
		SignInActivity signIn = signInScreen(worker("王五"));
		CaptureActivity capture = scanner(signIn);
		// Registers Gallery under the authority g6.gallery, so content URIs with it are answered
		// there.
		Robolectric.buildContentProvider(Gallery.class).create("g6.gallery");
		capture.findViewById(R.id.capture_scan_photo).performClick();
		Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String[] names = { "code.png", "blank.png" }, toasts = new String[2];
		// The second picture is a blank 200×200 bitmap that holds no code.
		Bitmap[] pictures = { qr("签到码测试"), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888) };
		for (int i = 0; i < 2; i++) {
			File f = new File(capture.getCacheDir(), names[i]);
			try (FileOutputStream out = new FileOutputStream(f)) {
				pictures[i].compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			Uri uri = Uri.fromFile(f).buildUpon().scheme("content").authority("g6.gallery").build();
			ShadowToast.reset();
			shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
			waitUntil(() -> ShadowToast.shownToastCount() == 1);
			toasts[i] = ShadowToast.getTextOfLatestToast();
		}
		assertEquals("解析成功，结果为：签到码测试", toasts[0]);
		assertEquals("解析图片失败", toasts[1]);
		assertFalse(capture.isFinishing());
	}

	/** The phone's picture store: a picture's row gives its file path. */
	public static class Gallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// One row with one column, the DATA path, taken from the URI's path.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { uri.getPath() });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void nameAndPhoneAreCheckedAndAChangedNameIsSaved() {
		Store.User w = worker("赵六");
		SignInActivity signIn = signInScreen(w);
		signIn.findViewById(R.id.sign_qrcode).performClick();
		Dialog d = dialog();
		EditText name = d.findViewById(R.id.dialog_message_input);
		EditText phone = d.findViewById(R.id.dialog_message_input_hide);
		// Seven digits fail the phone check before the name is looked at.
		phone.setText("1370000");
		d.findViewById(R.id.dialog_message_leftbtn).performClick();
		assertEquals("请填写您的手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13711112222");
		name.setText("");
		d.findViewById(R.id.dialog_message_leftbtn).performClick();
		assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
		// No scanner is started while either field is invalid.
		assertNull(shadowOf(signIn).getNextStartedActivityForResult());
		name.setText("赵小六");
		d.findViewById(R.id.dialog_message_leftbtn).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(signIn).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// The changed name and phone are saved in the backend for this user.
		waitUntil(() -> "赵小六".equals(st().user(w.uid).truename) && "13711112222".equals(st().user(w.uid).Mobile));
	}

	@Test
	public void theServerRefusesASecondSignAndAClosedSign() {
		Store.Job open = job("门店促销"), closed = job("地推");
		Store.User w = worker("孙七");
		SignInActivity signIn = signInScreen(w);
		synchronized (st()) {
			// The worker has already signed into the open job today.
			st().addAttendance(w.uid, open, "qr", "");
			// The session for the second job is added without being opened, so the backend treats
			// that sign as closed.
			Store.SignSession s = new Store.SignSession();
			s.jobid = closed.id;
			s.comuid = 3;
			st().signsessions.add(s);
		}
		for (Store.Job j : new Store.Job[] { open, closed }) {
			// A scanner result made by hand, carrying the job id and employer id.
			Intent r = new Intent().putExtra("jobid", j.id).putExtra("comuid", 3);
			signIn.onActivityResult(1, 9, r);
			waitUntil(() -> ShadowToast.shownToastCount() > 0);
			assertEquals(j == open ? "您今天已经签到过了" : "商家已关闭签到", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		assertEquals(0, attendance(w.uid, closed.id, "qr"));
	}

	@Test
	public void wifiSignOpensTheWorkersSignalAndTheEmployerSignsThemIn() {
		Store.Job j = job("仓库分拣");
		Store.User w = worker("周八");
		logIn(w.useremail, w.password);
		// Starting sign-in as a worker opens the Wi-Fi sign screen.
		new CheckInController(page()).startCheckIn();
		WifiSignActivity sign = launch(WifiSignActivity.class, nextStarted());
		WifiConfiguration ap = wifi().getWifiApConfiguration();
		// The worker's hotspot is named "jzk_" + uid, and Wi-Fi stays off while it is up.
		assertEquals("jzk_" + w.uid, ap.SSID);
		assertFalse(wifi().isWifiEnabled());

		hear(ap.SSID);
		// The employer searches for nearby workers' hotspots and signs in each one it hears.
		employer(j).loadNearbyUsers();
		waitUntil(() -> attendance(w.uid, j.id, "employer") == 1);
		waitUntil(() -> ShadowToast.showedToast("已签到1人"));
		assertTrue(ShadowToast.showedToast("已为1人签到"));

		sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(sign.isFinishing());
		// Leaving with Back turns Wi-Fi on again.
		assertTrue(wifi().isWifiEnabled());
	}

	/** The address the image loader was last asked to show in the view. */
	private static String shown(View image) {
		// Reads the image loader's private static map from view to wanted address, under the map's
		// own lock.
		Map<ImageView, String> wanted = ReflectionHelpers.getStaticField(ImageLoader.class, "WANTED");
		synchronized (wanted) {
			return wanted.get(image);
		}
	}

	@Test
	public void applicantsOfAJobAreListedAndOpen() {
		Store.Job j = job("迎宾");
		Store.User a = worker("吴九"), b = worker("郑十");
		// A secure address on port 1 of the local host, so only the requested address is checked,
		// never a loaded picture.
		String securePic = "https://127.0.0.1:1/b.png";
		synchronized (st()) {
			b.userpic = securePic;
			st().apply(a.uid, j.id);
			st().apply(b.uid, j.id);
		}
		logIn("13900000003", "shop3");
		LinkmanLayout strip = new LinkmanLayout(page());
		strip.setJobId(j.id);
		// the strip, not laid out yet, shows the avatar at its own secure address
		strip.showAvatars(Collections.singletonList(securePic), Collections.singletonList(b.uid));
		assertEquals(securePic, shown(((ViewGroup) strip.findViewById(R.id.div)).getChildAt(0)));
		strip.findViewById(R.id.img_more).performClick();
		UserListActivity list = launch(UserListActivity.class, nextStarted());
		ListView rows = list.findViewById(R.id.check_list_listview);
		// Both applicants, and only they, are listed.
		waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
		assertEquals("吴九", label(rows.getChildAt(0), R.id.list_item_user_name));
		assertEquals(securePic, shown(rows.getChildAt(1).findViewById(R.id.img)));
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Intent resume = nextStarted();
		assertEquals(MyWebViewActivity.class.getName(), resume.getComponent().getClassName());
		// The résumé page address ends with the employer id 3, a dash and the applicant's uid.
		assertTrue(resume.getStringExtra("theurl").endsWith("/phone/p_onejianli/3-" + b.uid));
	}

	private static UserDetailActivity member(Store.Team t, int theuid) {
		// Opens the detail of member theuid in team groupid led by masterid.
		return launch(UserDetailActivity.class, new Intent().putExtra("theuid", theuid).putExtra("masterid", t.master).putExtra("groupid", t.id));
	}

	private static Store.Team team(Store.User... members) {
		Store.Team t = new Store.Team();
		synchronized (st()) {
			// The next team id is the largest existing id plus one, or 1 when there are no teams.
			t.id = st().teams.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
			t.master = 3;
			for (Store.User m : members) {
				t.members.add(m.uid);
			}
			st().teams.add(t);
		}
		return t;
	}

	private static void confirm(Activity screen) {
		// Taps the remove/disband button, then the dialog's positive button.
		screen.findViewById(R.id.user_sigout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void theLeaderDismissesAMemberAndDisbandsTheTeam() {
		Store.User a = worker("钱一"), b = worker("冯二");
		Store.Team t = team(a, b);
		logIn("13900000003", "shop3");
		UserDetailActivity detail = member(t, a.uid);
		waitUntil(() -> "钱一".equals(label(detail, R.id.user_nickname)));
		assertEquals("测试大学", label(detail, R.id.user_school));
		assertEquals("女", label(detail, R.id.user_sex));
		confirm(detail);
		waitUntil(() -> ShadowToast.showedToast("已将该成员移出团队"));
		// t is the object held in the store, so the member's removal shows in its list.
		assertEquals(Arrays.asList(b.uid), t.members);

		UserDetailActivity self = member(t, 3);
		// On the leader's own detail the button disbands the team instead of removing a member.
		assertEquals("解散该团队", label(self, R.id.user_sigout));
		confirm(self);
		waitUntil(() -> ShadowToast.showedToast("团队已解散"));
		assertNull(st().team(t.id));
	}

	@Test
	public void onlyTheLeaderMayRemoveAndAnUnknownUserIsReported() {
		Store.User a = worker("陈三");
		Store.Team t = team(a);
		logIn(a.useremail, a.password);
		UserDetailActivity detail = member(t, 987654);
		// A member who is not the leader cannot see the remove button.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.user_sigout).getVisibility());
		waitUntil(() -> ShadowToast.showedToast("未找到该用户信息"));
	}

	private static void addTrack(int uid, double lat, String addr) {
		Store.Track t = new Store.Track();
		t.uid = uid;
		t.lat = lat;
		t.lng = 116.4;
		t.addr = addr;
		t.time = "2025-06-01 10:0" + (int) (lat * 10 % 10);
		synchronized (st()) {
			st().tracks.add(t);
		}
	}

	private static void asks(int requester, int target) {
		// Adds, straight in the store, the request for target's track that the app makes when
		// asked to show a user on the map.
		Store.TrackRequest q = new Store.TrackRequest();
		q.requester = requester;
		q.target = target;
		synchronized (st()) {
			st().trackrequests.add(q);
		}
	}

	private static Intent showOne(Store.User u) {
		// The uid is passed as a string extra.
		return new Intent().putExtra("type", "showone").putExtra("uid", "" + u.uid);
	}

	/**
	 * The text of the info window shown on the current point.
	 */
	private static String shownPoint(TrackMapActivity map) {
		return ((TextView) map.baiduMap.getInfoWindow().getView()).getText().toString();
	}

	@Test
	public void theTrackMapStepsThroughEveryPoint() {
		Store.User w = worker("褚四");
		addTrack(w.uid, 39.1, "甲");
		addTrack(w.uid, 39.2, "乙");
		addTrack(w.uid, 39.3, "丙");
		employer(null).showUserOnMap(String.valueOf(w.uid));
		waitUntil(() -> st().trackrequests.stream().anyMatch(q -> q.requester == 3 && q.target == w.uid));
		TrackMapActivity map = launch(TrackMapActivity.class, nextStarted());
		waitUntil(() -> map.markers.size() == 3);
		// Starting at 甲, three taps forward show 乙 and 丙 and then stay at 丙; three taps back show
		// 乙 and 甲 and then stay at 甲.
		String[] shown = { "乙", "丙", "丙", "乙", "甲", "甲" };
		for (int i = 0; i < 6; i++) {
			map.findViewById(i < 3 ? R.id.map_next : R.id.map_pre).performClick();
			assertTrue(shownPoint(map).endsWith(shown[i]));
		}
		assertTrue(shownPoint(map).endsWith("甲"));
		// After stepping back to the start the window sits on the first marker.
		assertEquals(map.markers.get(0).getPosition(), map.baiduMap.getInfoWindow().getPosition());
	}

	@Test
	public void aOnePointTrackAnEmptyTrackAndAStrangersTrack() {
		Store.User one = worker("卫五"), none = worker("蒋六"), stranger = worker("沈七");
		addTrack(one.uid, 39.5, "丁");
		asks(3, one.uid);
		asks(3, none.uid);
		logIn("13900000003", "shop3");
		TrackMapActivity map = launch(TrackMapActivity.class, showOne(one));
		waitUntil(() -> map.markers.size() == 1);
		// With a single point, stepping back keeps showing it.
		map.findViewById(R.id.map_pre).performClick();
		assertTrue(shownPoint(map).endsWith("丁"));
		TrackMapActivity empty = launch(TrackMapActivity.class, showOne(none));
		waitUntil(() -> ShadowToast.showedToast("暂未获取到当前用户轨迹"));
		empty.findViewById(R.id.map_next).performClick(); // no point to show: nothing happens
		empty.findViewById(R.id.map_pre).performClick();
		assertFalse(empty.isFinishing());
		// A worker has no track request for the stranger, so viewing is refused.
		logIn(one.useremail, one.password);
		launch(TrackMapActivity.class, showOne(stranger));
		waitUntil(() -> ShadowToast.showedToast("您无权查看该用户的位置"));
	}

	private static long tracks(int uid) {
		synchronized (st()) {
			// Counts only points at the fixed address, the ones this phone reported.
			return st().tracks.stream().filter(t -> t.uid == uid && t.addr.equals("北京市东城区测试街1号")).count();
		}
	}

	@Test
	public void askedForItsPlaceThePhoneReportsOnePoint() {
		Store.User w = worker("韩八");
		logIn(w.useremail, w.password);
		// as a track request pushed by the employer opens it
		LocHelperActivity helper = launch(LocHelperActivity.class, new Intent().putExtra("comuid", 3));
		waitUntil(() -> tracks(w.uid) == 1);
		assertTrue(helper.isFinishing());
		// Without a latitude the helper gets no fix and toasts instead of reporting.
		System.clearProperty("location.lat");
		launch(LocHelperActivity.class, new Intent().putExtra("comuid", 3));
		assertEquals("请开启定位权限及网络，以便获取到您的轨迹", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTrackSwitchInSettingsUploadsAPoint() {
		Store.User w = worker("杨九");
		logIn(w.useremail, w.password);
		AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser");
		// Starts with the switch off, so checking it turns it on.
		prefs.setHasTrack(false);
		MySettingActivity settings = launch(MySettingActivity.class, new Intent());
		((CheckBox) settings.findViewById(R.id.person_track)).setChecked(true);
		assertTrue(prefs.isHasTrack());
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records the service start, so the test builds and starts the service
		// itself.
		Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
		waitUntil(() -> tracks(w.uid) == 1);
		// switched off, a start (as StartActivity makes) uploads nothing
		((CheckBox) settings.findViewById(R.id.person_track)).setChecked(false);
		// A second start with startId 2 after the switch is off stops the service without
		// uploading.
		MyService off = Robolectric.buildService(MyService.class, start).create().startCommand(0, 2).get();
		idle(1);
		assertTrue(shadowOf(off).isStoppedBySelf());
		assertEquals(1, tracks(w.uid));
	}

	@Test
	public void aWorkerJoinsALeaderFromTheLeaderList() {
		Store.User w = worker("朱十");
		logIn(w.useremail, w.password);
		// Logs the worker into chat, since joining opens a chat with the leader.
		ChatHelper.autoLogin();
		waitUntil(RongIM::isConnected);
		// Type "1" lists leaders to join; type "0", used below, lists the leader's own members.
		ReliableLeaderActivity leaders = launch(ReliableLeaderActivity.class, new Intent().putExtra("type", "1"));
		ListView rows = leaders.findViewById(R.id.listview_pushget_joblist);
		waitUntil(() -> rows.getChildCount() > 0);
		View first = rows.getChildAt(0);
		assertEquals("张经理", label(first, R.id.list_item_leadername));
		TextView join = first.findViewById(R.id.list_item_leaderbtn);
		assertEquals("入队", join.getText().toString());
		first.findViewById(R.id.list_item_leaderphone).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes to the leader's phone, the seeded employer's number.
		assertEquals("tel:13900000003", call.getDataString());
		join.performClick();
		assertEquals("真的要跟这个队长混了？", label(dialog(), R.id.dialog_message_title));
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> st().memberships.stream().anyMatch(m -> m.uid == w.uid && m.leaderuid == 3));
		// Joining opens a chat with the leader, uid 3.
		assertEquals("3", RongIM.getLastChatTargetId());
	}

	@Test
	public void theLeaderListLoadsTheNextPageAtTheBottom() {
		synchronized (st()) {
			for (int i = 0; i < 20; i++) {
				Store.Leader l = new Store.Leader();
				// seq grows with every leader, so uids never repeat: starting from seq 0, i = 0
				// gives 5000 and i = 1 gives 5101.
				l.uid = 5000 + i + 100 * seq++;
				l.name = "领队" + i;
				l.credit = 1500;
				st().leaders.add(l);
			}
		}
		logIn("13800000001", "pass1");
		ReliableLeaderActivity leaders = launch(ReliableLeaderActivity.class, new Intent().putExtra("type", "1"));
		ListView rows = leaders.findViewById(R.id.listview_pushget_joblist);
		// The first page holds 20 rows although the store has more leaders.
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
		rows.setSelection(19);
		waitUntil(() -> rows.getLastVisiblePosition() == 19);
		// Fetches the list's scroll listener by reflection and reports an idle stop at the bottom,
		// which loads the next page.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(rows, "mOnScrollListener");
		scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> rows.getAdapter().getCount() == st().leaders.size());
		// Page 2 has brought in every remaining leader, so no further page is expected.
		assertEquals(2, leaders.page);
		assertFalse(leaders.hasMore);
	}

	@Test
	public void aLeaderWithoutAPictureDoesNotShowTheRecycledRowsPicture() {
		Store.Leader bare = new Store.Leader();
		synchronized (st()) {
			bare.uid = 7000 + seq++;
			bare.name = "无图领队";
			st().leaders.add(2, bare); // after the two seeded leaders
		}
		logIn("13800000001", "pass1");
		ListView rows = launch(ReliableLeaderActivity.class, new Intent().putExtra("type", "1")).findViewById(R.id.listview_pushget_joblist);
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		ListAdapter leaders = rows.getAdapter();
		// A fresh row for the leader without a picture shows the default icon.
		View row = leaders.getView(2, null, rows);
		ImageView avatar = row.findViewById(R.id.list_item_leaderimg);
		Drawable icon = avatar.getDrawable();
		// Reusing the row for a leader with a picture replaces the icon with that picture.
		leaders.getView(0, row, rows); // 张经理, with a picture
		waitUntil(() -> avatar.getDrawable() != icon);
		int picture = avatar.getDrawable().getIntrinsicWidth();
		// Reusing it again for the leader without a picture must bring back the default icon, not
		// keep the previous picture.
		leaders.getView(2, row, rows);
		assertEquals(icon.getIntrinsicWidth(), avatar.getDrawable().getIntrinsicWidth());
		assertTrue(picture != icon.getIntrinsicWidth());
	}

	@Test
	public void aLeaderSeesTheirMembersAndChatsWithOne() {
		// Logs in as the employer; the controller itself is not used.
		employer(null);
		ChatHelper.autoLogin();
		waitUntil(RongIM::isConnected);
		ListView rows = launch(ReliableLeaderActivity.class, new Intent().putExtra("type", "0")).findViewById(R.id.listview_pushget_joblist);
		waitUntil(() -> rows.getChildCount() > 0);
		assertEquals("小明", label(rows.getChildAt(0), R.id.list_item_user_name));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// Tapping the member 小明 opens a chat with uid 1.
		assertEquals("1", RongIM.getLastChatTargetId());
	}
}
