/*
 * Updates the user detail screen from messages. Message 0 fills the profile views from detailUser
 * and sets the picture from loadBitmap's result or through picView.load. Message 1 toasts the
 * reply held in apiMessages.
 */
package com.belneria.jianzhi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.image.ImageLoader;

class UserDetailHandler extends Handler{
	final UserDetailActivity activity;
	UserDetailHandler(UserDetailActivity activity){this.activity = activity;}
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);  
	    switch(msg.what){
	    case 0:
	    	if (activity.detailUser == null) {
	    		Toast.makeText(activity.getApplicationContext(), "未找到该用户信息", Toast.LENGTH_SHORT).show();
			}else {
				// worklevel, xueli and sex are used as indexes into workYears, educationLevels and
				// sexes, so each must be within its array's range; for example, sex 1 shows
				// sexes[1].
				activity.workLevelView.setText(activity.workYears[activity.detailUser.getworklevel()]);
				activity.educationView.setText(activity.educationLevels[activity.detailUser.getxueli()]);

				activity.schoolView.setText(activity.detailUser.getschool());
				activity.titleView.setText(activity.detailUser.gettitle());
				activity.nicknameView.setText(activity.detailUser.getnickname());
				activity.detailView.setText(activity.detailUser.getMyself());
				activity.sexView.setText(activity.sexes[activity.detailUser.getsex()]);
				
				String imgPath = activity.detailUser.getuserpic();
				ImageLoader imgLoader = new ImageLoader();  
			    Bitmap bitmap = imgLoader.loadBitmap(imgPath, activity);  
			    // A null bitmap falls back to picView.load, with the path passed twice.
			    if (bitmap != null){  
			    	activity.picView.setImageBitmap(bitmap);
			    }else{  
			    	activity.picView.load(imgPath, imgPath);  
			    }
			}
	    	break;
	    case 1:
	    	// A null apiMessages is treated as a network failure.
	    	if (activity.apiMessages == null) {
	    		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity.getApplicationContext(), activity.apiMessages.getmsg(), Toast.LENGTH_SHORT).show();
			}
	    	break;
		}
	}
}
