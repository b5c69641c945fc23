/*
 * Static-only helper that turns a drawable resource id into a Drawable for the given Context; its
 * private constructor blocks instantiation.
 */
package app.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * Drawables are resolved through AppCompat's resource manager.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return AppCompatResources.getDrawable(context, drawableResId);
    }

}
