/*
 * Lets the signed-in user link a QQ, Renren or Sina Weibo account. onCreate reads the user's email
 * and password, then asks ActionApi for the current binding state through a callback. The qqBound,
 * sinaBound and renrenBound flags decide whether a button tap starts a ShareSDK user lookup or
 * only shows a toast. ShareSDK reports back through this activity's PlatformActionListener
 * methods. onComplete passes the platform and action to the handler in a Message.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.StatActivity;
import belneria.ui.ImageBefText;
import belneria.ui.MyApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.jianzhiku.jianzhi.R;

import java.util.HashMap;

/**
 * 绑定第三方账号
 * 
 */
public class BindingActivity extends StatActivity implements
		View.OnClickListener, PlatformActionListener {
	Context context;
	ImageBefText qqButton, sinaButton, renrenButton;
	String platformType = "";
	String platformUserId;
	String platformToken;

	/**
	 * All false until something sets them; until then, every platform tap starts a lookup.
	 */
	boolean qqBound, sinaBound, renrenBound;

	Handler handler = new BindingHandler(this);
	String email;
	String password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_binding);
		context = this;
		((TextView) findViewById(R.id.content_bar_title)).setText("绑定账号");
		findViewById(R.id.content_bar_back).setOnClickListener(this);
		qqButton = (ImageBefText) findViewById(R.id.binding_oicq);
		sinaButton = (ImageBefText) findViewById(R.id.binding_sina);
		renrenButton = (ImageBefText) findViewById(R.id.binding_renren);

		qqButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		renrenButton.setOnClickListener(this);
		// getuser() must return a user here, or the next line throws NullPointerException.
		usermodel user = MyApplication.getInstance().getuser();
		email = user.getuseremail();
		password = user.getpassword();

		// 查询当前用户的绑定情况
		ActionApi.checkBinding(email, password,
				new BindingStatusCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			this.finish();
			break;

		case R.id.binding_oicq:

			if (!qqBound) {
				// This type string picks the platform inside bindPlatform.
				bindPlatform("oicq");
			} else {
				Toast.makeText(context, "QQ账号已绑定过", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.binding_renren:

			if (!renrenBound) {

				bindPlatform("renren");
			} else {
				Toast.makeText(context, "人人账号已绑定过", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.binding_sina:
			if (!sinaBound) {

				bindPlatform("sina");
			} else {
				Toast.makeText(context, "新浪账号已绑定过", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Any type other than "oicq" or "renren" falls through to the Sina Weibo branch.
	 */
	private void bindPlatform(String type) {
		if (type.equals("oicq")) {
			Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
			platform.setPlatformActionListener(this); // 设置分享事件回调
			// The listener is set just above, so the result reaches onComplete, onError or
			// onCancel on this activity.
			platform.showUser(null);
		} else if (type.equals("renren")) {
			Platform platform = ShareSDK.getPlatform(context, Renren.NAME);
			platform.setPlatformActionListener(this); // 设置分享事件回调
			platform.showUser(null);
		} else {
			Platform platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			platform.setPlatformActionListener(this); // 设置分享事件回调
			platform.showUser("1234567890");
		}

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Errors are only logged and nothing is sent to the handler, so the screen does not
		// change.
		Log.e("eee", platform.toString());
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// 传到主线程处理
		Message msg = new Message();
		msg.what = 5;
		msg.arg2 = action;
		// The handler finds the platform in obj and the action in arg2; arg1 is left at 0.
		msg.obj = platform;
		handler.sendMessage(msg);

	}

}
