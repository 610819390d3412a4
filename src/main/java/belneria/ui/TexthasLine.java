/*
 * A text label paired with a line view, both colored from TextAndLine attributes and restylable
 * afterwards. The attribute constructors read attribute 0 as the text color, 1 as the line color
 * and 2 as the text, with black as the default for both colors, and initViews then applies them.
 * setNormalStyle and setSelectedStyle switch between a grey look and a blue look, while
 * setTitleColor and setLineColor take color resource ids.
 */
package belneria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class TexthasLine extends LinearLayout {
	private LayoutInflater inflater;
	private TextView titleText;
	private View lineView;
	private Context context;
	private String text;
	private int textColor;
	private int lineColor;
	private View rootView;
	
	/**
	 * With only a context, text is null and both colors stay 0, which is fully transparent, until
	 * a setter is called.
	 */
	public TexthasLine(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public TexthasLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextAndLine);
		text = a.getString(2);
		textColor = a.getColor(0, Color.BLACK);
		lineColor = a.getColor(1, Color.BLACK);
		initViews();
	}

	public TexthasLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextAndLine);
		textColor = a.getColor(0, Color.BLACK);
		lineColor = a.getColor(1, Color.BLACK);
		text = a.getString(2);
		initViews();
	}
	
	public void initViews(){
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.textandline, this);
		titleText = (TextView)rootView.findViewById(R.id.txt);
		lineView = rootView.findViewById(R.id.linear);
		titleText.setTextColor(textColor);
		// A null or empty text attribute keeps whatever text the layout defines.
		if(text!=null && !text.equals("")){
			titleText.setText(text);
		}
		lineView.setBackgroundColor(lineColor);
	}
	
	/**
	 * color is a resource id, not an ARGB value; it is resolved through the context's resources,
	 * as in setLineColor.
	 */
	public void setTitleColor(int color){
		titleText.setTextColor(context.getResources().getColor(color));
	}
	
	public void setNormalStyle(){
		titleText.setTextColor(Color.parseColor("#3f3f3f"));
		lineView.setBackgroundColor(Color.parseColor("#e6e6e6"));
	}
	
	public void setLineColor(int color){
		lineView.setBackgroundColor(context.getResources().getColor(color));
	}
	
	public void setSelectedStyle(){
		titleText.setTextColor(Color.parseColor("#1fbaf3"));
		lineView.setBackgroundColor(Color.parseColor("#1fbaf3"));
	}
}
