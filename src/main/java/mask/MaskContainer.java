package mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Frame of a masked image element: its children (the image) are drawn only where the mask
 * drawable is opaque. Until a mask is set the children are drawn as they are.
 */
public class MaskContainer extends FrameLayout {
    public Drawable mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskContainer(Context context) {
        super(context);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Sets the mask; callable from any thread. */
    public final void setDrawable(Drawable drawable) {
        this.mask = drawable;
        new Handler(Looper.getMainLooper()).post(this::invalidate);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Drawable mask = this.mask;
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        int maskLayer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(maskLayer);
        canvas.restoreToCount(layer);
    }
}
