/*
 * Splits the view's height into 26 equal bands, one per letter, and maps the y position of a touch
 * to a band. While a finger is down, a dim background is drawn and the chosen letter is
 * highlighted; lifting the finger or a cancel clears both. The listener is optional and is called
 * only from dispatchTouchEvent.
 */
package belneria.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z index bar beside the city list. Touching or sliding over it reports the upper-case letter
 * under the finger, once per letter change.
 */
public class MyLetterListView extends View {
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is chosen.
	 */
	private int choose = -1; // 当前选中字母的位置
	private Paint paint = new Paint();
	private boolean showBkg = false;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		// Integer division: a 530-pixel view gives 20 per letter and leaves 10 pixels blank at the
		// bottom.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#515151"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(singleHeight * 0.8f);
			if (i == choose) {
				paint.setColor(Color.parseColor("#00a0e0"));
				paint.setFakeBoldText(true);
			}
			// 字母居中
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The text baseline sits at the bottom of each band, so with 20-pixel bands letter 0
			// is at y 20 and letter 25 at 520.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// reset clears the highlight colour and fake bold, so only the chosen letter keeps
			// them; the loop sets the shared properties again on each pass.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		// 按触摸点的高度比例算出对应的字母
		int c = (int) (y / getHeight() * letters.length);
		// Example: y 310 in a 520-high view gives 310 / 520 * 26 = 15.5, so 15, "P"; drags above
		// or below the view are clamped to A or Z.
		if (c < 0)
			c = 0;
		if (c >= letters.length)
			c = letters.length - 1;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			showBkg = true;
			// The listener fires only when the band changes, not on every move within one letter.
			if (oldChoose != c) {
				choose = c;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the choice makes the next down report its letter even if it is the same
			// one.
			showBkg = false;
			choose = -1;
			invalidate();
			break;
		}
		// Every event is consumed, so touches never reach views behind the bar.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
