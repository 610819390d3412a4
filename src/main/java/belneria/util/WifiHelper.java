/*
 * Reaches the hotspot only through reflection on WifiManager, so a missing hidden method ends in
 * false or a log line instead of an exception. Creating an instance closes any running hotspot.
 * startWifiAp turns Wi-Fi off, applies a WPA_PSK config and starts a fresh watcher. restoreWifi
 * stops that watcher before closing the hotspot. The static release and isWifiApEnabled work
 * without an instance.
 */
package belneria.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 开关本机的 Wi-Fi 热点（签到热点）
 * 开热点前先关掉 Wi-Fi，热点是否开成由 WifiApEnableWatcher 每秒查一次，查 15 次为止。
 * 热点开关走 WifiManager 的隐藏方法（setWifiApEnabled，没有时 setWifiApConfiguration + startSoftAp），都不提供时什么也不做。
 */
public class WifiHelper {
	private static final String TAG = "WifiApAdmin";

	WifiManager wifiManager;
	/**
	 * One watcher per instance; starting a new hotspot stops the previous watcher first.
	 */
	private RetryTask enableWatcher;

	public WifiHelper(Context context) {
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// 先关掉上次留下的热点
		release(context);
	}

	/**
	 * 以 ssid 和密码开启热点
	 */
	public void startWifiAp(String ssid, String password) {
		// 热点和 Wi-Fi 不能同时开
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
		setWifiApEnabled(wifiManager, createConfig(ssid, password), true);
		if (enableWatcher != null) {
			enableWatcher.stop();
		}
		enableWatcher = new WifiApEnableWatcher(this);
		enableWatcher.start(15, 1000);
	}

	/**
	 * 关闭热点，恢复原来的网络
	 */
	public void restoreWifi(Context context) {
		if (enableWatcher != null) {
			enableWatcher.stop();
		}
		release(context);
	}

	/**
	 * 关闭本机热点
	 */
	public static void release(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// With no hotspot running there is nothing to close, so the reflective calls are skipped.
		if (manager == null || !isWifiApEnabled(manager)) {
			return;
		}
		try {
			Method getConfig = manager.getClass().getMethod("getWifiApConfiguration");
			// The current hotspot configuration is handed back to the disable call.
			WifiConfiguration config = (WifiConfiguration) getConfig.invoke(manager);
			setWifiApEnabled(manager, config, false);
		} catch (Exception e) {
			Log.v(TAG, "close wifi ap failed: " + e);
		}
	}

	/**
	 * 热点是否已开启
	 */
	public static boolean isWifiApEnabled(WifiManager manager) {
		try {
			Method method = manager.getClass().getMethod("isWifiApEnabled");
			// Any failure, including a missing method, reads as "not enabled".
			return (Boolean) method.invoke(manager);
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean setWifiApEnabled(WifiManager manager, WifiConfiguration config, boolean enabled) {
		try {
			if (enabled) {
				// 先保存热点配置（名称、密码）；没有 setWifiApEnabled 的系统改用 startSoftAp 按此配置开启
				manager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class).invoke(manager, config);
			}
			Method method;
			try {
				method = manager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			} catch (NoSuchMethodException e) {
				// Fallback order: startSoftAp(config) when enabling, and stopSoftAp() with no
				// arguments when disabling.
				return (Boolean) manager.getClass().getMethod(enabled ? "startSoftAp" : "stopSoftAp",
						enabled ? new Class<?>[] { WifiConfiguration.class } : new Class<?>[0])
						.invoke(manager, enabled ? new Object[] { config } : new Object[0]);
			}
			return (Boolean) method.invoke(manager, config, enabled);
		} catch (Exception e) {
			Log.v(TAG, "set wifi ap " + enabled + " failed: " + e);
			return false;
		}
	}

	private static WifiConfiguration createConfig(String ssid, String password) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		config.preSharedKey = password;
		// With WPA_PSK, preSharedKey serves as the hotspot password.
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		return config;
	}

	/**
	 * 在后台线程里每隔 delay 毫秒执行一次 onAttempt，共 maxAttempts 次，用完后执行 onFinished；stop() 结束。
	 */
	public abstract class RetryTask {
		/**
		 * stop() only sets this flag; nothing in this class interrupts the running thread.
		 */
		boolean stopped;
		int attempts;
		int maxAttempts;
		long delay;

		/**
		 * Resets attempts and stopped, so a stopped task can be started again; each call starts a
		 * new thread.
		 */
		public void start(int maxAttempts, long delay) {
			this.maxAttempts = maxAttempts;
			this.delay = delay;
			this.attempts = 0;
			this.stopped = false;
			new Thread(new RetryLoop(this)).start();
		}

		public void stop() {
			stopped = true;
		}

		public abstract void onAttempt();

		public abstract void onFinished();
	}
}
