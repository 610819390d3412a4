/*
 * Centered dialog with a title, head and body text, an editable field, and a second input inside a
 * section that only setContent makes visible. The left button passes both input texts to an
 * InputListener and the right button calls a DialogCallback; each dismisses the dialog instead
 * when no listener is set. dismiss leaves the dialog open while its Activity is finishing.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import belneria.DialogCallback;

import com.jianzhiku.jianzhi.R;

public class InputDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView leftButton;
	private TextView rightButton;
	private TextView titleView;
	private TextView bodyView;
	private TextView headView;
	private EditText inputField;
	private EditText hiddenInput;
	private TextView leftLabel;
	private InputListener leftListener;
	private DialogCallback rightListener;
	private View hiddenDiv;

	public InputDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		// The views exist once the constructor returns, so the setters can be called before show.
		initViews();
	}

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_input);
		hiddenDiv = findViewById(R.id.hidediv);
		hiddenInput = (EditText) findViewById(R.id.dialog_message_input_hide);
		leftButton = (TextView) findViewById(R.id.dialog_message_leftbtn);
		rightButton = (TextView) findViewById(R.id.dialog_message_rightbtn);
		titleView = (TextView) findViewById(R.id.dialog_message_title);
		bodyView = (TextView) findViewById(R.id.dialog_message_body);
		headView = (TextView) findViewById(R.id.dialog_message_head);
		inputField = (EditText) findViewById(R.id.dialog_message_input);
		leftLabel = (TextView) findViewById(R.id.dialog_message_left);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	public void setRightListener(DialogCallback listener) {
		this.rightListener = listener;
	}

	public void setLeftListener(InputListener listener) {
		this.leftListener = listener;
	}

	public void setButtonTexts(String leftText, String rightText) {
		if (leftButton != null) {
			leftButton.setText(leftText);
			rightButton.setText(rightText);
		}
	}

	/**
	 * Plain-text variant: it leaves the hidden section as laid out and does not touch its input.
	 */
	public void setTexts(String title, String head, String message,
			String input) {
		if (titleView != null) {
			titleView.setText(title);
			headView.setText(head);
			bodyView.setText(message);
			inputField.setText(input);
		}
	}

	/**
	 * Unlike setTexts, this makes the hidden section visible and renders head and message as HTML
	 * through Html.fromHtml.
	 */
	public void setContent(String title, String head, String message,
			String input, String hideninput) {
		if (titleView != null) {
			hiddenDiv.setVisibility(View.VISIBLE);
			hiddenInput.setText(hideninput);
			titleView.setText(title);
			headView.setText(Html.fromHtml(head));
			bodyView.setText(Html.fromHtml(message));
			inputField.setText(input);
		}
	}

	public void showHeadView() {
		headView.setVisibility(View.VISIBLE);
	}

	public void hideLeftLabel() {
		leftLabel.setVisibility(View.GONE);
	}

	public void hideBodyView() {
		bodyView.setVisibility(View.GONE);
	}

	@Override
	public void dismiss() {
		try {
			// The cast throws when the dialog was built with a context that is not an Activity,
			// and the catch then dismisses directly. A finishing Activity leaves the dialog as it
			// is.
			Activity activity = (Activity) context;
			if (activity != null && !activity.isFinishing()) {
				super.dismiss();
			}
		} catch (Exception e) {
			try {
				// Any exception from this fallback dismiss is swallowed.
				super.dismiss();
			} catch (Exception e2) {
			
			}
		}
	}

	public void disableInput() {
		// Only focus is removed; text already set stays visible and is still passed to the left
		// listener.
		inputField.setFocusable(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_message_leftbtn:
			if (leftListener != null) {
				// The hidden input is read even when setContent never showed its section, so it
				// holds only what the layout or setContent put there.
				leftListener.onConfirm(this, inputField.getText().toString(),
						hiddenInput.getText().toString());
			} else {
				this.dismiss();
			}
			break;

		case R.id.dialog_message_rightbtn:
			if (rightListener != null) {
				rightListener.accept(this);
			} else {
				this.dismiss();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void show() {
		// Gravity and animation are set on every show, just before the window is displayed.
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}

	public interface InputListener {
		public void onConfirm(Dialog dialog, String input, String hiddeninput);
	}
}
