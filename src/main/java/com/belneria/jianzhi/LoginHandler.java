/*
 * Runs login steps on the main thread, chosen by the message's what value. Codes 0, 9 and 19
 * finish login when a user was parsed, 10 shows the server message and 6 reports a cancelled
 * login. Code 5 gathers a social platform's profile and token and logs in with them, and 11 hands
 * them to the binding screen. Senders must set user, msgCode or platformUserInfo on the activity
 * first, since only those fields are read here.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.HashMap;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by LoginResponseCallback; a null user means the response could not be read as a
		// user.
		case 0:
			this.activity.loadingDialog.dismiss();
			if (this.activity.user == null)
				Toast.makeText(this.activity.getApplicationContext(),
						"帐号/密码不正确", Toast.LENGTH_SHORT).show();
			else {
				this.activity.onLoginSuccess();
			}

			break;
		// Sent by LoginMsgCallback; unlike case 0, no loading dialog is dismissed here.
		case 9:
			if (this.activity.user == null)
				Toast.makeText(this.activity.context, "未找到账号", Toast.LENGTH_SHORT).show();
			else {
				this.activity.onLoginSuccess();
			}

			break;
		// Sent by LoginRetryCallback; login finishes only for a user with a uid above 0, and
		// otherwise nothing is shown.
		case 19:
			if ((this.activity.user != null) && (this.activity.user.getuid() > 0))
				this.activity.onLoginSuccess();
			break;
		case 6:
			if (this.activity.loadingDialog != null)
				this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity.context, "取消登录", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// msg.obj must be the platform that signed in, and platformUserInfo must already hold
			// that platform's profile.
			Platform plat = (Platform) msg.obj;
			if (plat.getName().equals("Renren")) {
				this.activity.platformType = "renren";
				this.activity.nickname = this.activity.platformUserInfo.get("name").toString();
				ArrayList<HashMap<String, Object>> avatars = (ArrayList<HashMap<String, Object>>) this.activity.platformUserInfo
						.get("avatar");
				// The Renren avatar list must have at least one entry, since only the first is
				// read.
				HashMap<String, Object> avatar = avatars.get(0);
				this.activity.avatarUrl = avatar.get("url").toString();
				this.activity.renrenUserId = plat.getDb().getUserId();
				this.activity.renrenToken = plat.getDb().getToken();
			} else if (plat.getName().equals("QQ")) {
				this.activity.platformType = "QQ";

				this.activity.avatarUrl = this.activity.platformUserInfo.get("figureurl_qq_2")
						.toString();
				this.activity.nickname = this.activity.platformUserInfo.get("nickname").toString();
				this.activity.qqUserId = plat.getDb().getUserId();
				this.activity.qqToken = plat.getDb().getToken();
			} else {
				// Any platform not named Renren or QQ is treated as Sina, and only its id and
				// token are stored. nickname and avatarUrl keep their earlier values.
				this.activity.platformType = "sina";
				this.activity.sinaUserId = plat.getDb().getUserId();
				this.activity.sinaToken = plat.getDb().getToken();
			}
			this.activity.loginWithSocial();
			break;
		case 10:
			if (this.activity.loadingDialog != null)
				this.activity.loadingDialog.dismiss();
			// msgCode holds the server message that the callbacks parsed before sending 10.
			Toast.makeText(this.activity.context, this.activity.msgCode.getmsg(), Toast.LENGTH_SHORT).show();
			break;
		case 11:
			Intent intent = new Intent(this.activity.context, RegBindingActivity.class);

			// isstart is added only when userType is above 0, so otherwise the binding screen gets
			// no such extra.
			if (this.activity.userType > 0) {
				intent.putExtra("isstart", this.activity.userType);
			}
			intent.putExtra("type", this.activity.platformType);
			intent.putExtra("imgurl", this.activity.avatarUrl);
			intent.putExtra("nickname", this.activity.nickname);
			// The id and token pairs of all three platforms are sent, and unused ones carry
			// whatever values the fields still hold.
			intent.putExtra("qquserid", this.activity.qqUserId);
			intent.putExtra("qqtoken", this.activity.qqToken);
			intent.putExtra("renrenuserid", this.activity.renrenUserId);
			intent.putExtra("renrentoken", this.activity.renrenToken);
			intent.putExtra("sinauserid", this.activity.sinaUserId);
			intent.putExtra("sinatoken", this.activity.sinaToken);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
