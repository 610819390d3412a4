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
		String packagename = intent.getData().getSchemeSpecificPart();
		if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
			Toast.makeText(context, "安装成功", Toast.LENGTH_LONG).show();
			PackageManager p = context.getPackageManager();
			Intent now = new Intent();
			try{
				now = p.getLaunchIntentForPackage(packagename);
			} catch (Exception e){
				e.printStackTrace();
			}
			// packages without a launcher activity have no launch intent
			if (now != null) {
				now.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				context.startActivity(now);
			}
		}
		 abortBroadcast();
	}
	

}
