/*
 * Robolectric tests that drive the cash, coin, sincerity deposit and merchant home screens against
 * an in-process server whose Store the tests read and change directly. newUser builds each account
 * inside the Store, the test logs in, and then it launches activities, waits for their
 * asynchronous loads and compares the shown text with Store fields. Amounts are kept in fen and
 * shown in yuan, so 2500 fen appears as 25.0. Every Store access goes through
 * synchronized(server.store()), the same lock that newUser and money() take.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.ui.MyApplication;

import com.alipay.sdk.app.PayTask;
import com.jianzhiku.jianzhi.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import jianzhi.backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P1–P3 and P8: cash and coin balances, the sincerity deposit, the merchant home. */
public class MoneyTest extends AppTestBase {
	/**
	 * Gives each created user a fresh number; the value from incrementAndGet is reused by the
	 * following get calls for the password and nickname.
	 */
	private static final AtomicInteger n = new AtomicInteger();

	/** A new user with fen of cash and coins, already signed in today (no daily bonus). */
	static Store.User newUser(int fen, int coins) {
		Store st = server.store();
		// Fields are set and the user is added under the Store lock, so the user is never seen
		// half built.
		synchronized (st) {
			Store.User u = new Store.User();
			u.useremail = "g5user" + n.incrementAndGet() + "@example.com";
			u.password = "pw" + n.get();
			u.nickname = "测试" + n.get();
			u.usermoney = fen;
			u.balance = coins;
			st.addUser(u);
			// The sign record is made after addUser and copies u.uid from there, so it belongs to
			// the stored user.
			Store.DailySign sign = new Store.DailySign();
			sign.uid = u.uid;
			sign.date = st.today();
			st.dailysigns.add(sign);
			return u;
		}
	}

	static void logIn(Store.User u) {
		logIn(u.useremail, u.password);
	}

	/** Shows main tab tab and clicks the view id in it; the intent it started. */
	static Intent clickInTab(int tab, int id) {
		// Launches a fresh main activity each time; the wanted tab's fragment is found by its tag,
		// which is the tab index as a string.
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		MainTabActivity.tabHost.setCurrentTab(tab);
		loaded();
		// Drains the intents queued while the tab loaded, so the nextStarted below returns only
		// what the click started.
		while (nextStarted() != null) {
		}
		main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).getView().findViewById(id).performClick();
		return nextStarted();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static String row(ListView list, int position, int id) {
		// Binds a new row view with a null convertView, so a row's text can be read without the
		// list being laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static int money(Store.User u) {
		// Reads the balance under the Store lock, the same lock the code that changes it holds.
		synchronized (server.store()) {
			return u.usermoney;
		}
	}

	@Test
	public void cashBalanceListsTheHistoryAndAWithdrawalShowsAfterRefresh() throws Exception {
		Store.User u = newUser(2500, 0);
		synchronized (server.store()) {
			// One logged money entry gives the history list a first row. The withdraw info lets
			// the later withdrawal go through.
			server.store().log(u.uid, "money", 2500, "任务奖励");
			u.withdrawinfo = "alipay@example.com 王明";
		}
		logIn(u);
		Intent intent = clickInTab(3, R.id.myself_usermoney);
		PhoneMoneyActivity money = launch(PhoneMoneyActivity.class, intent);
		// 2500 fen divided by 100 gives 25.0 yuan.
		assertEquals("您的余额有25.0元", text(money, R.id.my_balance));
		waitUntil(() -> money.balanceList.getAdapter() != null);
		assertEquals("+25", row(money.balanceList, 0, R.id.balance_item_balance));
		assertEquals("任务奖励", row(money.balanceList, 0, R.id.balance_item_type));
		// 立即提现 opens the withdraw page; the page's form takes 5 yuan
		money.findViewById(R.id.my_balance_layout_middle).performClick();
		Intent page = nextStarted();
		assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(ApiClient.baseUrl + "/phone/exchange?uid=" + u.uid, page.getStringExtra("theurl"));
		// The web page is not rendered, so the test posts the exchange form to its URL directly.
		// 25.0 − 5 leaves 20.0.
		post(page.getStringExtra("theurl"), "account=" + u.useremail + "&password=" + u.password + "&amount=5");
		money.findViewById(R.id.my_balance_refresh).performClick();
		waitUntil(() -> text(money, R.id.my_balance).equals("您的余额有20.0元"));
		// A second launch reloads the history, where the newest entry, the −5 withdrawal, comes
		// first.
		PhoneMoneyActivity again = launch(PhoneMoneyActivity.class, intent);
		waitUntil(() -> again.balanceList.getAdapter() != null);
		assertEquals("-5", row(again.balanceList, 0, R.id.balance_item_balance));
		assertEquals("提现", row(again.balanceList, 0, R.id.balance_item_type));
	}

	static void post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Turning on output makes the request a POST with the form as its body. getResponseCode
		// sends it and waits for the reply.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void coinBalanceCountsListsPagesAndRefreshes() {
		Store.User u = newUser(0, 35);
		synchronized (server.store()) {
			// 35 single-coin entries are more than the 30 rows of the first page, so a second page
			// is needed.
			for (int i = 1; i <= 35; i++) {
				server.store().log(u.uid, "kubi", 1, "签到" + i);
			}
		}
		logIn(u);
		MyBalanceActivity coins = launch(MyBalanceActivity.class, new Intent());
		assertEquals("您的库币个数为35", text(coins, R.id.my_balance));
		waitUntil(() -> coins.listView.getAdapter() != null);
		assertEquals(30, coins.listView.getAdapter().getCount());
		// The list is newest first, so row 0 is the last entry logged.
		assertEquals("签到35", row(coins.listView, 0, R.id.balance_item_type));
		// the end of the list loads the next page, the last one
		coins.listView.setSelection(29);
		waitUntil(() -> true);
		// State 0 is SCROLL_STATE_IDLE. Stopping at row 29, the end of the 30 loaded rows,
		// triggers the next page load, which brings in the remaining 5 rows.
		shadowOf(coins.listView).getOnScrollListener().onScrollStateChanged(coins.listView, 0);
		waitUntil(() -> coins.balanceItems.size() == 35);
		assertFalse(coins.hasMore);
		synchronized (server.store()) {
			// 35 + 30 = 65. Tapping the balance text makes the screen fetch the count again.
			server.store().addCoins(u, 30, "奖励");
		}
		coins.findViewById(R.id.my_balance).performClick();
		waitUntil(() -> text(coins, R.id.my_balance).equals("您的库币个数为65"));
	}

	@Test
	public void sincerityDepositIsPaidAndWithdrawn() {
		Store.User u = newUser(5000, 0);
		logIn(u);
		SincerityActivity deposit = launch(SincerityActivity.class, clickInTab(3, R.id.myself_sincerity));
		loaded();
		assertEquals("未缴纳", text(deposit, R.id.sincerity_money));
		deposit.payButton.performClick();
		waitUntil(() -> text(deposit, R.id.sincerity_money).equals("30元"));
		assertEquals(View.GONE, deposit.payButton.getVisibility());
		// The 30-yuan deposit takes 3000 fen: 5000 − 3000 = 2000.
		assertEquals(2000, money(u));
		// 取出: without withdraw info the server sends the user to set it
		clickWithdraw(deposit);
		// With no withdraw info stored, the withdrawal ends by opening the page where that info is
		// set.
		Intent info = nextStarted();
		assertEquals(ApiClient.baseUrl + "/phone/withdraw", info.getStringExtra("theurl"));
		synchronized (server.store()) {
			u.withdrawinfo = "alipay@example.com 王明";
		}
		clickWithdraw(deposit);
		waitUntil(() -> text(deposit, R.id.sincerity_money).equals("未缴纳"));
		// Withdrawing returns the 3000 fen, so the balance is back at 5000. The history then holds
		// the payment and the withdrawal, newest first.
		assertEquals(5000, money(u));
		deposit.loadData();
		waitUntil(() -> deposit.listView.getAdapter().getCount() == 2);
		assertEquals("-30", row(deposit.listView, 0, R.id.balance_item_balance));
	}

	private static void clickWithdraw(SincerityActivity deposit) {
		TextView warn = deposit.findViewById(R.id.sincerity_warn);
		Spanned text = (Spanned) warn.getText();
		// Characters 39 to 40 of the warning text carry the clickable span of the 取出 link.
		ClickableSpan[] spans = text.getSpans(39, 40, ClickableSpan.class);
		// Both shadows are reset so the dialog and toast read below come only from this click. The
		// toast marks that the server answered.
		ShadowDialog.reset();
		ShadowToast.reset();
		spans[0].onClick(warn);
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		waitUntil(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void depositWithoutMoneyAsksForAPaymentThatStaysUnpaid() {
		// 1000 fen is less than the 30-yuan deposit, so the deposit has to go through a payment.
		Store.User u = newUser(1000, 0);
		logIn(u);
		SincerityActivity deposit = launch(SincerityActivity.class, new Intent());
		// nothing paid yet: 取出 is refused
		TextView warn = deposit.findViewById(R.id.sincerity_warn);
		((Spanned) warn.getText()).getSpans(39, 40, ClickableSpan.class)[0].onClick(warn);
		assertEquals("暂未缴纳诚意金，无法提出", ShadowToast.getTextOfLatestToast());
		deposit.payButton.performClick();
		// The pay dialog comes prefilled with the deposit amount, 30.
		assertEquals("30", ((EditText) dialog().findViewById(R.id.dialog_message_input)).getText().toString());
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
		// By default the PayTask does not report a paid result, so the balance and the saved
		// sincerity state stay unchanged.
		waitUntil(() -> ShadowToast.showedToast("支付未完成"));
		assertEquals(1000, money(u));
		assertEquals("未缴纳", new AppPrefs(deposit, "saveUser").getSincerity());
	}

	@Test
	public void merchantHomeShowsTheAccountMenuAndExits() {
		// Turning off the first-run flag and turning on company mode makes StartActivity send a
		// signed-in user of type 2 to the merchant home.
		new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser").setFirst(false);
		new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser").setCompanyMode(true);
		Store.User u = newUser(123450, 0);
		synchronized (server.store()) {
			u.usertype = 2;
			u.frozen = 5000;
			u.usercredit = 88;
		}
		logIn(u);
		launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		waitUntil(() -> peekStarted() != null);
		MerchantsHomeActivity home = launch(MerchantsHomeActivity.class, nextStarted());
		assertEquals(u.useremail, text(home, R.id.myself_email));
		// 123450 fen shows as 1234.5, and 5000 frozen fen shows as 50.0.
		assertEquals("1234.5", text(home, R.id.myself_usermoney));
		waitUntil(() -> text(home, R.id.myself_frozenmoney).equals("50.0"));
		assertEquals("88", text(home, R.id.myself_credit));
		waitUntil(() -> text(home, R.id.myself_warn).contains("400-000-0000"));
		// menu, credit page, money
		AdapterView<?> grid = home.findViewById(R.id.listview);
		// Grid row 1 opens the shop index page in the web view.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals(ApiClient.baseUrl + "/phone/ShopIndex/", nextStarted().getStringExtra("theurl"));
		home.findViewById(R.id.myself_credit).performClick();
		assertEquals(ApiClient.baseUrl + "/phone/usercredit?company=company&uid=" + u.uid, nextStarted().getStringExtra("theurl"));
		home.findViewById(R.id.myself_usermoney).performClick();
		assertEquals(PhoneMoneyActivity.class.getName(), nextStarted().getComponent().getClassName());
		// exit → log out
		home.findViewById(R.id.content_bar_right).performClick();
		ListView items = dialog().findViewById(R.id.dialog_several_listview);
		// Row 1 of the exit dialog logs out: the user id drops to 0, StartActivity opens again and
		// the home finishes.
		items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(0, MyApplication.getInstance().getuser().getuid());
		assertTrue(home.isFinishing());
	}

	@Test
	public void rechargeChecksTheAmountAndCreditsOnlyAPaidPayment() {
		Store.User u = newUser(10000, 0);
		synchronized (server.store()) {
			u.usertype = 2;
		}
		logIn(u);
		MerchantsHomeActivity home = launch(MerchantsHomeActivity.class, new Intent());
		// A non-numeric amount is rejected before any payment, and the dialog stays open, so the
		// test dismisses it.
		recharge(home, "abc");
		assertEquals("充值金额格式不正确", ShadowToast.getTextOfLatestToast());
		dialog().dismiss();
		recharge(home, "100");
		waitUntil(() -> ShadowToast.showedToast("支付未完成"));
		assertEquals(10000, money(u));
		// Only after setNextPaid does the payment report success: 10000 + 10000 fen is shown as
		// 200.0.
		PayTask.setNextPaid();
		recharge(home, "100");
		waitUntil(() -> text(home, R.id.myself_usermoney).equals("200.0"));
		assertTrue(ShadowToast.showedToast("支付成功"));
	}

	private static void recharge(MerchantsHomeActivity home, String amount) {
		// Each call opens a new recharge dialog, and dialog() returns that latest one.
		home.findViewById(R.id.myself_recharge).performClick();
		((EditText) dialog().findViewById(R.id.dialog_message_input)).setText(amount);
		dialog().findViewById(R.id.dialog_message_leftbtn).performClick();
	}
}
