/*
 * Waits splashDelayMs on its own thread, then opens MerchantsHomeActivity for company accounts or
 * MainTabActivity otherwise, and finishes the splash in both cases.
 */
package com.belneria.jianzhi;

import android.content.Intent;

/* 启动页延时后跳转到主页*/class SplashNavigationThread extends Thread {  
	final StartActivity activity;
	SplashNavigationThread(StartActivity activity){this.activity = activity;}
	public void run() {  
		try {  
			Thread.sleep(activity.splashDelayMs);
		} catch (InterruptedException e) {  
			// An interrupt only cuts the wait short; navigation still happens.
			e.printStackTrace();
		}  
		if (activity.cache.isCompany()) {
			activity.startActivity(new Intent(activity, MerchantsHomeActivity.class));
			activity.finish();
		}else {
			Intent intent = new Intent(activity, MainTabActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}  
}
