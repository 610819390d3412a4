/*
 * Shows a centered message dialog with a title, a body and two buttons. Each button runs its own
 * callback through accept(this) when one is set, and otherwise just dismisses. A set callback
 * therefore takes over closing the dialog. All views are looked up in the constructor, so the text
 * and listener setters work in any order, before or after show.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import belneria.DialogAction;
import belneria.DialogCallback;

import com.jianzhiku.jianzhi.R;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener{

	/*属性*/
	private Context context;
	private TextView leftButton,rightButton;
	private TextView titleView,bodyView;

	private DialogAction leftListener;
	private DialogCallback rightListener;

	public MessageDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		initViews();
	}

	private void initViews(){
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_message);
		leftButton = (TextView)findViewById(R.id.dialog_message_leftbtn);
		rightButton = (TextView)findViewById(R.id.dialog_message_rightbtn);

		titleView = (TextView)findViewById(R.id.dialog_message_title);
		bodyView = (TextView)findViewById(R.id.dialog_message_body);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * GONE hides the right button and also removes its layout space.
	 */
	public void hideRightButton(){
		rightButton.setVisibility(View.GONE);
	}

	public void fitWidthToDisplay(Activity activity){
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Width in pixels from the activity's display, so the dialog spans the screen width.
		lp.width = display.getWidth();
		this.getWindow().setAttributes(lp);
	}

	/**
	 * 设置左边按钮的监听事件，未设置时点击后消失
	 */
	public void setLeftListener(DialogAction listener){
		this.leftListener = listener;
	}

	/**
	 * 设置右边按钮的监听事件，未设置时点击后消失
	 */
	public void setRightListener(DialogCallback listener){
		this.rightListener = listener;
	}

	/**
	 * 设置题目和对话内容
	 */
	public void setTitleAndBody(String title, String body){
		if (titleView!=null){
			titleView.setText(title);
			bodyView.setText(body);
		}
	}
	
	/**
	 * 设置两个按钮的文字
	 */
	public void setButtonTexts(String left, String right){
		if (leftButton!=null){
			leftButton.setText(left);
			rightButton.setText(right);
		}
	}

	/**
	 * 安全dismiss
	 */
	@Override
	public void dismiss(){
		// If the cast or the finishing check throws, it falls back to a plain dismiss and swallows
		// any failure of that second attempt, so callers never see an exception.
		try {
			Activity activity = (Activity)context;
			if (activity!=null&&!activity.isFinishing()) {
				super.dismiss();
			}
		} catch (Exception e) {
			try {
				super.dismiss();
			} catch (Exception e2) {
				
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.dialog_message_leftbtn:
			// A set callback replaces the default dismiss and must close the dialog itself if that
			// is wanted.
			if (leftListener!=null) {
				leftListener.accept(this);
			}else {
				this.dismiss();
			}
			break;
		case R.id.dialog_message_rightbtn:
			if (rightListener!=null) {
				rightListener.accept(this);
			}else {
				this.dismiss();
			}
			break;
		}
	}

	/**
	 * 覆写show方法
	 */
	@Override
	public void show(){
		Window window = this.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}
}
