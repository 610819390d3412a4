/*
 * Starts a search from the button; the search itself runs on SearchClickThread, off the UI thread.
 */
package com.belneria.jianzhi;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final PushMsgGetActivity activity;
	
	SearchClickListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		//点击搜索按钮
		//通过输入框内容进行搜索
		new SearchClickThread(this).start();
	}
	
}
