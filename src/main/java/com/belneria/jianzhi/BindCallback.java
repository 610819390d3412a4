package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.model.tclass;
import belneria.callback.ApiClient;

import com.google.gson.Gson;

class BindCallback implements ApiClient.Callback {

	final BindingHandler owner;
	
	BindCallback(BindingHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String content) {
		//解析数据
		//先按照消息码解析
		Gson gson = new Gson();
		tclass.msgandcode msg = null;
		try
		{
			msg = gson.fromJson(content, tclass.msgandcode.class);
		}
		catch(Exception ex){}
		// A positive code is a failure, and so is unparsable content; a code of 0 or below counts
		// as bound.
		if(msg == null || msg.getcode() > 0)
		{
			//添加失败了
			Toast.makeText(owner.activity.context, msg == null ? "请检查网络" : msg.getmsg(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			//添加成功了
			//已成功绑定，界面直接改为已经绑定
			Toast.makeText(owner.activity.context, "已成功绑定", Toast.LENGTH_SHORT).show();
			// platformType (the bound platform) picks which button changes; any other value changes none.
			if(owner.activity.platformType.equals("oicq")) owner.activity.qqButton.setLabel("QQ已绑定");
			if(owner.activity.platformType.equals("sina")) owner.activity.sinaButton.setLabel("新浪已绑定");
			if(owner.activity.platformType.equals("renren")) owner.activity.renrenButton.setLabel("人人已绑定");
		}				
										
	}

	@Override
	public void onError(String content) {
	}

	
}
