/*
 * Finishes a successful binding on the UI thread. It saves the returned user, chooses the next
 * screen from isStart and closes the binding screen. Message 10 shows the server's error text.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.db.UserStore;
import belneria.ui.MyApplication;

class RegBindingHandler extends Handler
{
	
	final RegBindingActivity activity;
	
	RegBindingHandler(RegBindingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 9:
			//绑定成功
			if(activity.user != null && activity.user.getuid() > 0)
			{
				//设置正常并保存
				activity.user.setremember(1);
				(new UserStore(activity.context)).saveUser(activity.user);
				((MyApplication)activity.getApplication()).setUser(activity.user);
				// Company mode is turned off first and turned back on only for isStart 2.
				activity.prefs.setCompanyMode(false);
				
				
				// isStart 1 goes on to city selection; isStart 2 opens the recruiting web page.
				// Any other value just closes the screen.
				if(activity.isStart == 1)
				{
					//到城市选择页
					Intent intent = new Intent(activity.context, CityActivity.class);
					intent.putExtra("type", "forward");
					activity.startActivity(intent);
				}
				if(activity.isStart == 2)
				{
					//企业 发布
					activity.prefs.setCompanyMode(true);
					//直接跳转web招聘页
					Intent intent = new Intent(activity.context, MyWebViewActivity.class);
				 	// The page address is baseUrl plus "/phone/ShopIndex/" plus the user's uid.
				 	intent.putExtra("theurl", ApiClient.baseUrl + "/phone/ShopIndex/" + activity.user.getuid());
				 	intent.putExtra("title", "我要招聘");
				 	intent.putExtra("type", "company");
				 	activity.startActivity(intent);
				}
				
				//结束绑定流程
				activity.finish();
				// Also finishes the parent activity, so the whole binding flow closes.
				activity.finishFromChild(activity.getParent());
				Toast.makeText(activity.getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
			}
			
				
			break;			
			case 10:
				// msgCode is set by RegBindingCallback just before it sends message 10.
				Toast.makeText(activity.context, activity.msgCode.getmsg(), Toast.LENGTH_SHORT).show();
				break;
		}
	}

}
