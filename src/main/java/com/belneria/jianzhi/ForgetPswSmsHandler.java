/*
 * Receives SMS SDK event callbacks for the forgot-password screen. It does nothing on success and
 * prints the Throwable carried in data otherwise.
 */
package com.belneria.jianzhi;

import cn.smssdk.EventHandler;

class ForgetPswSmsHandler extends EventHandler {
	final ForgetPswActivity activity;

	ForgetPswSmsHandler(ForgetPswActivity activity) {
		this.activity = activity;
	}

	public void afterEvent(int event, int result, Object data) {
		// -1 表示操作完成，其余情况打印错误
		if (result != -1) {
			((Throwable) data).printStackTrace();
		}
	}
}
