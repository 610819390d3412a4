/*
 * Base fragment that reports page views to the statistics service. On create it reads the integer
 * CHANNEL meta-data entry from the app manifest and sets it as the app channel. onResume and
 * onPause mark the start and end of the page.
 */
package belneria.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;

public class MyFragment extends Fragment{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Stays "0" when the package info, the meta-data bundle or the entry can't be read.
			// Every exception on the way is caught.
			String channelName="0";
			try{
				ApplicationInfo appInfo = getActivity().getPackageManager()
						.getApplicationInfo(getActivity().getPackageName(),
								PackageManager.GET_META_DATA);
				channelName=appInfo.metaData.getInt("CHANNEL")+"";
			}catch(NameNotFoundException e){

			}catch(NullPointerException e){

			}catch(Exception e){}
			StatService.setAppChannel(channelName);
		}catch(Exception e){}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Intentionally saves no state.
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Start and end use the same page name "Fragment", so every subclass reports as one page.
		StatService.onPageEnd(this.getActivity(), "Fragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatService.onPageStart(this.getActivity(), "Fragment");
	}
}
