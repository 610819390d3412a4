package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.network.PushApi;

class CancelSubscribeDialogListener implements belneria.DialogAction{
    
	final CancelSubscribeClickListener parent;
	private final int companyId;
	
	CancelSubscribeDialogListener(CancelSubscribeClickListener parent, int companyId)
	{
		this.parent = parent;
		this.companyId = companyId;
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
				companyId, 
				"Del",
				new PushSetCallback(parent.adapter.activity));
	}

	
}
