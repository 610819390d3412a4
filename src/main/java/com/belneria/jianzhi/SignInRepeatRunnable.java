package com.belneria.jianzhi;

/*重复签到*/ class SignInRepeatRunnable implements Runnable{
	final SignInActivity activity;
	SignInRepeatRunnable(SignInActivity activity){this.activity = activity;}
	public void run() {
		activity.signWithWifi();
		// Schedules another try after 5000 ms while isTimeout is false.
		if(!activity.isTimeout){
			activity.handler.postDelayed(activity.retryTask, 5000);
		}
	}
}
