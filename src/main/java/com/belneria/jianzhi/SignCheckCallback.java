/*
 * Parses the current sign record and shows the sign dialog only when its ID is positive and not
 * already in signList.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.model.UserSignModel;

/*获取用户签到信息*/  class SignCheckCallback implements ApiClient.Callback{
	final SignInActivity activity;
	SignCheckCallback(SignInActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			activity.currentSign = activity.gson.fromJson(response, UserSignModel.class);
			if(activity.currentSign!=null && activity.currentSign.getID()>0){
				boolean canSign = true;
				if(activity.signList!=null){
					// Example: a current ID of 7 with a list holding IDs 3 and 7 clears canSign,
					// so no dialog is shown.
					for(UserSignModel userSign: activity.signList){
						if(userSign!=null && activity.currentSign.getID() == userSign.getID()){
							canSign = false;
						}
					}
				}
				// With signList null the loop is skipped and the dialog is shown.
				if(canSign || activity.signList==null){
					activity.showSignDialog();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
		
	}
}
