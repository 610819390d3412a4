/*
 * Compound view that inflates the imgbeftxtlayout layout into itself and sets its image and label
 * from the drawable (index 0) and string (index 1) of the ImageAndText styleable; setLabel changes
 * the text later.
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

public class ImageBefText extends LinearLayout {

	/**
	 * 上下文控制器
	 */
	private Context context;

	/**
	 * 要显示文字的视图控件
	 */
	private TextView label;

	/**
	 * 要显示图片的视图控件
	 */
	private ImageView image;

	/**
	 * 要在视图中显示的文字
	 */
	private String text;

	/**
	 * 要在视图中显示的图片
	 */
	private Drawable drawable;

	/**
	 * 布局控件对象
	 */
	private LayoutInflater inflater;

	/**
	 * 当前的视图
	 */
	private View view;

	/**
	 * Without attributes, drawable and text stay null, so initViews leaves the layout's own image
	 * and text.
	 */
	public ImageBefText(Context context) {
		super(context);

		this.context = context;
		initViews();
	}

	public ImageBefText(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// 获取属性值
		TypedArray tArray = context.obtainStyledAttributes(attrs,
				R.styleable.ImageAndText);
		drawable = tArray.getDrawable(0);
		text = tArray.getString(1);

		initViews();
	}

	public ImageBefText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		// 获取属性值
		TypedArray tArray = context.obtainStyledAttributes(attrs,
				R.styleable.ImageAndText);
		drawable = tArray.getDrawable(0);
		text = tArray.getString(1);

		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this makes inflate return this, so the lookups below find the inflated
		// children.
		view = inflater.inflate(R.layout.imgbeftxtlayout, this);
		label = (TextView) view.findViewById(R.id.txt);
		image = (ImageView) view.findViewById(R.id.img);

		if (drawable != null)
			image.setImageDrawable(drawable);

		// An empty string is skipped like null, so the layout's text is kept instead of being
		// cleared.
		if (text == null || text.equals(""))
			return;
		else
			label.setText(text);

	}

	/**
	 * 修改文字标签
	 */
	public void setLabel(String txt) {
		// findViewById returns null when the inflated layout has no txt view; the check avoids a
		// NullPointerException then.
		if (label != null)
			label.setText(txt);
	}
}
