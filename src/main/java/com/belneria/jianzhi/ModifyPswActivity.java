/*
 * Sets up a change-password screen with old, new and repeat fields, an ok button, a back button
 * and a forgot-password link. All behaviour sits in listener classes and ModifyPswHandler, which
 * are built with this activity. The fields are package-visible, so those classes in the same
 * package can reach them.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

/**
 * 修改密码
 */
public class ModifyPswActivity extends StatActivity{
	
	EditText   oldPswView;
	EditText   newPswView;
	EditText   confirmPswView;
	Button  okButton;
	Button  backButton;
	usermodel  user;
	/**
	 * A boxed Boolean starting at false; being package-visible, classes in this package can read
	 * and set it.
	 */
	Boolean  submitting=false;
	int timeLeft=0;
	TextView  titleView;
	View forgetView;
	tclass.msgcode  changeResult;
	Handler handler=new  ModifyPswHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modifypsw);
		oldPswView=(EditText) this.findViewById(R.id.modifypsw_oldpsw);
		newPswView=(EditText) this.findViewById(R.id.modifypsw_newpsw);
		confirmPswView=(EditText) this.findViewById(R.id.modifypsw_newpsw2);
		okButton=(Button) this.findViewById(R.id.modifypsw_ok);
		backButton=(Button) this.findViewById(R.id.content_bar_back);
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		forgetView=this.findViewById(R.id.modifypsw_forget);
		// The back button and the forgot link each get their own listener class, built with this
		// activity.
		backButton.setOnClickListener(new CancelClickListener(this));
		forgetView.setOnClickListener(new ForgetPswClickListener(this));
		titleView.setText("修改密码");
		// The ok listener is attached last, after the title is set.
		okButton.setOnClickListener(new ChangePswClickListener(this));
	}
}
