/*
 * Base activity that initialises Frontia, reports an install channel to Baidu mobile statistics
 * and pairs each resume and pause with StatService calls.
 */
package belneria.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.baidu.frontia.Frontia;
import com.baidu.mobstat.StatService;

/**
 * 自定义的用在actionbaractivity上的activity,将默认的actionbaractivity封装 在这个类里
 */
public class MyActionBarActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure here is swallowed, so onCreate completes even if statistics setup fails.
		try {
			Frontia.init(this.getApplicationContext(),
					"YOUR_FRONTIA_API_KEY");

			// 渠道号
			String channel = "0";

			try {
				PackageManager packageManager = this.getPackageManager();
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(this.getPackageName(),
								PackageManager.GET_META_DATA);
				// metaData is null when the manifest has no meta-data, and getInt gives 0 for a
				// missing key; either way the channel ends up "0".
				int appsDownChannelNumber = applicationInfo.metaData
						.getInt("CHANNEL");

				channel = appsDownChannelNumber + "";

			} catch (Exception e) {
				channel = "0";
			}

			StatService.setAppChannel(channel);
		} catch (Exception e) {
		}
	}

	public void onPause() {

		// Subclasses that override onPause or onResume must call super to keep the StatService
		// pause and resume calls paired.
		super.onPause();
		/**
		 * 百度移动统计
		 */
		StatService.onPause(this);
	}

	public void onResume() {

		super.onResume();
		/**
		 * 百度移动统计
		 */
		StatService.onResume(this);
	}
}
