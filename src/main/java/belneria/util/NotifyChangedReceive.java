/*
 * Handles the package-added broadcasts that DownloadNotifier registers for. It confirms the
 * install with a toast and launches the newly added package.
 */
package belneria.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class NotifyChangedReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// For a package: URI, the scheme-specific part is the package name.
		String packagename = intent.getData().getSchemeSpecificPart();
		if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
			Toast.makeText(context, "安装成功", Toast.LENGTH_LONG).show();
			PackageManager packageManager = context.getPackageManager();
			Intent launchIntent = new Intent();
			try{
				launchIntent = packageManager.getLaunchIntentForPackage(packagename);
			} catch (Exception e){
				e.printStackTrace();
			}
			// packages without a launcher activity have no launch intent
			if (launchIntent != null) {
				// A receiver's context is not an activity, so starting an activity from it needs a
				// new task.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				context.startActivity(launchIntent);
			}
		}
		 // Runs for every broadcast received and ends ordered delivery, so lower-priority
		 // receivers never get it.
		 abortBroadcast();
	}
	

}
