package com.belneria.jianzhi;

import android.view.View;

class CancelSubscribeClickListener implements View.OnClickListener
{
	final PushSetActivity.CompanyAdapter adapter;
	/**
	 * The row's company id, fixed when the listener is created and passed on to the dialog.
	 */
	private final int position;
	
	CancelSubscribeClickListener(PushSetActivity.CompanyAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		//停止订阅该企业
		belneria.dialog.MessageDialog mdlg = new belneria.dialog.MessageDialog(adapter.context);
		mdlg.setTitleAndBody("提示", "是否要取消订阅该公司发布的兼职信息");
		// Only the left button is wired, and it confirms the cancellation.
		mdlg.setLeftListener(new CancelSubscribeDialogListener(this, position));
		mdlg.show();
	}
	

	
}
