/*
 * A three-segment switch: a horizontal layout inflated with left, middle and right buttons, of
 * which one at a time shows as selected with white text and a selected background, while the
 * others use blue text and normal backgrounds. Each select method sets selectedIndex (0 left, 1
 * middle, 2 right) and restyles all three buttons. Taps go through onClick, which selects the
 * tapped segment and then calls the matching OnSwitchListener method; setSelectedIndex restyles
 * without calling the listener. The left segment starts selected.
 */
package belneria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jianzhiku.jianzhi.R;

public class MyThreeSwitch extends LinearLayout implements View.OnClickListener {
	private Button leftButton, middleButton, rightButton;
	private OnSwitchListener switchListener;
	private LayoutInflater inflater;
	private int selectedIndex;
	private String leftText, rightText,middleText;
	private Context context;

	/**
	 * With only a context, the three labels stay null, so the buttons start without text.
	 */
	public MyThreeSwitch(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public MyThreeSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attribute indexes 0, 1 and 2 of the switchset styleable give the left, right and middle
		// labels, in that order. A missing attribute yields null text.
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.switchset);
		leftText = a.getString(0);
		rightText= a.getString(1);
		middleText = a.getString(2);
		initViews();
	}

	public MyThreeSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.switchset);
		leftText = a.getString(0);
		rightText= a.getString(1);
		middleText = a.getString(2);
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the switch itself, so rootView is
		// this view.
		View rootView = inflater.inflate(R.layout.mythreeswitch, this);
		leftButton = (Button) rootView.findViewById(R.id.myswitch_left_btn);
		rightButton = (Button) rootView.findViewById(R.id.myswitch_right_btn);
		middleButton = (Button) rootView.findViewById(R.id.myswitch_middle_btn);
		leftButton.setText(leftText);
		rightButton.setText(rightText);
		middleButton.setText(middleText);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		selectLeft();
	}

	private void selectLeft() {
		selectedIndex = 0;
		leftButton.setTextColor(Color.parseColor("#FFFFFF"));
		middleButton.setTextColor(Color.parseColor("#00a0e0"));
		rightButton.setTextColor(Color.parseColor("#00a0e0"));
		leftButton.setBackgroundResource(R.drawable.switch_left_selected);
		middleButton.setBackgroundResource(R.drawable.switch_middle_normal);
		rightButton.setBackgroundResource(R.drawable.switch_right_normal);
	}

	private void selectRight() {
		selectedIndex = 2;
		leftButton.setTextColor(Color.parseColor("#00a0e0"));
		middleButton.setTextColor(Color.parseColor("#00a0e0"));
		rightButton.setTextColor(Color.parseColor("#FFFFFF"));
		leftButton.setBackgroundResource(R.drawable.switch_left_normal);
		middleButton.setBackgroundResource(R.drawable.switch_middle_normal);
		rightButton.setBackgroundResource(R.drawable.switch_right_selected);
	}
	
	private void selectMiddle() {
		selectedIndex = 1;
		leftButton.setTextColor(Color.parseColor("#00a0e0"));
		middleButton.setTextColor(Color.parseColor("#FFFFFF"));
		rightButton.setTextColor(Color.parseColor("#00a0e0"));
		leftButton.setBackgroundResource(R.drawable.switch_left_normal);
		middleButton.setBackgroundResource(R.drawable.switch_middle_selected);
		rightButton.setBackgroundResource(R.drawable.switch_right_normal);
	}

	/**
	 * Any index other than 0 or 1, including a negative one, selects the right segment.
	 */
	public void setSelectedIndex(int index) {
		if (index == 0) {
			selectLeft();
		}else if(index == 1){
			selectMiddle();
		} else {
			selectRight();
		}
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.switchListener = listener;
	}

	public interface OnSwitchListener {
		void onLeftClick();

		void onRightClick();
		
		void onMiddleClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myswitch_left_btn:
			// The segment is restyled before the listener runs. A null listener just skips the
			// callback; the same holds for the other two cases.
			selectLeft();
			if (switchListener != null) {
				switchListener.onLeftClick();
			}
			break;
		case R.id.myswitch_right_btn:
			selectRight();
			if (switchListener != null) {
				switchListener.onRightClick();
			}
			break;
			
		case R.id.myswitch_middle_btn:
			selectMiddle();
			if (switchListener != null) {
				switchListener.onMiddleClick();
			}
			break;

		default:
			break;
		}
	}
}
