/*
 * Shows a dialog with one text field and one confirm button. Confirm passes the dialog and the
 * field's current text to the InputListener, which decides whether to close it. With no listener
 * the button does nothing, and the dialog never dismisses itself.
 */
package belneria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class OneButtonInputDialog extends Dialog implements android.view.View.OnClickListener{

	// control
	private TextView confirmButton;
	private EditText inputView;

	// property
	private Context context;
	private InputListener listener;

	public OneButtonInputDialog(Context context) {

		super(context, R.style.TANCStyle);

		this.context = context;

		initViews();

	}

	private void initViews(){

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_words);

		// get views
		confirmButton = (TextView)findViewById(R.id.dialog_message_leftbtn);
		inputView = (EditText)findViewById(R.id.dialog_message_body);

		// init listeners
		confirmButton.setOnClickListener(this);
	}

	public void setListener(InputListener listener){

		this.listener = listener;
	}

	public void setHint(String hint){

		inputView.setHint(hint);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.dialog_message_leftbtn:
				// callback to listener

				if (listener!=null){
					// The text is read at tap time, so an empty field yields an empty string
					// rather than null.
					listener.onConfirm(this, inputView.getText().toString());
				}
				break;
		}
	}

	public interface InputListener{

		void onConfirm(Dialog dialog, String input);
	}

}
