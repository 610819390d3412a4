/*
 * Abstract ImageView that shows its drawable only where a subclass mask is opaque. onDraw
 * stretches the drawable over the view inside an offscreen layer, draws the mask bitmap over it
 * with DST_IN and merges the layer back. The mask comes from createMask once and is rebuilt only
 * when recycled.
 */
package belneria.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView
{
    private static final Xfermode maskXfermode;
    private Bitmap maskBitmap;
    private Paint maskPaint;

    static
    {
      maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public MaskedImage(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
    }

    /**
     * Should return a bitmap sized to the view; it is drawn unscaled at (0,0), and its alpha
     * decides which drawable pixels stay.
     */
    public abstract Bitmap createMask();

    protected void onDraw(Canvas canvas)
    {
      Drawable drawable = getDrawable();
      if (drawable != null)
        try
        {
          if (this.maskPaint == null)
          {
            this.maskPaint = new Paint();
            maskPaint.setFilterBitmap(false);
            this.maskPaint.setXfermode(maskXfermode);
          }
          // The layer confines DST_IN to the drawable's pixels; without it the mask would also cut
          // away what lies under the view.
          int saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
          // Bounds are forced to the view size, so the ImageView scale type and matrix play no
          // part here.
          drawable.setBounds(0, 0, getWidth(), getHeight());
          drawable.draw(canvas);
          if ((this.maskBitmap == null) || (this.maskBitmap.isRecycled()))
            this.maskBitmap = createMask();
          canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.maskPaint);
          canvas.restoreToCount(saveCount);
          return;
        }
        catch (Exception e)
        {
          StringBuilder localStringBuilder = new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
          System.out.println("localStringBuilder==" + localStringBuilder);
        }
    }
}
