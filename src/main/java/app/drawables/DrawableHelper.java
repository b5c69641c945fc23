package app.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import util.DrawableManager;

public final class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * Drawables are resolved through the shared DrawableManager instance, not the context.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return DrawableManager.getInstance().getDrawable(context, drawableResId);
    }

}
