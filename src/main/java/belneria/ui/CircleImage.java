/*
 * Draws an ImageView with transparent rounded corners. draw renders the usual image into an
 * offscreen ARGB_8888 bitmap, fills a wedge at each of the four corners with maskPaint, whose
 * DST_OUT mode erases the pixels under the wedge, and then copies the bitmap onto the real canvas.
 * The radii come from the CircularImage styleable attributes, from 5 dp scaled by density when no
 * attributes are given, or as raw pixels from the two-int constructor.
 */
package belneria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jianzhiku.jianzhi.R;

public class CircleImage extends ImageView {

	/**
	 * The default 5 is read as dp only in the no-attribute path of initAttrs, where the int
	 * compound assignment truncates, e.g. density 1.5 gives 7 px.
	 */
	private int cornerWidth = 5;
	private int cornerHeight = 5;

	/**
	 * With DST_OUT only the paint's alpha matters: opaque white removes the destination completely
	 * wherever a corner path is filled.
	 */
	private Paint maskPaint;
	private Paint bitmapPaint;

	public CircleImage(Context context) {
		super(context);
		initAttrs(context, null);
	}

	/**
	 * @param context
	 * @param cornerWidth
	 *            corner width in pixels
	 * @param cornerHeight
	 *            corner height in pixels
	 */
	public CircleImage(Context context, int cornerWidth, int cornerHeight) {
		super(context);
		this.cornerWidth = cornerWidth;
		this.cornerHeight = cornerHeight;
		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setAntiAlias(true);
		// This constructor does not call initAttrs, so it builds the paints itself and keeps the
		// given radii unscaled.
		maskPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	public CircleImage(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initAttrs(context, attributeSet);
	}

	public CircleImage(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		initAttrs(context, attributeSet);
	}

	private void initAttrs(Context context, AttributeSet attributeSet) {
		if (attributeSet != null) {
			TypedArray ta = context.obtainStyledAttributes(attributeSet,
					R.styleable.CircularImage);
			// Index 0 is read as width and index 1 as height; when an attribute is missing the
			// fallback is 5 raw pixels, not dp.
			cornerWidth = ta
					.getDimensionPixelSize(0, cornerWidth);
			cornerHeight = ta
					.getDimensionPixelSize(1, cornerHeight);

		} else {
			// corner dimension in dp
			float density = context.getResources().getDisplayMetrics().density;
			cornerWidth *= density; // default corner width value in pixels
			cornerHeight *= density; // default corner height value
		}
		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	private void drawTopLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(0, cornerHeight);
		clipPath.lineTo(0, 0);
		clipPath.lineTo(cornerWidth, 0);
		// The arc on the oval (0,0,2w,2h) starts at -90 degrees, the top point (w,0), and sweeps
		// -90 to the left point (0,h), so the filled shape is the area between the square corner
		// and the quarter ellipse.
		clipPath.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
		clipPath.close();
		canvas.drawPath(clipPath, maskPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(0, getHeight() - cornerHeight);
		clipPath.lineTo(0, getHeight());
		clipPath.lineTo(cornerWidth, getHeight());
		clipPath.arcTo(new RectF(0, getHeight() - cornerHeight * 2, 0
				+ cornerWidth * 2, getHeight()), 90, 90);
		clipPath.close();
		canvas.drawPath(clipPath, maskPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth() - cornerWidth, getHeight());
		clipPath.lineTo(getWidth(), getHeight());
		clipPath.lineTo(getWidth(), getHeight() - cornerHeight);
		clipPath.arcTo(new RectF(getWidth() - cornerWidth * 2,
				getHeight() - cornerHeight * 2, getWidth(), getHeight()), 0, 90);
		clipPath.close();
		canvas.drawPath(clipPath, maskPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth(), cornerHeight);
		clipPath.lineTo(getWidth(), 0);
		clipPath.lineTo(getWidth() - cornerWidth, 0);
		clipPath.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(),
				0 + cornerHeight * 2), -90, 90);
		clipPath.close();
		canvas.drawPath(clipPath, maskPaint);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// Drawing into a separate bitmap limits DST_OUT to this view's pixels; on the real canvas
		// it would also erase what the parent drew behind the corners.
		super.draw(c);
		drawTopLeftCorner(c);
		drawTopRightCorner(c);
		drawBottomLeftCorner(c);
		drawBottomRightCorner(c);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
	}
}
