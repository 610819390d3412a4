/*
 * Rounds the corners of an AsyncImageView, so bitmaps fetched from a URL also get transparent
 * corners. draw renders the view into an offscreen bitmap, erases a wedge at each corner with a
 * DST_OUT paint and copies the result to the screen canvas. The radii come from the CircularImage
 * styleable or default to 5 dp.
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

import com.jianzhiku.jianzhi.R;

public class CircularImage extends AsyncImageView {

	/**
	 * 5 is treated as dp only when no AttributeSet is given; density 2.0 turns it into 10 px.
	 */
	private int cornerWidth = 5;
	private int cornerHeight = 5;

	private Paint maskPaint;
	private Paint bitmapPaint;

	public CircularImage(Context context) {
		super(context);
		initAttrs(context, null);
	}


	public CircularImage(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initAttrs(context, attributeSet);
	}

	public CircularImage(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		initAttrs(context, attributeSet);
	}

	private void initAttrs(Context context, AttributeSet attributeSet) {
		if (attributeSet != null) {
			// The attributes are read by position, index 0 as width and 1 as height, falling back
			// to the current field value in pixels.
			TypedArray ta = context.obtainStyledAttributes(attributeSet,
					R.styleable.CircularImage);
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
		// After the lines from (0,h) through the corner (0,0) to (w,0), the arc from -90 to -180
		// degrees closes the wedge outside the rounded edge.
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
		// The arc from 0 degrees at (width,height-h) to 90 at (width-w,height) traces the
		// bottom-right quarter ellipse back to the path start.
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
		// Sweeps from the top point (width-w,0) through 90 degrees to the right point (width,h).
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
		// super.draw runs into the offscreen canvas, so the wedges below erase only this view's
		// pixels and not the content behind it.
		super.draw(c);
		drawTopLeftCorner(c);
		drawTopRightCorner(c);
		drawBottomLeftCorner(c);
		drawBottomRightCorner(c);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
	}

}
