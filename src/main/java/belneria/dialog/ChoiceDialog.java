/*
 * Shows a titled dialog that lists jobs as radio buttons, with a left and a right button.
 * populateChoices replaces the list and tags each button with its position. CheckChangeListener
 * copies the checked position into selectedIndex, and the left button passes that index to the
 * ChoiceListener. When no listener is set, either button simply dismisses the dialog.
 */
package belneria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belneria.DialogCallback;
import belneria.model.joblist;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private View loadingView;
	private LinearLayout listLayout;
	private TextView titleView;
	private TextView messageView;
	private TextView leftButton;
	private TextView rightButton;
	private ChoiceListener choiceListener;
	private DialogCallback rightListener;
	/**
	 * Package-private so CheckChangeListener can write it; -1 means no button has been checked
	 * yet.
	 */
	int selectedIndex = -1;

	public ChoiceDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		// The views are looked up in the constructor, so the setters below work before show is
		// called.
		initViews();
	}

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choice);
		loadingView = findViewById(R.id.dialog_choice_loading);
		messageView = (TextView) findViewById(R.id.dialog_choice_txt);
		listLayout = (LinearLayout) findViewById(R.id.dialog_choice_view);
		leftButton = (TextView) findViewById(R.id.dialog_choice_leftbtn);
		titleView = (TextView) findViewById(R.id.dialog_choice_title);
		rightButton = (TextView) findViewById(R.id.dialog_choice_rightbtn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void setRightListener(DialogCallback listener) {
		this.rightListener = listener;
	}

	public void setLeftListener(ChoiceListener listener) {
		this.choiceListener = listener;
	}

	public void setDialogTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setButtonTexts(String leftText, String rightText) {
		if (leftButton != null) {
			leftButton.setText(leftText);
			rightButton.setText(rightText);
		}
	}

	/**
	 * Removes the previous buttons and builds new ones. A null or empty list shows the message
	 * view instead of the list. The loading line is hidden, as the search has answered.
	 */
	public void populateChoices(List<joblist> jobs) {
		loadingView.setVisibility(View.GONE);
		listLayout.removeAllViews();
		// A new RadioGroup on each call makes the buttons of this batch mutually exclusive.
		RadioGroup group = new RadioGroup(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listLayout.addView(group, params);
		if (jobs != null && jobs.size() != 0) {
			messageView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
		}
		// An empty list adds nothing in the loop below, so only null needs the early return; the
		// empty group stays attached either way.
		if (jobs == null) {
			return;
		}
		int i = 0;
		for (joblist element : jobs) {
			RadioButton button = new RadioButton(context);
			// Each label is the tab-indented title on one line, then the company and juli
			// separated by tabs on a second line.
			StringBuilder builder = new StringBuilder("\t");
			builder.append(element.gettitle());
			builder.append("\r\n");
			builder.append("\t");
			builder.append(element.getcompany());
			builder.append("\t");
			builder.append(element.getjuli());
			button.setText(builder.toString());
			// The tag is the zero-based list position, so the index passed to onConfirm maps back
			// to the same element of jobs; for three jobs the tags are 0, 1 and 2.
			button.setTag(i);
			button.setOnCheckedChangeListener(new CheckChangeListener(this));
			group.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			i++;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_choice_leftbtn:
			if (choiceListener != null) {
				// The listener receives the dialog and decides whether to dismiss it; the index is
				// -1 if no button was checked.
				choiceListener.onConfirm(selectedIndex, this);
			} else {
				this.dismiss();
			}
			break;

		case R.id.dialog_choice_rightbtn:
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

	/**
	 * Receives the chosen position and the dialog when the left button is clicked.
	 */
	public interface ChoiceListener {
		public void onConfirm(int index, Dialog dialog);
	}

}
