/*
 * Two-button switch. The myswitch layout supplies a left and a right button, their labels come
 * from the switchset attributes, and exactly one side shows as selected. A tap selects that side
 * and then notifies the SwitchListener, while setLeftSelected changes the look and state without
 * notifying. The left side is selected at construction.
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

@SuppressWarnings("deprecation")
public class MySwitch extends LinearLayout implements View.OnClickListener {
	private Button leftButton;
	private Button rightButton;
	private String leftText;
	private String rightText;
	private Context context;
	private LayoutInflater inflater;
	private boolean leftSelected=true;
	private SwitchListener listener;
	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// Index 0 is the left label and index 1 the right one. The one-argument constructor skips
		// this, so its labels stay unset.
		TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.switchset );
		leftText=a.getString(0);
		rightText=a.getString(1);
		init();
	}
	
	public MySwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.switchset );
		leftText=a.getString(0);
		rightText=a.getString(1);
		init();
	}
	public MySwitch(Context context){
		super(context);
		this.context=context;
		init();
	}

	private void init(){
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.myswitch, this);
		leftButton=(Button) v.findViewById(R.id.myswitch_left_btn);
		rightButton=(Button) v.findViewById(R.id.myswitch_right_btn);
		leftButton.setText(this.leftText);
		rightButton.setText(this.rightText);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		selectLeft();
	}
	
	/**
	 * selectLeft and selectRight each style both buttons, so the pair stays consistent. The
	 * selected side gets its selected drawable with white text, and the other side gets its normal
	 * drawable with #00a0e0 text.
	 */
	private void selectLeft(){
		this.leftSelected=true;
		leftButton.setBackgroundResource(R.drawable.switch_left_selected);
		leftButton.setTextColor(Color.parseColor("#FFFFFF"));
		rightButton.setBackgroundResource(R.drawable.switch_right_normal);
		rightButton.setTextColor(Color.parseColor("#00a0e0"));
	}
	private void selectRight(){
		this.leftSelected=false;
		leftButton.setBackgroundResource(R.drawable.switch_left_normal);
		leftButton.setTextColor(Color.parseColor("#00a0e0"));
		rightButton.setBackgroundResource(R.drawable.switch_right_selected);
		rightButton.setTextColor(Color.parseColor("#FFFFFF"));
	}
	
	public void setSwitchListener(SwitchListener listener){
		this.listener=listener;
	}
	/**
	 * Unlike a tap, this doesn't call the listener.
	 */
	public void setLeftSelected(boolean leftSelected){
		if(leftSelected){
			selectLeft();
		}else{
			selectRight();
		}
	}
	public boolean isLeftSelected(){
		return this.leftSelected;
	}
	@Override
	public void onClick(View v) {
		// A tap on the side that is already selected still restyles it and calls the listener
		// again.
		switch(v.getId()){
		case R.id.myswitch_left_btn:
			this.selectLeft();
			// The listener is optional, and when it is null the notification is skipped.
			if(this.listener!=null){
				this.listener.onLeftSelected();
			}
			break;
		case R.id.myswitch_right_btn:
			this.selectRight();
			if(this.listener!=null){
				this.listener.onRightSelected();
			}
			break;
		}
	}
	
	/**
	 * Callbacks that run after the new side has been styled and only in response to button taps.
	 */
	public interface SwitchListener{
		void onLeftSelected();
		void onRightSelected();
	}
}
