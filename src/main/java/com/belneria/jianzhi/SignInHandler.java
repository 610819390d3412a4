/*
 * Handles two sign-in messages: what 1 toasts the sign result and reloads sign info, and what 3
 * asks the user to allow location and stops the wifi animation.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/*处理签到结果和定位失败的消息*/ class SignInHandler extends Handler{
	final SignInActivity activity;
	SignInHandler(SignInActivity activity){this.activity = activity;}
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1://更新UI和显示签到消息
				// signMessage is set by the sign-in result callback before it sends message 1;
				// when it is null, this case does nothing.
				if(activity.signMessage!=null){
					Toast.makeText(activity.context, activity.signMessage.getmsg(), Toast.LENGTH_LONG).show();
					activity.loadSignInfo();
					activity.signMessage.getcode();
				}
				break;
			case 3:
				Toast.makeText(activity.context, "请允许开启定位，否则无法发现ios设备的签到信息", Toast.LENGTH_SHORT).show();
				activity.wifiAnim.stop();
				break;
		}
	}
}
