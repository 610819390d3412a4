/*
 * Builds a prompt dialog from the shared message layout by hiding every part except the title, the
 * input field and the two buttons, then routes both buttons to its own onClick. The views exist as
 * soon as the constructor returns, so setText and setListener may be called before show. Each
 * button press ends in the overridden dismiss.
 */
package belneria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

/**
 * 单行文字输入框: "确定" hands the typed text to TextInputListener and closes, "取消" only
 * closes. setText pre-fills the field with the current value.
 */
public class TextInputDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept only so dismiss can check whether an owning Activity is finishing; a non-Activity
	 * context never blocks dismissal.
	 */
	private Context context;
	private TextView titleView;
	private EditText inputField;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * May stay null, in which case confirming just closes the dialog.
	 */
	private TextInputListener listener;

	public TextInputDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_input);
		titleView = (TextView) findViewById(R.id.dialog_message_title);
		inputField = (EditText) findViewById(R.id.dialog_message_input);
		leftButton = (TextView) findViewById(R.id.dialog_message_leftbtn);
		rightButton = (TextView) findViewById(R.id.dialog_message_rightbtn);
		// 只用标题、输入框和两个按钮
		findViewById(R.id.dialog_message_head).setVisibility(View.GONE);
		findViewById(R.id.dialog_message_body).setVisibility(View.GONE);
		findViewById(R.id.dialog_message_left).setVisibility(View.GONE);
		findViewById(R.id.dialog_message_input_hide).setVisibility(View.GONE);
		findViewById(R.id.hidediv).setVisibility(View.GONE);
		titleView.setText("请输入");
		leftButton.setText("确定");
		rightButton.setText("取消");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void setListener(TextInputListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		inputField.setText(text);
		// Puts the cursor after the pre-filled text, e.g. "abc" gives selection 3, so typing
		// appends to it.
		inputField.setSelection(inputField.getText().length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_message_leftbtn:
			if (listener != null) {
				// The text is passed exactly as typed, including an empty string; the dialog
				// closes whether or not a listener is set.
				listener.onTextEntered(inputField.getText().toString());
			}
			dismiss();
			break;
		case R.id.dialog_message_rightbtn:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void show() {
		Window window = getWindow();
		// Gravity and animation are set on each show, so the dialog always opens centred with the
		// mystyle animation.
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}

	@Override
	public void dismiss() {
		// 所在Activity正在关闭时不再dismiss
		Activity activity = context instanceof Activity ? (Activity) context : null;
		if (activity == null || !activity.isFinishing()) {
			super.dismiss();
		}
	}

	public interface TextInputListener {
		void onTextEntered(String text);
	}
}
