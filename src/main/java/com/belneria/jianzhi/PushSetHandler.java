/*
 * Runs on the UI thread after PushSetSortCallback stores pushSet. It shows the subscribed category
 * names and rebuilds the company list.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

class PushSetHandler extends Handler
{

	final PushSetActivity activity;
	
	PushSetHandler(PushSetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
			
		switch(msg.what)
		{
		case 2:
			//请求数据，得到了结果
			//在界面上进行显示
		
			activity.sortIds = "";
			// The sort string is a comma list of integer ids: "3,,7" gives the pieces "3", "" and
			// "7", and the empty one is skipped.
			String[] ids = activity.pushSet.getsort().split(",");//每个编号
			for(int i=0;i<ids.length;i++)
			{
				//判断是否为空
				String id = ids[i];
				// Each id is looked up in sortDic and its name appended after a space, so the text
				// starts with a space. A piece that is not an integer makes parseInt throw.
				if(id != null && !id.equals("")) activity.sortIds += " " + activity.sortDic.get(Integer.parseInt(ids[i])); 
			}
			activity.sortsView.setText(activity.sortIds);
						
		
			//放入适配器显示 
			activity.listView.setAdapter(activity.new CompanyAdapter(activity.context));
			break;
		}
		
		
	}

	
}
