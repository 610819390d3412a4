/*
 * A base activity that reports to Baidu mobile statistics. On create it sets the app channel from
 * the CHANNEL meta-data value, and it marks the session and page as started on resume and as ended
 * on pause.
 */
package belneria.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.mobstat.StatService;

public class StatActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The channel stays "0" when the meta-data lookup throws, for example when there is no
		// meta-data bundle. A missing CHANNEL key also yields 0, and a CHANNEL of 12 is sent as
		// "12".
		String channel = "0";
		try {
			try {
				ApplicationInfo info = this.getPackageManager()
						.getApplicationInfo(this.getPackageName(),
								PackageManager.GET_META_DATA);
				int c = info.metaData.getInt("CHANNEL");
				channel = String.valueOf(c);
			} catch (Exception e) {
			}
			StatService.setAppChannel(channel);
		} catch (Exception ex) {
		}
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		StatService.onPageEnd(this, "Activity");
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatService.onPageStart(this, "Activity");
	}
}
