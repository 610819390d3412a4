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
		
		// Sends the row position as the company argument with action "Del" and no callback, so no
		// result is reported.
		PushApi.requestSetPushCompany(parent.adapter.activity.user.getuseremail(),
				parent.adapter.activity.user.getpassword(), 
				parent.adapter.activity.user.getuserid(), 
				parent.adapter.activity.user.getchannelid(), 
				position, 
				"Del",
				null);
	}

	
}
