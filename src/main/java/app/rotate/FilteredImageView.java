/*
 * ImageView that paints an opaque black background under its image and skips drawing a bitmap that
 * has been recycled. While its filter flag is on, it also dims itself when disabled and restores
 * full opacity when enabled.
 */
package app.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FilteredImageView extends ImageView
{

    private final float disabledAlpha = 0.4f;
    /**
     * Set to true by the two-argument constructor, which the one-argument one delegates to, so
     * dimming is on unless enableFilter(false) is called.
     */
    private boolean filterEnabled;

    public FilteredImageView(Context context)
    {
        this(context, null);
    }

    public FilteredImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        filterEnabled = true;
    }

    public void enableFilter(boolean enabled)
    {
        filterEnabled = enabled;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The black fill is drawn on every pass, so a skipped or transparent image shows black.
        canvas.drawColor(0xff000000);
        // Skip drawing a bitmap that has already been recycled
        Drawable drawable = getDrawable();
        // A null drawable, a non-bitmap drawable or a BitmapDrawable with no bitmap still reaches
        // super.onDraw. Only a BitmapDrawable whose bitmap is recycled is skipped.
        if ((!(drawable instanceof BitmapDrawable)) || ((drawable = (BitmapDrawable)getDrawable()) == null) || (((BitmapDrawable) (drawable)).getBitmap() == null) || (!((BitmapDrawable) (drawable)).getBitmap().isRecycled()))
            super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        // With the filter off, enabling or disabling leaves the alpha unchanged.
        if (filterEnabled)
        {
            // Alpha here is on a 0–255 scale, so 102 of 255 is 40% opacity.
            if (flag)
                setAlpha(255);
            else
                setAlpha(102);
        }
    }
}
