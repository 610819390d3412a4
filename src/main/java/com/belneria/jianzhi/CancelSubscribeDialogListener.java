package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.network.PushApi;

class CancelSubscribeDialogListener implements belneria.DialogAction{
    
	final CancelSubscribeClickListener parent;
	private final int position;
	
	CancelSubscribeDialogListener(CancelSubscribeClickListener parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void accept(Dialog dlg)
	{
		//发消息
		dlg.dismiss();
		
		// Sends the company id with action "Del"; the reply is toasted and the list reloaded.
		PushApi.requestSetPushCompany(parent.adapter.activity.user.getuseremail(),
				parent.adapter.activity.user.getpassword(), 
				parent.adapter.activity.user.getuserid(), 
				parent.adapter.activity.user.getchannelid(), 
				position, 
				"Del",
				new PushSetCallback(parent.adapter.activity));
	}

	
}
