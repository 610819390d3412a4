/*
 * Centered dialog with a title, a body and two buttons that tracks whether it is showing through
 * the running flag: show sets it, and both cancel and dismiss clear it. The left button calls a
 * DialogAction and the right button a DialogCallback, and each dismisses the dialog instead when
 * unset.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import belneria.DialogAction;
import belneria.DialogCallback;

import com.jianzhiku.jianzhi.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView leftButton;
	private TextView rightButton;
	private TextView titleView;
	private TextView bodyView;
	private DialogAction leftListener;
	/**
	 * Set before super.show and cleared before super.cancel or dismiss, so isRunning reads false
	 * even when dismiss leaves the window open because the Activity is finishing.
	 */
	private boolean running;
	private DialogCallback rightListener;

	public LoadingDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.running = false;
		this.context = context;
		initViews();
	}

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		titleView = (TextView) findViewById(R.id.dialog_loading_title);
		bodyView = (TextView) findViewById(R.id.dialog_loading_body);
		leftButton = (TextView) findViewById(R.id.dialog_loading_leftbtn);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.dialog_loading_rightbtn);
		rightButton.setOnClickListener(this);
	}

	public void hideRightButton() {
		if (rightButton != null)
			rightButton.setVisibility(View.GONE);
	}

	public void setLeftListener(DialogAction listener) {
		this.leftListener = listener;
	}

	public void setTitleAndBody(String title, String body) {
		if (titleView != null) {
			titleView.setText(title);
			bodyView.setText(body);
		}
	}

	public void setButtonTexts(String leftText, String rightText) {
		if (leftButton != null) {
			leftButton.setText(leftText);
			rightButton.setText(rightText);
		}
	}

	public boolean isRunning() {
		return this.running;
	}

	@Override
	public void cancel() {
		this.running = false;
		super.cancel();
	}

	@Override
	public void dismiss() {
		this.running = false;
		try {
			// A context that is not an Activity makes the cast throw; the catch then dismisses
			// directly and swallows any further error.
			Activity activity = (Activity) this.context;
			if (activity != null && !activity.isFinishing()) {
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_loading_leftbtn:
			if (leftListener != null) {
				leftListener.accept(this);
			} else {
				dismiss();
			}
			break;

		case R.id.dialog_loading_rightbtn:
			if (rightListener != null) {
				rightListener.accept(this);
			} else {
				dismiss();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void show() {
		// The flag is set before the window is configured and shown, so isRunning is already true
		// while super.show runs.
		this.running = true;
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}
}
