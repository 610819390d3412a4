/*
 * Drives the login, social-login, registration and password screens through their real views under
 * Robolectric, against the local backend. Each test types into fields, taps buttons, then waits
 * for the expected toast or started screen with the helpers below. Toasts are matched in order
 * through the shared counter `seen`, and faked social-login and location answers go through system
 * properties. Cleanup after each test resets the counter, clears those properties and sets the SMS
 * mode switch back to "0", so tests can run in any order.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.db.UserStore;
import belneria.ui.MyApplication;

import cn.smssdk.SMSSDK;

import com.jianzhiku.jianzhi.R;

import jianzhi.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A1–A8: login, social login and binding, registration, passwords, browsing without login. */
public class AccountsTest extends AppTestBase {

	/**
	 * Runs after every test so that faked share.* answers, location.* values, the toast counter
	 * and the SMS mode set by the SDK test never leak into the next test.
	 */
	@After
	public void clearSettings() {
		seen = 0;
		for (String k : new String[] { "share.userid", "share.token", "share.nickname", "share.cancel",
				"location.lat", "location.lng", "location.addr", "location.city" }) {
			System.clearProperty(k);
		}
		server.store().config.freeorpay = "0";
	}

	/**
	 * Builds a new view of the app's "saveUser" preferences on each call, so it reads whatever the
	 * app stored last.
	 */
	static AppPrefs prefs() {
		return new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser");
	}

	/** A user of the backend's own, so tests never change the seeded accounts. */
	static Store.User user(String account, String password) {
		// The account must have at least 7 characters, or substring(7) throws; "13700000021" gives
		// the nickname "测试0021".
		Store.User u = new Store.User();
		u.useremail = account;
		u.password = password;
		u.nickname = "测试" + account.substring(7);
		// Holds the store's lock while adding, the same lock the other tests take around store
		// changes.
		synchronized (server.store()) {
			return server.store().addUser(u);
		}
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * waitUntil with a condition that is already true skips its loop and only runs the main
	 * looper's pending tasks, so the click's immediate effects are applied before returning.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		waitUntil(() -> true);
	}

	/** Waits for a toast shown after the last one seen. */
	static void toast(String text) {
		try {
			// Both parts must hold: a toast newer than the last matched one, and the expected
			// text. A message shown twice therefore needs two separate toasts to satisfy two
			// calls.
			waitUntil(() -> ShadowToast.shownToastCount() > seen && text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			// Replaces the plain timeout with the text of the latest toast, which shows what the
			// app actually said.
			throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
		}
		// Marks every toast up to now as seen, so the next call needs a newer one.
		seen = ShadowToast.shownToastCount();
	}

	/**
	 * Count of toasts already matched by toast(); clearSettings sets it back to 0.
	 */
	static int seen;

	/** The next screen the app started, which must be cls. */
	static Intent started(Class<?> cls) {
		// Peeks first so the intent is only taken off the queue once one exists; a wrong screen
		// fails the class-name assertion.
		waitUntil(() -> peekStarted() != null);
		Intent next = nextStarted();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	@SuppressWarnings("unchecked")
	static <A extends Activity> A open(Intent intent) throws Exception {
		// The unchecked cast trusts the caller's type; a class name that cannot be loaded throws
		// ClassNotFoundException.
		return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	static LoginActivity login(String type) {
		// The "type" extra picks the worker ("user") or employer ("company") login.
		return launch(LoginActivity.class, new Intent().putExtra("type", type));
	}

	@Test
	public void accountLoginChecksInputAndServerThenOpensCityOrMerchantHome() {
		LoginActivity login = login("user");
		// With an empty account the format check fires before the password is looked at.
		click(login, R.id.btn_login);
		toast("帐号格式不正确");
		type(login, R.id.input_useraccount, "13800000001");
		// Three characters fall below the four-character minimum, so the server is never asked.
		type(login, R.id.input_psw, "abc");
		click(login, R.id.btn_login);
		toast("密码长度不能小于4位");
		type(login, R.id.input_psw, "wrong1");
		click(login, R.id.btn_login);
		toast("帐号/密码不正确");
		// the button takes a second try after the server refused the first
		type(login, R.id.input_psw, "pass1");
		click(login, R.id.btn_login);
		toast("登录成功");
		assertEquals("forward", started(CityActivity.class).getStringExtra("type"));
		// The seeded account 13800000001 is uid 1, and the employer 13900000003 below is uid 3.
		assertEquals(1, MyApplication.getInstance().getuser().getuid());
		assertFalse(prefs().isCompany());

		LoginActivity shop = login("company");
		type(shop, R.id.input_useraccount, "13900000003");
		type(shop, R.id.input_psw, "shop3");
		click(shop, R.id.btn_login);
		started(MerchantsHomeActivity.class);
		assertTrue(prefs().isCompany());
		// Reads the user the app saved on the device, not the one held in memory.
		assertEquals(3, new UserStore(shop).loadUser().getuid());
	}

	@Test
	public void socialLoginLogsInABoundAccountOrAsksToBindAndToastsCancel() {
		Store.User bound = user("13700000021", "pw21");
		// Binds the new account to the Sina id that the faked share login reports through
		// share.userid.
		bound.sinauserid = "sina-21";
		System.setProperty("share.userid", "sina-21");
		System.setProperty("share.token", "t21");
		LoginActivity login = login("user");
		click(login, R.id.btn_login_sina);
		started(CityActivity.class);
		assertEquals(bound.uid, MyApplication.getInstance().getuser().getuid());

		// A QQ id that no account carries leads to the binding screen, with isstart set to 1.
		System.setProperty("share.userid", "qq-22");
		System.setProperty("share.nickname", "小二");
		click(login("user"), R.id.btn_login_qq);
		Intent bind = started(RegBindingActivity.class);
		assertEquals("qq-22", bind.getStringExtra("qquserid"));
		assertEquals("小二", bind.getStringExtra("nickname"));
		assertEquals(1, bind.getIntExtra("isstart", 0));

		// With share.cancel set the faked share login reports a cancel, which is only toasted.
		System.setProperty("share.cancel", "true");
		click(login("user"), R.id.btn_login_renren);
		toast("取消登录");
	}

	@Test
	public void socialLoginIsBoundToAPhoneAccountOrSkipsBinding() throws Exception {
		Store.User phone = user("13700000031", "pw31");
		System.setProperty("share.userid", "qq-31");
		System.setProperty("share.token", "t31");
		click(login("user"), R.id.btn_login_qq);
		RegBindingActivity bind = open(started(RegBindingActivity.class));
		assertEquals("欢迎来自【QQ】的朋友：", ((TextView) bind.findViewById(R.id.welc_txt)).getText().toString());
		click(bind, R.id.btn_show_binding);
		type(bind, R.id.input_account, "13700000031");
		// Two characters fail the length check before the account is checked on the server.
		type(bind, R.id.input_psw, "pw");
		click(bind, R.id.btn_binding);
		toast("密码长度不能小于4位");
		type(bind, R.id.input_psw, "pw31");
		click(bind, R.id.btn_binding);
		toast("绑定成功");
		// Binding writes the social id into the existing phone account rather than making a new
		// one.
		assertEquals("qq-31", phone.qquserid);
		assertEquals(phone.uid, MyApplication.getInstance().getuser().getuid());
		started(CityActivity.class);

		// skipping binding makes an account of the social login
		System.setProperty("share.userid", "renren-32");
		click(login("user"), R.id.btn_login_renren);
		RegBindingActivity skip = open(started(RegBindingActivity.class));
		// Skipping binding makes a new account that carries the Renren id, checked below through
		// the logged-in uid.
		click(skip, R.id.btn_unbinding);
		toast("绑定成功");
		started(CityActivity.class);
		assertEquals("renren-32", server.store().user(MyApplication.getInstance().getuser().getuid()).renrenuserid);

		// the login screen's own bind / skip block
		LoginActivity login = login("user");
		// This fresh login screen has run no social login, so skipping is refused with a toast.
		click(login, R.id.btn_unbinding);
		toast("缺少第三方帐号信息");
		type(login, R.id.input_useraccount, "13700000031");
		type(login, R.id.input_psw, "pw31");
		click(login, R.id.btn_binding);
		toast("登录成功");
		started(CityActivity.class);
	}

	@Test
	public void registerWithTheServersSmsCode() throws Exception {
		// The title bar's right button opens registration.
		click(login("user"), R.id.content_bar_right);
		RegistActivity reg = open(started(RegistActivity.class));
		// The screen asks the backend whether to use the SMS SDK; with freeorpay at "0" useSmsSdk
		// ends false and codes come from the backend.
		waitUntil(() -> !reg.useSmsSdk);
		// Ten digits, one short of a phone number, so no code is requested.
		type(reg, R.id.my_account_number, "1370000004");
		click(reg, R.id.my_validate_btn);
		toast("账号格式不正确，应为手机号");
		type(reg, R.id.my_account_number, "13700000041");
		click(reg, R.id.my_validate_btn);
		// msgCode is set once the backend has answered the code request.
		waitUntil(() -> reg.msgCode != null);
		type(reg, R.id.my_psw, "pw41");
		click(reg, R.id.submit);
		toast("请输入验证码");
		// Picks a code that cannot match: "111111" if the real code is "000000", otherwise
		// "000000".
		type(reg, R.id.my_validate, "000000".equals(server.store().lastSmsCode("13700000041")) ? "111111" : "000000");
		click(reg, R.id.submit);
		toast("验证码不正确");
		type(reg, R.id.my_validate, server.store().lastSmsCode("13700000041"));
		click(reg, R.id.submit);
		toast("注册成功");
		assertEquals("forward", started(CityActivity.class).getStringExtra("type"));
		assertEquals("pw41", server.store().byAccount("13700000041").password);
	}

	@Test
	public void registrationFromAWebPageReturnsToItAndAnEmployerGetsTheMerchantHome() {
		// The webreg extra marks a registration opened from a web page, and type "company"
		// registers an employer.
		RegistActivity reg = launch(RegistActivity.class, new Intent().putExtra("type", "company").putExtra("webreg", ""));
		waitUntil(() -> !reg.useSmsSdk);
		type(reg, R.id.my_account_number, "13700000042");
		click(reg, R.id.my_validate_btn);
		waitUntil(() -> reg.msgCode != null);
		type(reg, R.id.my_validate, server.store().lastSmsCode("13700000042"));
		type(reg, R.id.my_psw, "pw42");
		click(reg, R.id.submit);
		started(MerchantsHomeActivity.class);
		// Result code 9 tells the web page that opened this screen that registration succeeded.
		assertEquals(9, shadowOf(reg).getResultCode());
		assertTrue(prefs().isCompany());
	}

	@Test
	public void forgotPasswordResetsWithTheServersCode() throws Exception {
		user("13700000051", "old51");
		click(login("user"), R.id.btn_forget);
		ForgetPswActivity forget = open(started(ForgetPswActivity.class));
		waitUntil(() -> !forget.useSmsSdk);
		// An invalid account is refused on submit before any code is sent.
		type(forget, R.id.my_account_number, "abc");
		click(forget, R.id.submit);
		toast("账号格式不正确，应为手机号");
		type(forget, R.id.my_account_number, "13700000051");
		click(forget, R.id.my_validate_btn);
		waitUntil(() -> forget.msgCode != null);
		type(forget, R.id.my_psw, "new51");
		type(forget, R.id.my_validate, "x");
		click(forget, R.id.submit);
		toast("验证码不正确");
		type(forget, R.id.my_validate, server.store().lastSmsCode("13700000051"));
		click(forget, R.id.submit);
		toast("找回密码成功");
		started(MainTabActivity.class);
		assertEquals("new51", server.store().byAccount("13700000051").password);
		// The new password also reaches the user saved on the device.
		assertEquals("new51", new UserStore(forget).loadUser().getpassword());
	}

	@Test
	public void forgotPasswordThroughTheSmsSdkStoresTheNewPassword() {
		user("13700000052", "old52");
		// With freeorpay at "1" the screen sends codes through the SMS SDK instead of the backend.
		server.store().config.freeorpay = "1";
		ForgetPswActivity forget = launch(ForgetPswActivity.class, new Intent());
		// Waits until the app has the config answer that chooses the SDK.
		loaded();
		type(forget, R.id.my_account_number, "13700000052");
		click(forget, R.id.my_validate_btn);
		// The SDK records the phone it was asked to send a code to.
		assertEquals("13700000052", SMSSDK.getLastPhone());
		type(forget, R.id.my_validate, "1234");
		type(forget, R.id.my_psw, "new52");
		click(forget, R.id.submit);
		toast("找回密码成功");
		assertEquals("new52", server.store().byAccount("13700000052").password);
		assertEquals("new52", new UserStore(forget).loadUser().getpassword());
	}

	@Test
	public void changePasswordWithItsThreeChecks() throws Exception {
		user("13700000061", "old61");
		logIn("13700000061", "old61");
		click(launch(MySettingActivity.class, new Intent()), R.id.person_mypwd);
		ModifyPswActivity psw = open(started(ModifyPswActivity.class));
		// Four characters are refused, because this screen needs more than four, unlike login's
		// minimum of four.
		type(psw, R.id.modifypsw_newpsw, "1234");
		click(psw, R.id.modifypsw_ok);
		toast("密码应大于4位");
		type(psw, R.id.modifypsw_newpsw, "new61");
		type(psw, R.id.modifypsw_newpsw2, "new62");
		click(psw, R.id.modifypsw_ok);
		toast("新密码和重复密码不一致");
		type(psw, R.id.modifypsw_newpsw2, "new61");
		type(psw, R.id.modifypsw_oldpsw, "bad61");
		click(psw, R.id.modifypsw_ok);
		toast("原密码不正确");
		type(psw, R.id.modifypsw_oldpsw, "old61");
		click(psw, R.id.modifypsw_ok);
		toast("密码修改成功");
		started(MainTabActivity.class);
		assertEquals("new61", server.store().byAccount("13700000061").password);
		assertEquals("new61", MyApplication.getInstance().getuser().getpassword());
		// with no stored account there is nothing to change
		MyApplication.getInstance().clearUser();
		click(psw, R.id.modifypsw_ok);
		toast("不存在账号，无法修改密码");
	}

	@Test
	public void browseWithoutLoginPicksACityThenTheTabs() throws Exception {
		click(login("user"), R.id.btn_look);
		CityActivity city = open(started(CityActivity.class));
		android.widget.ListView list = (android.widget.ListView) city.findViewById(R.id.hebeilistview);
		// Row 13 of the city list is 上海; the assertion checks this before the row is tapped.
		int row = 13;
		assertEquals("上海", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.city_item_cityname)).getText().toString());
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		started(MainTabActivity.class);
		// Choosing 上海 stores city id 1 and its name in the preferences.
		assertEquals(1, prefs().getCityId());
		assertEquals("上海", prefs().getCityName());
	}
}
