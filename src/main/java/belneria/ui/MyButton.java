/*
 * Button that takes a selected look on its first click and ignores later clicks until reset is
 * called. Each constructor registers the button as its own click listener, and the overridden
 * setOnClickListener only stores the caller's listener, which onClick forwards to once per enabled
 * cycle.
 */
package belneria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jianzhiku.jianzhi.R;

public class MyButton extends Button implements View.OnClickListener{
	private View.OnClickListener clickListener;
	/**
	 * All three default to 0, and the one-argument constructor never reads attributes, so they
	 * stay 0 there.
	 */
	private int textColor=0;
	private int selectedBackground=0;
	private int normalBackground=0;
	private boolean enabled=true;
	
	public MyButton(Context context) {
		super(context);
		super.setOnClickListener( this);
	}
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		//读取MyButton的自定义属性
		readAttributes(context,attrs);
		super.setOnClickListener( this);
	}
	
	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context,attrs);
		super.setOnClickListener( this);
	}
	
	/**
	 * Index 0 is the normal background (0, no background, if absent), 1 is the selected text
	 * colour and 2 is the selected background.
	 */
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton);  
		normalBackground = a.getResourceId(0, 0);
		setBackgroundResource(normalBackground);
		textColor=a.getColor(1,0);
		selectedBackground = a.getResourceId(2, 0);
	}
	public void reset(){
		this.enabled=true;
		setBackgroundResource(normalBackground);
		// Restores white text, not any text colour set in XML.
		setTextColor(Color.WHITE);
	}
	@Override
	public void onClick(View v){
		if(enabled){
			enabled=false;
			setBackgroundResource(selectedBackground);
			setTextColor(textColor);
			// The caller's listener runs after the selected look is applied, and it must already
			// be set by this point.
			clickListener.onClick(v);
		}
	}
	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
}
