/*
 * Wraps the server calls, screens and hotspot steps for one job's check-in. setJobId must come
 * first, because loadNearbyUsers, showSignedCount and saveRemark all send the stored jobId, which
 * is 0 until set. Every request uses the account and password of the user read once at
 * construction. Sign-in and hiring replies arrive through CheckInResultCallback, which can chain
 * into showSignedCount; count replies arrive through SignUserCountCallback.
 */
package belneria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.network.LeaderTrackApi;
import belneria.ui.MyApplication;

import com.alipay.sdk.app.PayTask;
import com.belneria.jianzhi.TrackMapActivity;
import com.belneria.jianzhi.WifiSignActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页（MyWebViewActivity 的 jianzhiku 接口）和充值对话框用的签到、轨迹、付款操作。
 * 商家开启签到模式时本机开一个名为 jzk<兼职id>_<口令> 的热点，兼职人员在签到页扫到后签到；
 * 兼职人员在附近签到页开一个名为 jzk_<uid> 的热点，商家扫到后替他们签到。
 */
public class CheckInController {
	/**
	 * 热点密码，和 WifiSignActivity 用的一样
	 */
	private static final String AP_PASSWORD = "jzk" + 133311;

	private final Context context;
	private final usermodel user;
	private final AppPrefs prefs;
	private int jobId;

	public CheckInController(Context context) {
		this.context = context;
		this.user = MyApplication.getInstance().getuser();
		this.prefs = new AppPrefs(context, "saveUser");
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	/**
	 * 打开附近签到页（WifiSignActivity 不带参数，开 jzk_<uid> 热点等商家签到）
	 */
	public void startCheckIn() {
		Intent intent = new Intent(context, WifiSignActivity.class);
		// A non-Activity context has no task to start into, so it needs the new-task flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 请该用户上报位置，并打开他的轨迹地图
	 */
	public void showUserOnMap(String uid) {
		int xuid;
		try {
			// A uid that is not a number returns silently, with neither the track request nor the
			// map screen.
			xuid = Integer.parseInt(uid);
		} catch (Exception e) {
			return;
		}
		LeaderTrackApi.askOneTrack(user.getuseremail(), user.getpassword(), xuid);
		Intent intent = new Intent(context, TrackMapActivity.class);
		intent.putExtra("type", "showone");
		intent.putExtra("uid", String.valueOf(xuid));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 商家替附近开着 jzk_<uid> 热点的兼职人员签到，再提示该兼职已签到的人数
	 */
	public void loadNearbyUsers() {
		List<Integer> uids = new ArrayList<Integer>();
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// startScan only requests a scan, so getScanResults returns whatever results are already
		// available.
		wifiManager.startScan();
		List<ScanResult> scanResults = wifiManager.getScanResults();
		if (scanResults != null) {
			for (ScanResult scanResult : scanResults) {
				if (scanResult.SSID != null && scanResult.SSID.startsWith("jzk_")) {
					try {
						// The part after "jzk_" must be a number: "jzk_1024" yields 1024, while
						// "jzk_ab" throws and is skipped. Repeated SSIDs add their uid only once.
						Integer uid = Integer.valueOf(scanResult.SSID.substring(4));
						if (!uids.contains(uid)) {
							uids.add(uid);
						}
					} catch (Exception e) {
						// 不是 jzk_<uid> 的热点忽略
					}
				}
			}
		}
		if (uids.size() > 0) {
			// 签到完成后再查人数，人数里才有这次签到的人
			ActionApi.jzSignByCom(user.getuseremail(), user.getpassword(), uids, jobId,
					new CheckInResultCallback(context, this));
		} else {
			Toast.makeText(context, "附近暂未发现签到人员", Toast.LENGTH_SHORT).show();
			// With nobody found, the current count is shown straight away instead of after a
			// sign-in call.
			showSignedCount();
		}
	}

	/**
	 * 提示该兼职已签到的人数
	 */
	void showSignedCount() {
		ActionApi.getSignUser(user.getuseremail(), user.getpassword(), jobId,
				new SignUserCountCallback(context));
	}

	/**
	 * 开启签到模式：在当前位置为该兼职开签到，并开 jzk<兼职id>_<口令> 热点
	 */
	public void saveRemark(String remark) {
		ActionApi.openSign(user.getuseremail(), user.getpassword(), prefs.getLat(), prefs.getLng(), jobId);
		// Example: jobId 42 and remark "ab" give the hotspot name "jzk42_ab"; constructing
		// WifiHelper first closes any hotspot already running.
		new WifiHelper(context).startWifiAp("jzk" + jobId + "_" + remark, AP_PASSWORD);
	}

	/**
	 * 关闭该兼职的签到模式和本机热点
	 */
	public void removeSignIn(int jobId) {
		// Uses the jobId argument, not the stored field.
		ActionApi.closeSign(user.getuseremail(), user.getpassword(), jobId);
		WifiHelper.release(context);
	}

	/**
	 * 录用该兼职人员：冻结相应的工资，结果以提示显示
	 */
	public void applyPartTimeJob(String userid, String bduserid, int starttime, int endtime) {
		int uid = 0;
		try {
			// A non-numeric userid leaves uid at 0, and the request is still sent.
			uid = Integer.parseInt(userid);
		} catch (Exception e) {
		}
		ActionApi.frozenMoney(user.getuseremail(), user.getpassword(), uid,
				new CheckInResultCallback(context, null));
	}

	/**
	 * 支付宝充值：付款成功后支付宝通知服务器（notify_url），服务器给订单号里的用户入账。
	 * 付款在后台线程进行，结果以提示显示
	 */
	public void payWithAlipay(float amount) {
		// The order id joins the uid and the current millis, e.g. uid 7 gives "7_" followed by the
		// time. Locale.US keeps a dot and two decimals, so 12.5 becomes "12.50".
		final String order = "out_trade_no=\"" + user.getuid() + "_" + System.currentTimeMillis()
				+ "\"&subject=\"兼职库充值\"&total_fee=\"" + String.format(java.util.Locale.US, "%.2f", amount)
				+ "\"&notify_url=\"" + ApiClient.baseUrl + "/phone/AlipayNotify\"";
		// Bound to the main looper so the result toast is shown on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// pay runs off the main thread, and its result is read only after it returns;
				// context must be an Activity or this cast fails.
				String result = new PayTask((Activity) context).pay(order, true);
				// Only a result containing resultStatus={9000} counts as paid; null or any other
				// status shows the not-completed toast.
				final boolean paid = result != null && result.contains("resultStatus={9000}");
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
