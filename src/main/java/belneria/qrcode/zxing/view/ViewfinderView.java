/*
 * Draws the scan overlay around the square that FramingRectSource computes for the view's current
 * size. It draws a dim mask outside the square, green corner marks, and inside either a pulsing
 * red line or the decoded bitmap. Nothing is drawn until a scanner is set and the view has a size.
 * While no result is shown, each draw schedules the next, which keeps the line moving.
 */
package belneria.qrcode.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import belneria.qrcode.zxing.camera.FramingRectSource;

/**
 * 扫描框：框外半透明遮罩，框内一条闪动的红线；识别成功后在框内显示识别到的画面
 */
public final class ViewfinderView extends View {
	/**
	 * One pulse is eight alpha steps; at 80 ms per frame a full cycle takes 640 ms.
	 */
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final long ANIMATION_DELAY = 80L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int RESULT_COLOR = 0xb0000000;
	private static final int LASER_COLOR = 0xffcc0000;
	private static final int CORNER_COLOR = 0xff00cc00;
	private static final int CORNER_LENGTH = 40;
	private static final int CORNER_WIDTH = 8;

	private FramingRectSource scanner;
	private final Paint paint;
	private Bitmap resultBitmap;
	private int scannerAlpha;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public void setScanner(FramingRectSource scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (scanner == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		Rect frame = scanner.getFramingRect(width, height);
		if (frame == null) {
			return;
		}

		// 框外遮罩
		paint.setColor(resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
		// Four bands cover the areas above, left of, right of and below the frame; the right and
		// lower bands start one pixel past the frame's right and bottom edges.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// 四个角
		paint.setColor(CORNER_COLOR);
		paint.setAlpha(255);
		// Each corner is two rectangles, 40 long and 8 thick, laid along the two edges that meet
		// there.
		canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, paint);
		canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
		canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
		canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, paint);
		canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);

		if (resultBitmap != null) {
			// 识别到的画面画在框内
			paint.setAlpha(160);
			// The bitmap is scaled into the frame rectangle at alpha 160, over the darker result
			// mask.
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			// 中间的红线
			paint.setColor(LASER_COLOR);
			// The index steps through SCANNER_ALPHA once per draw and wraps, so after 64 it
			// returns to 0.
			paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
			scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
			// The line is 3 pixels high through the vertical centre: a frame with top 622 and
			// height 675 gives middle 959, drawn from 958 to 961.
			int middle = frame.height() / 2 + frame.top;
			canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
			// Redraws only the frame area 80 ms later; the loop stops once a result bitmap is set,
			// because that branch posts nothing.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * 清掉识别结果，重新显示扫描线
	 */
	public void clearResultBitmap() {
		Bitmap old = resultBitmap;
		resultBitmap = null;
		// Either way a redraw follows, which restarts the line loop that halted while a result was
		// shown.
		if (old != null) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * 显示识别到的画面
	 */
	public void setResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
}
