/*
 * Compound view that inflates the imageandtext layout into itself and fills its ImageView and
 * TextView from XML: a drawable at index 0 and a string at index 1 of the ImageAndText styleable.
 */
package belneria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class ImageAndText extends LinearLayout {

	private Context context;

	/**
	 * 要显示的图片
	 */
	private Drawable drawable;

	/**
	 * 要显示的文本
	 */
	private String text;

	/**
	 * 布局对象
	 */
	private LayoutInflater inflater;
	/**
	 * 控件对象
	 */
	private View view;

	/**
	 * 要显示图片的视图
	 */
	private ImageView image;

	/**
	 * 要显示文本的视图
	 */
	private TextView label;

	/**
	 * Both constructors read attributes, so each needs an AttributeSet.
	 */
	public ImageAndText(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// 获取属性值
		TypedArray tpyeArray = context.obtainStyledAttributes(attrs,
				R.styleable.ImageAndText);

		// getDrawable and getString return null for an attribute not set in XML; initViews then
		// leaves the layout's own content.
		drawable = tpyeArray.getDrawable(0);
		text = tpyeArray.getString(1);

		initViews();
	}

	public ImageAndText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		// 获取属性值
		TypedArray tpyeArray = context.obtainStyledAttributes(attrs,
				R.styleable.ImageAndText);

		drawable = tpyeArray.getDrawable(0);
		text = tpyeArray.getString(1);

		initViews();
	}

	/**
	 * 初始化界面
	 */
	public void initViews() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as root the layout is attached to this view and inflate returns this, so
		// findViewById searches the new children.
		view = inflater.inflate(R.layout.imageandtext, this);
		image = (ImageView) view.findViewById(R.id.img);
		label = (TextView) view.findViewById(R.id.txt);

		// 将需要显示的图片设置到视图中
		if (drawable != null)
			image.setImageDrawable(drawable);

		if (text != null)
			label.setText(text);
	}

}
