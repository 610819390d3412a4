/*
 * Takes a single location fix through a Baidu LocationClient and sends it, with the current user's
 * credentials and the "comuid" extra, through LeaderTrackApi. The activity then finishes. The
 * listener does all the work, so the activity closes on the first callback whether or not a fix
 * was obtained.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import belneria.network.LeaderTrackApi;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocHelperActivity extends StatActivity {
	private LocationReceiver locationReceiver;
	private LocationClient locationClient;
	private usermodel user;
	private int comuId;
	private Context context;

	class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				double latitude = location.getLatitude();
				// A latitude of 0 counts as a failed fix. The warning is shown, but the upload
				// below still runs with those values.
				if (latitude == 0) {
					// 纬度为0说明没有定位成功，弹出个提示
					Toast.makeText(context, "请开启定位权限及网络，以便获取到您的轨迹",
							Toast.LENGTH_LONG).show();
				}

				// Stopped on the first callback, so only one fix is taken.
				if (locationClient != null) {
					locationClient.stop();
				}
				double lng = location.getLongitude();
				String addr = location.getAddrStr();
				// The track is sent only for a positive comuId and a logged-in user. Zeroing
				// comuId keeps a later callback from sending it again.
				if (comuId > 0) {
					if (user != null) {
						LeaderTrackApi.getOneTrack(user.getuseremail(),
								user.getpassword(), addr, latitude, lng, comuId);
					}
					comuId = 0;
				}
				LocHelperActivity.this.finish();
			} else {
				Toast.makeText(context, "请开启定位权限及网络，以便获取到您的轨迹",
						Toast.LENGTH_LONG).show();
				LocHelperActivity.this.finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		user = MyApplication.getInstance().getuser();
		Bundle data = getIntent().getExtras();
		// getExtras must not be null. A missing "comuid" reads as 0, which skips the upload.
		comuId = data.getInt("comuid");
		locationReceiver = new LocationReceiver();
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		// The listener is registered before start. No scan span is set here, unlike the list
		// screen's client.
		locationClient.registerLocationListener(locationReceiver);
		locationClient.start();
	}
}
