package com.belneria.jianzhi;

import android.view.View;

class CancelSubscribeClickListener implements View.OnClickListener
{
	final PushSetActivity.CompanyAdapter adapter;
	/**
	 * The row's company id, fixed when the listener is created and passed on to the dialog.
	 */
	private final int companyId;
	
	CancelSubscribeClickListener(PushSetActivity.CompanyAdapter adapter, int companyId)
	{
		this.adapter = adapter;
		this.companyId = companyId;
	}
	
	@Override
	public void onClick(View v)
	{
		//停止订阅该企业
		belneria.dialog.MessageDialog dialog = new belneria.dialog.MessageDialog(adapter.context);
		dialog.setTitleAndBody("提示", "是否要取消订阅该公司发布的兼职信息");
		// Only the left button is wired, and it confirms the cancellation.
		dialog.setLeftListener(new CancelSubscribeDialogListener(this, companyId));
		dialog.show();
	}
	

	
}
