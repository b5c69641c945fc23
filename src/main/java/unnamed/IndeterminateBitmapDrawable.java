/*
 * Spins a bitmap for indeterminate progress: each level change redraws it, and draw rotates the
 * canvas about the bounds' centre by level/10000 of a full turn before the bitmap is painted.
 * toBitmap gives any drawable as a bitmap this class can wrap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The bitmap a CircleProgressBar spins while indeterminate: its level (0 to 10000, which the
 * bar's ramp sets) turns it once around its centre.
 */
public class IndeterminateBitmapDrawable extends BitmapDrawable {

    public IndeterminateBitmapDrawable(Bitmap bitmap, Resources resources) {
        super(resources, bitmap);
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB bitmap
     * of its intrinsic size, at least 1x1 so that a size of -1 still gives a valid bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true tells Drawable that the look changed, and the invalidate makes the next
        // draw use the new angle.
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // Level 2500 gives 90 degrees; 10000 gives a full turn.
        canvas.rotate(getLevel() * 360f / 10000f, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
