/*
 * Shows main tab dialogs on the main thread. Message 0 offers an update with the activity's
 * release notes, and 1 shows the sign-in reward and adds it to the user's balance. Message 8
 * switches to the job list tab.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

import belneria.dialog.MessageDialog;
import belneria.dialog.SignDialog;
import belneria.ui.MyApplication;

import java.util.Date;

class MainTabHandler extends Handler {
	final MainTabActivity activity;

	MainTabHandler(MainTabActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message m) {
		super.handleMessage(m);
		switch (m.what) {
		case 0:
			MessageDialog md = new MessageDialog(MainTabActivity.instance);
			md.setTitleAndBody("发现新版本，请更新！", this.activity.updateNotes);
			md.setLeftListener(new UpdateDialogDismissListener(this));

			md.setRightListener(new OutdatedVersionPrompt(this));

			md.show();
			break;
		case 1:
			// Only a sign result with code 200 goes on; a null result or any other code shows
			// nothing and leaves the balance unchanged.
			if ((this.activity.signResult == null) || (this.activity.signResult.getcode() != 200))
				break;
			// The message text holds the reward as a number. A reward of 3 gets the dialog
			// offering the earning app, and any other amount gets SignDialog. Text that is not a
			// number throws here.
			if (Integer.parseInt(this.activity.signResult.getmsg()) == 3) {
				MessageDialog luckyDialog = new MessageDialog(this.activity);
				luckyDialog.setTitleAndBody("您今天手气太好了", "今天登录获得3分钱\r\n是否到众人帮赚取更多钱？");
				luckyDialog.setButtonTexts("去赚钱", "取消");

				luckyDialog.setLeftListener(new EarnAppLaunchListener(this));

				luckyDialog.show();
			} else {
				SignDialog signDialog = new SignDialog(this.activity,
						this.activity.signResult.getmsg());
				signDialog.show();
			}
			// With a balance of 10 and msg "3", the balance becomes 13. The updated user is then
			// given to the application and the sign date is recorded.
			this.activity.user.setusermoney(this.activity.user.getusermoney()
					+ Integer.parseInt(this.activity.signResult.getmsg()));
			MyApplication.getInstance().setUser(this.activity.user);
			this.activity.sessionStore.recordSign(new Date());
			break;
		case 8:
			this.activity.showJobListTab();
		}
	}
}
