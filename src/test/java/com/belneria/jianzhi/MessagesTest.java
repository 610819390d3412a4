/*
 * Robolectric tests of the messaging screens, run against an in-process backend store. The helpers
 * act as the other user's app and as the push channel: send posts a message to the backend, and
 * deliverTo broadcasts each not-yet-delivered stored message for a push id to the app's receiver.
 * The tests then launch activities, click views and check lists, toasts, the local message
 * database and the store. The static delivered set is seeded before each test so that only
 * messages sent during that test are pushed. Tests that change store fields or ApiClient.baseUrl
 * put them back in finally blocks, because later tests see the same store.
 */
package com.belneria.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.db.MessageDao;
import belneria.model.Msgmodel;
import belneria.model.usermodel;
import belneria.network.MiscApi;
import belneria.network.PushApi;
import belneria.push.MyPushMessageReceiver;
import belneria.ui.msglist.MsgListView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import jianzhi.backend.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** M1–M7: conversations, one-to-one messages, receiving, push messages and settings, companies, chat. */
public class MessagesTest extends AppTestBase {
	/**
	 * Push ids used as sender and recipient: A receives when user 2 is logged in, since that
	 * login's tests call deliverTo(A) and expect A as the sender of replies. B is user 1's id, and
	 * C is the second sender in the conversation tests.
	 */
	static final String A = "bd-0002", B = "bd-0001", C = "bd-0003";
	/**
	 * Ids of store messages already pushed or present before the test. It is static, so it keeps
	 * growing across tests, and deliverTo relies on Set.add returning false for an id already
	 * present.
	 */
	private static final Set<Integer> delivered = new HashSet<Integer>();

	/** Only messages sent during a test reach its (fresh) device. */
	@Before
	public void earlierMessagesAreDelivered() {
		// The store is locked wherever this class reads or changes it, since the backend serving
		// the app's requests works on the same lists.
		synchronized (server.store()) {
			for (Store.Message m : server.store().messages) {
				delivered.add(m.id);
			}
		}
	}

	/** What the other user's app does: posts the message to the backend (/phone/addmsg). */
	private static void send(String from, String name, String to, String text) {
		// Field mapping the backend expects for a message: detail carries the sender id, userid
		// the recipient, title the text, and fromto 1. The backend's answer 1 is asserted so a
		// failed post stops the test here.
		Msgmodel m = new Msgmodel();
		m.setdetail(from);
		m.setname(name);
		m.setuserid(to);
		m.settitle(text);
		m.setfromto(1);
		assertEquals(1, MiscApi.addMsg(m));
	}

	/** The push channel: hands the backend's messages for this push id to the app's receiver. */
	private static void deliverTo(String to) {
		// Matching messages are collected under the lock and pushed after it is released, so the
		// lock is not held while the app's receiver runs.
		List<Store.Message> out = new ArrayList<Store.Message>();
		synchronized (server.store()) {
			for (Store.Message m : server.store().messages) {
				// add succeeds only for an unseen id, so each message is pushed at most once. For
				// example, the second deliverTo(A) in the open-chat test pushes only the newly
				// sent message, not the first one again.
				if (m.userid.equals(to) && delivered.add(m.id)) {
					out.add(m);
				}
			}
		}
		for (Store.Message m : out) {
			push(new Gson().toJson(m));
		}
	}

	private static void push(String body) {
		// The body is the raw JSON text the receiver parses; the tests also pass hand-written and
		// malformed bodies through here.
		Intent i = new Intent(MyPushMessageReceiver.ACTION_MESSAGE);
		i.putExtra(MyPushMessageReceiver.EXTRA_MESSAGE, body);
		RuntimeEnvironment.getApplication().sendBroadcast(i);
		// A wait on a condition that already holds gives the broadcast's queued work a turn before
		// the caller checks its effects.
		waitUntil(() -> true);
	}

	/**
	 * Scans from the end, so the newest message addressed to this id is returned, or null when it
	 * has none.
	 */
	private static Store.Message lastOnServer(String to) {
		synchronized (server.store()) {
			List<Store.Message> all = server.store().messages;
			for (int i = all.size() - 1; i >= 0; i--) {
				if (all.get(i).userid.equals(to)) {
					return all.get(i);
				}
			}
		}
		return null;
	}

	/** The next started activity of this class (others started on the way are skipped). */
	private static Intent started(Class<?> cls) {
		// Every intent taken from the queue is consumed, including the skipped ones. If the queue
		// runs out before a match, the test fails with the class name.
		for (Intent i = nextStarted(); i != null; i = nextStarted()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		throw new AssertionError("not started: " + cls.getSimpleName());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row with no view to reuse, so it reflects the adapter's current data even
		// when the list has not laid the row out.
		return list.getAdapter().getView(position, null, list);
	}

	/** The finger pulls the chat list down from its top (older messages). */
	private static void pullDown(MsgListView list) {
		// The drag must start at the list's top, because the header only grows for a pull that
		// begins there.
		list.setSelection(0);
		waitUntil(() -> list.getFirstVisiblePosition() == 0);
		long t = SystemClock.uptimeMillis();
		// Eleven events at the same timestamp t: a DOWN at y 0, then ten MOVEs in 50-pixel steps
		// up to y 500. The UP at y 500 releases the pull.
		for (int y = 0; y <= 500; y += 50) {
			list.onTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 0, y, 0));
			waitUntil(() -> true); // the header's new height is laid out
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 500, 0));
	}

	/** Opens the chat with this sender from the conversation list, as the app does. */
	private static MyMsgActivity openChat(String fromid) {
		MsgListActivity list = launch(MsgListActivity.class, new Intent());
		ListView rows = (ListView) list.findViewById(R.id.person_msg_listview);
		// Every row from this sender is clicked. started then returns the first chat intent and
		// discards any others.
		for (int p = 0; p < list.messages.size(); p++) {
			if (list.messages.get(p).getuserid().equals(fromid)) {
				rows.performItemClick(row(rows, p), p, p);
			}
		}
		MyMsgActivity chat = launch(MyMsgActivity.class, started(MyMsgActivity.class));
		// The adapter is created after launch returns, so callers would otherwise meet a null
		// msgAdapter.
		waitUntil(() -> chat.msgAdapter != null);
		return chat;
	}

	@Test
	public void conversationsListFromTheStartEditAndOpen() {
		// user 1 (B) this time: the tabs sign in for the day, and user 2's sign-in is another test's
		logIn("13800000001", "pass1");
		// Tab 3 holds the fragment tagged "3", whose view has the entry to the message list.
		MainTabActivity main = launch(MainTabActivity.class, new Intent());
		MainTabActivity.tabHost.setCurrentTab(3);
		loaded();
		View myself = main.getSupportFragmentManager().findFragmentByTag("3").getView();
		myself.findViewById(R.id.person_mymsg).performClick();
		MsgListActivity empty = launch(MsgListActivity.class, started(MsgListActivity.class));
		// With nothing stored yet, the list shows its empty text and also raises a toast.
		assertEquals("暂无信息", text(empty.getWindow().getDecorView(), R.id.middle_text));
		assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());

		send(A, "小红", B, "周六有空吗");
		send(A, "小红", B, "传单的活");
		send(C, "星光传媒", B, "欢迎报名");
		// Three messages from two senders must group into two conversations. A's row comes first
		// and its second line ends with the unread count 2.
		deliverTo(B);
		myself.findViewById(R.id.person_mymsg).performClick();
		MsgListActivity list = launch(MsgListActivity.class, started(MsgListActivity.class));
		ListView rows = (ListView) list.findViewById(R.id.person_msg_listview);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("小红", text(row(rows, 0), R.id.txt_msg_list_txt1));
		assertTrue(text(row(rows, 0), R.id.txt_msg_list_txt2).endsWith("2未读"));
		assertEquals("星光传媒", text(row(rows, 1), R.id.txt_msg_list_txt1));
		assertEquals(View.GONE, row(rows, 0).findViewById(R.id.checkbox).getVisibility());
		// The edit button toggles its label and the row checkboxes together; a second click
		// restores both.
		list.editView.performClick();
		assertEquals("删除", list.editView.getText().toString());
		assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.checkbox).getVisibility());
		list.editView.performClick();
		assertEquals("编辑", list.editView.getText().toString());

		// Opening a conversation passes the sender id and display name to the chat as the fromid
		// and linkman extras.
		rows.performItemClick(row(rows, 1), 1, 1);
		Intent chat = started(MyMsgActivity.class);
		assertEquals(C, chat.getStringExtra("fromid"));
		assertEquals("星光传媒", chat.getStringExtra("linkman"));
	}

	@Test
	public void chatShowsMarksReadJobChipOlderMessagesAndSends() {
		usermodel me = logIn("user2@example.com", "pass2");
		for (int i = 1; i <= 12; i++) {
			send(B, "小明", A, "消息" + i);
		}
		deliverTo(A);
		// A push with fromid and jobid but no text sets the chat's job chip. The unread total
		// staying at 12 shows that it adds no unread message.
		push("{\"fromid\":\"" + B + "\",\"jobid\":3,\"name\":\"小明\",\"title\":\"咖啡店服务员\"}");
		MessageDao dao = new MessageDao(RuntimeEnvironment.getApplication());
		assertEquals(12, dao.getTotalUnread());

		MyMsgActivity chat = openChat(B);
		assertEquals("小明", text(chat.getWindow().getDecorView(), R.id.content_bar_title));
		// The chat opens on the newest page of ten, oldest first, so item 9 is the twelfth
		// message.
		assertEquals(10, chat.msgAdapter.getCount());
		assertEquals("消息12", ((Msgmodel) chat.msgAdapter.getItem(9)).gettitle());
		// Opening the chat marks its messages read, which the DAO's unread total reflects shortly
		// afterwards.
		waitUntil(() -> dao.getTotalUnread() == 0);
		// job chip
		assertEquals(View.VISIBLE, chat.comChipLayout.getVisibility());
		assertEquals("咖啡店服务员", chat.comChipText.getText().toString());
		chat.comChipText.performClick();
		assertEquals(3, started(jobitemshow.class).getIntExtra("id", 0));
		// older messages, then the top
		pullDown(chat.msgList);
		waitUntil(() -> chat.msgAdapter.getCount() == 12);
		assertEquals("消息1", ((Msgmodel) chat.msgAdapter.getItem(0)).gettitle());
		pullDown(chat.msgList);
		waitUntil(() -> "已到顶部".equals(ShadowToast.getTextOfLatestToast()));
		// send: empty refused, text stored locally and on the backend
		chat.sendButton.performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		chat.inputView.setText("周六可以");
		chat.sendButton.performClick();
		assertEquals("", chat.inputView.getText().toString());
		waitUntil(() -> lastOnServer(B) != null && "周六可以".equals(lastOnServer(B).title));
		Store.Message sent = lastOnServer(B);
		assertEquals(A, sent.detail);
		assertEquals(me.getnickname(), sent.name);
		// After a send the chat returns to the newest page of ten with the new text last, and
		// fromto 1 marks it as the user's own.
		waitUntil(() -> chat.msgAdapter.getCount() == 10
				&& "周六可以".equals(((Msgmodel) chat.msgAdapter.getItem(9)).gettitle()));
		assertEquals(1, ((Msgmodel) chat.msgAdapter.getItem(9)).getfromto());
	}

	@Test
	public void pushedMessageIsStoredAndShownInTheOpenChatOnly() {
		logIn("user2@example.com", "pass2");
		send(B, "小明", A, "在吗");
		deliverTo(A);
		MyMsgActivity chat = openChat(B);
		// The one stored message from B is shown; the next message, pushed while the chat is open,
		// is appended with fromto 0 as an incoming message.
		assertEquals(1, chat.msgAdapter.getCount());
		send(B, "小明", A, "明天见");
		deliverTo(A);
		assertEquals(2, chat.msgAdapter.getCount());
		assertEquals("明天见", ((Msgmodel) chat.msgAdapter.getItem(1)).gettitle());
		assertEquals(0, ((Msgmodel) chat.msgAdapter.getItem(1)).getfromto());
		// another sender: stored, not shown here
		send(C, "星光传媒", A, "面试通知");
		deliverTo(A);
		assertEquals(2, chat.msgAdapter.getCount());
		assertEquals(C, MyPushMessageReceiver.lastSenderId);
		assertEquals(1, new MessageDao(chat).getMessagesByUser(C, 0).size());
		// malformed or sender-less pushes store nothing
		push("not json");
		push("{\"title\":\"无人\"}");
		// The two conversations stay B and C: the unparseable body and the body without a sender
		// add none.
		assertEquals(2, new MessageDao(chat).getMsgUsers().size());
	}

	@Test
	public void anEarlierDatabaseThatHasMsguseridKeepsItsMessagesOnUpgrade() {
		// Builds a database named message at version 8 whose table already has a msguserid column,
		// with one message from B. The DAO opening it must keep that row readable by sender.
		SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("message", 0, null);
		old.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, detail TEXT, thetime VARCHAR,"
				+ " title VARCHAR, fromto INTEGER, readed INTEGER, fromid VARCHAR, theimg VARCHAR, channelid VARCHAR,"
				+ " linkman VARCHAR, msguserid INTEGER DEFAULT 0)");
		old.execSQL("INSERT INTO message (title, fromto, readed, fromid, channelid, linkman) VALUES ('在吗', 0, 0, ?, 'ch', '小明')",
				new Object[] { B });
		old.setVersion(8);
		old.close();
		List<Msgmodel> kept = new MessageDao(RuntimeEnvironment.getApplication()).getMessagesByUser(B, 0);
		assertEquals(1, kept.size());
		assertEquals("在吗", kept.get(0).gettitle());
	}

	@Test
	public void pushMessagesOfOneSenderAndReply() {
		logIn("user2@example.com", "pass2");
		send(B, "小明", A, "这周末的兼职");
		deliverTo(A);
		// Opening the per-sender list directly needs only the fromid extra; its title is the
		// sender's name with a fixed suffix.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OnePersonMsgActivity.class);
		i.putExtra("fromid", B);
		OnePersonMsgActivity list = launch(OnePersonMsgActivity.class, i);
		assertEquals("小明消息列表", text(list.getWindow().getDecorView(), R.id.content_bar_title));
		ListView rows = (ListView) list.findViewById(R.id.person_msg_listview);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(row(rows, 0), 0, 0);
		PushOneMsgActivity one = launch(PushOneMsgActivity.class, started(PushOneMsgActivity.class));
		View v = one.getWindow().getDecorView();
		assertEquals("发送人：小明", text(v, R.id.push_send_sendone));
		assertEquals("这周末的兼职", text(v, R.id.push_send_details));
		// The reply is posted to the sender with this user as detail, marked via mobilemsg. A
		// toast is shown and the screen closes at once, before the post reaches the store.
		one.bodyInput.setText("好的，我报名");
		one.sendButton.performClick();
		assertEquals("已发送信息", ShadowToast.getTextOfLatestToast());
		assertTrue(one.isFinishing());
		waitUntil(() -> lastOnServer(B) != null && "好的，我报名".equals(lastOnServer(B).title));
		assertEquals(A, lastOnServer(B).detail);
		assertEquals("mobilemsg", lastOnServer(B).via);
	}

	@Test
	public void pushSettingsShowChangeSortsAndCancelASubscription() {
		usermodel me = logIn("user2@example.com", "pass2");
		Store.User u = server.store().user(me.getuid());
		synchronized (server.store()) {
			// The store is set up directly: one category id and one subscribed company, id 3,
			// whose name the list shows.
			u.pushsort = "19";
			u.comlist.clear();
			u.comlist.add(3);
		}
		try {
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			PushSetActivity set = new PushSetActivity();
			// PushSetActivity is added as a fragment to a plain host, so the picker's result is
			// delivered through that host.
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, set).commit();
			waitUntil(() -> set.listView != null && set.listView.getAdapter() != null);
			// Each chosen category is shown by its name with a leading space.
			assertEquals(" 促销/导购", set.sortsView.getText().toString());
			assertEquals(1, set.listView.getAdapter().getCount());
			View company = row(set.listView, 0);
			assertEquals("星光文化传媒有限公司", text(company, R.id.list_item_pushset_txt));
			// categories: the picker's answer is saved on the backend
			set.sortsView.performClick();
			Intent pick = started(CheckActivity.class);
			// The picker receives the current ids as a comma-separated string; its answer arrives
			// as an integer list under theids.
			assertEquals("19", pick.getStringExtra("sortids"));
			Intent answer = new Intent();
			answer.putIntegerArrayListExtra("theids", new ArrayList<Integer>(java.util.Arrays.asList(6, 19)));
			shadowOf(host).receiveResult(pick, 9, answer);
			// The returned ids 6 and 19 are shown in that order and saved on the backend as
			// "6,19".
			assertEquals(" 传单派发 促销/导购", set.sortsView.getText().toString());
			waitUntil(() -> "推送设置已保存".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("6,19", u.pushsort);
			// cancel the subscription: confirmed, told and the list reloaded
			company.findViewById(R.id.list_item_pushset_cancel).performClick();
			// Cancelling asks for confirmation first; the dialog's left button confirms, after
			// which the list is reloaded from the backend and ends up empty.
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_leftbtn).performClick();
			waitUntil(() -> "已取消订阅".equals(ShadowToast.getTextOfLatestToast()));
			waitUntil(() -> set.listView.getAdapter().getCount() == 0);
			assertTrue(u.comlist.isEmpty());
			host.findViewById(R.id.pushset_addcomp).performClick();
			started(CheckCompanyActivity.class);
		} finally {
			synchronized (server.store()) {
				u.pushsort = null;
				u.comlist.clear();
			}
		}
	}

	@Test
	public void companiesByCityPageOpenAndSubscribe() {
		usermodel me = logIn("user2@example.com", "pass2");
		// The company list is filtered by the stored city id 2.
		new AppPrefs(RuntimeEnvironment.getApplication(), "saveUser").setCityId(2);
		List<Store.User> added = new ArrayList<Store.User>();
		synchronized (server.store()) {
			// Adds 43 employer users (usertype 2): the first 42 in city 2 and the last in city 1.
			// With the seeded employer this makes 43 expected rows.
			for (int i = 1; i <= 43; i++) {
				Store.User c = new Store.User();
				c.usertype = 2;
				c.cityid = i == 43 ? 1 : 2;
				c.useremail = "shop" + i + "@example.com";
				c.company = "测试商家" + i;
				added.add(server.store().addUser(c));
			}
		}
		Store.User u = server.store().user(me.getuid());
		try {
			CheckCompanyActivity act = launch(CheckCompanyActivity.class, new Intent());
			waitUntil(() -> act.listView.getAdapter() != null && act.listView.getAdapter().getCount() == 20);
			assertEquals("立即订阅", text(row(act.listView, 0), R.id.list_item_pushset_cancel));
			// pages 2 and 3: 43 employers in Beijing (the seeded one and 42 added), none from Shanghai
			for (int total : new int[] { 40, 43 }) {
				int last = act.listView.getAdapter().getCount() - 1;
				act.listView.setSelection(last);
				waitUntil(() -> act.listView.getLastVisiblePosition() == last);
				shadowOf(act.listView).getOnScrollListener().onScrollStateChanged(act.listView, 0);
				waitUntil(() -> act.listView.getAdapter().getCount() == total);
				// the list stays where the user was reading
				waitUntil(() -> act.listView.getFirstVisiblePosition() > 0);
			}
			// After the short third page there is nothing more to load, and the city-1 employer
			// never appears.
			assertFalse(act.hasMore);
			for (CheckCompanyActivity.CompanyItem c : act.companies) {
				assertFalse(c.getName().equals("测试商家43"));
			}
			act.listView.performItemClick(row(act.listView, 0), 0, 0);
			Intent page = started(MyWebViewActivity.class);
			// A company row opens its backend page, built from baseUrl and the company id.
			assertEquals(ApiClient.baseUrl + "/phone/company/" + act.companies.get(0).getId(), page.getStringExtra("theurl"));
			// subscribe, then cancel from the same row
			row(act.listView, 0).findViewById(R.id.list_item_pushset_cancel).performClick();
			waitUntil(() -> u.comlist.contains(act.companies.get(0).getId()));
			waitUntil(() -> "取消".equals(text(row(act.listView, 0), R.id.list_item_pushset_cancel)));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已订阅"));
			row(act.listView, 0).findViewById(R.id.list_item_pushset_cancel).performClick();
			waitUntil(() -> u.comlist.isEmpty());
		} finally {
			synchronized (server.store()) {
				server.store().users.removeAll(added);
				u.comlist.clear();
			}
		}
	}

	@Test
	public void companiesWithoutTheNetworkSaySo() {
		logIn("user2@example.com", "pass2");
		String backend = ApiClient.baseUrl;
		// An address the test expects to refuse connections. The screen must toast the network
		// error and close its loading dialog.
		ApiClient.baseUrl = "http://127.0.0.1:1";
		try {
			launch(CheckCompanyActivity.class, new Intent());
			waitUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ApiClient.baseUrl = backend;
		}
	}

	@Test
	public void chatStartUserInfoAndLocationToAPickedAddress() {
		logIn("13800000001", "pass1");
		launch(MainTabActivity.class, new Intent());
		// The chat tests need the IM connection that the main tabs open after login.
		waitUntil(() -> RongIM.isConnected());
		// the leader list's chat button ("聊聊": user 1 is in leader 3's team)
		Intent leaders = new Intent(RuntimeEnvironment.getApplication(), ReliableLeaderActivity.class);
		leaders.putExtra("type", 1);
		ReliableLeaderActivity list = launch(ReliableLeaderActivity.class, leaders);
		waitUntil(() -> list.leaderListView.getAdapter() != null);
		// The leader list's button starts a chat with leader 3, since user 1 is in that leader's
		// team.
		row(list.leaderListView, 0).findViewById(R.id.list_item_leaderbtn).performClick();
		assertEquals("3", RongIM.getLastChatTargetId());
		Activity page = list;
		// the chat asks the app for the other user's name and picture
		assertNull(RongIM.getUserInfoProvider().getUserInfo("3"));
		waitUntil(() -> RongIM.getCachedUserInfo("3") != null);
		assertEquals("张经理", RongIM.getCachedUserInfo("3").getName());
		assertEquals("张经理", RongIM.getUserInfoProvider().getUserInfo("3").getName());
		// send my location, then open a location message on the map
		System.setProperty("location.lat", "39.9339");
		System.setProperty("location.lng", "116.4556");
		System.setProperty("location.addr", "北京市朝阳区");
		// A one-element array lets the anonymous callback hand its result back to the test.
		final LocationMessage[] fix = new LocationMessage[1];
		try {
			RongIM.getLocationProvider().onStartLocation(page, new RongIM.LocationProvider.LocationCallback() {
				public void onSuccess(LocationMessage message) {
					fix[0] = message;
				}

				public void onFailure(String message) {
				}
			});
			waitUntil(() -> fix[0] != null);
		} finally {
			System.clearProperty("location.lat");
			System.clearProperty("location.lng");
			System.clearProperty("location.addr");
		}
		assertEquals("北京市朝阳区", fix[0].getPoi());
		// The static map image is centred with longitude first: 116.4556,39.9339.
		assertEquals("116.4556,39.9339", fix[0].getImgUri().getQueryParameter("center")); // the map image's centre, longitude first
		// Clicking a location message opens the point picker with a marker at the message's
		// coordinates.
		RongIM.getConversationBehaviorListener().onMessageClick(page, null, new Message("RC:LBSMsg", fix[0]));
		MapGetPointActivity map = launch(MapGetPointActivity.class, started(MapGetPointActivity.class));
		assertEquals("坐标地址", text(map.getWindow().getDecorView(), R.id.content_bar_title));
		assertEquals(39.9339, ((Marker) map.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-4);
		// pick a point near job 23 and confirm: the address comes from the backend's geocoder
		map.baiduMap.getOnMapClickListener().onMapClick(new LatLng(31.2296, 121.5528));
		map.findViewById(R.id.content_bar_right).performClick();
		waitUntil(() -> map.isFinishing());
		Intent result = shadowOf(map).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		assertEquals("上海市浦东新区示例路23号", result.getStringExtra("addr"));
		assertEquals(31.2296, result.getDoubleExtra("lat", 0), 1e-4);
	}

	@Test
	public void sendFailureIsToldAndASentMessageReturnsTheChatToTheNewestPage() {
		logIn("user2@example.com", "pass2");
		for (int i = 1; i <= 12; i++) {
			send(B, "小明", A, "旧消息" + i);
		}
		deliverTo(A);
		MyMsgActivity chat = openChat(B);
		// All twelve messages are loaded first, so the failed send below is checked against a list
		// that is not on its newest page.
		pullDown(chat.msgList);
		waitUntil(() -> chat.msgAdapter.getCount() == 12);
		String backend = ApiClient.baseUrl;
		ApiClient.baseUrl = "http://127.0.0.1:1";
		try {
			chat.inputView.setText("发不出去");
			chat.sendButton.performClick();
			waitUntil(() -> "网络问题发送失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ApiClient.baseUrl = backend;
		}
		// The failed message is still added to the open list (12 + 1 = 13) after the failure
		// toast.
		assertEquals(13, chat.msgAdapter.getCount());
		chat.inputView.setText("发出去了");
		chat.sendButton.performClick();
		// A successful send resets the chat to the newest ten of the 14 stored messages. The next
		// pull loads the four older ones, giving 14 with the first message on top.
		waitUntil(() -> chat.msgAdapter.getCount() == 10);
		// the older messages load again from the page after the newest one
		pullDown(chat.msgList);
		waitUntil(() -> chat.msgAdapter.getCount() == 14);
		assertEquals("旧消息1", ((Msgmodel) chat.msgAdapter.getItem(0)).gettitle());
	}

	@Test
	public void mapConfirmNeedsAPointAndFarFromKnownPlacesGivesNoAddress() {
		// Without an intent the picker shows its team-address title.
		MapGetPointActivity map = launch(MapGetPointActivity.class, new Intent());
		assertEquals("点击选择团队地址", text(map.getWindow().getDecorView(), R.id.content_bar_title));
		// Confirming before any point is chosen leaves the picker open.
		map.findViewById(R.id.content_bar_right).performClick();
		waitUntil(() -> true);
		assertFalse(map.isFinishing());
		// A point far from every known place is accepted, but the address comes back empty.
		map.baiduMap.getOnMapClickListener().onMapClick(new LatLng(45.0, 100.0));
		map.findViewById(R.id.content_bar_right).performClick();
		waitUntil(() -> map.isFinishing());
		assertEquals("", shadowOf(map).getResultIntent().getStringExtra("addr"));
	}

	@Test
	public void backendSubscriptionRules() {
		usermodel me = logIn("user2@example.com", "pass2");
		Store.User u = server.store().user(me.getuid());
		synchronized (server.store()) {
			u.comlist.clear();
			u.comlist.add(3);
		}
		try {
			// cancelling a company not subscribed leaves the others; only employers can be added
			assertEquals(103, setPushCompany(me, 0, "Del"));
			assertEquals(102, setPushCompany(me, 1, "Add"));
			assertEquals(200, setPushCompany(me, 3, "Add"));
			assertEquals(java.util.Arrays.asList(3), u.comlist);
			assertEquals(200, setPushCompany(me, 3, "Del"));
			assertTrue(u.comlist.isEmpty());
		} finally {
			u.comlist.clear();
		}
	}

	private static int setPushCompany(usermodel me, int comuid, String type) {
		// A one-element array lets the callback report its reply. The error path stores an empty
		// string so the wait below still ends.
		final String[] reply = new String[1];
		PushApi.requestSetPushCompany(me.getuseremail(), me.getpassword(), me.getuserid(), me.getchannelid(), comuid, type,
				new ApiClient.Callback() {
					public void onSuccess(String content) {
						reply[0] = content;
					}

					public void onError(String message) {
						reply[0] = "";
					}
				});
		waitUntil(() -> reply[0] != null);
		// The reply text is parsed for its code, which the caller compares with the expected
		// result.
		return PushApi.parseMsgAndCode(reply[0]).getcode();
	}
}
