/*
 * ScrollView that never scrolls by itself to bring a focused or requested child onto the screen.
 */
package belneria.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/***
 * 用于覆盖系统的ScrollView中的当有输入框获取焦的点点在屏幕最上方的目标项
 * */
public class MyScrollView extends ScrollView {
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	public MyScrollView(Context context) {
		super(context);
	}
}
