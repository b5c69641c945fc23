package graphics.drawables;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import java.util.Arrays;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * Returns the {@link ColorStateList} of {@code drawable}, or {@code null} if it has none.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        // A ColorDrawable gives a single-colour list that applies to every state.
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // The SDK check comes first, so the API 29 class is never touched on older releases.
        if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Applies the specified {@code tint} color state list and {@code tintMode} to {@code drawable}.
     *
     * <p>Returns a mutated version of {@code drawable} when {@code tint} is given.
     */
    public static Drawable applyTint(
            Drawable drawable,
            ColorStateList tint,
            PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        // Without a tint, the drawable is returned unmutated and tintMode is ignored. mutate()
        // keeps the tint off other drawables that share its state.
        if (tint != null) {
            drawable = drawable.mutate();
            drawable.setTintList(tint);
            if (tintMode != null) {
                drawable.setTintMode(tintMode);
            }
        }
        return drawable;
    }

    /**
     * Creates a copy of the {@code stateSet} with {@link android.R.attr#state_checked} set.
     */
    public static int[] withCheckedState(int[] stateSet) {
        // Fills the first 0 slot, or else appends. stateSet itself is never modified. Examples:
        // {a, 0} gives {a, checked}, {a} gives {a, checked}, and {checked} returns the same array.
        int arraySize = stateSet.length;
        for (int i = 0; i < arraySize; i++) {
            int entry = stateSet[i];
            if (entry == android.R.attr.state_checked) {
                // Already checked.
                return stateSet;
            } else if (entry == 0) {
                // Add checked state and return.
                int[] checkedSet = stateSet.clone();
                checkedSet[i] = android.R.attr.state_checked;
                return checkedSet;
            }
        }

        // Add checked state and return.
        int[] checkedSet = Arrays.copyOf(stateSet, arraySize + 1);
        checkedSet[arraySize] = android.R.attr.state_checked;
        return checkedSet;
    }

    /**
     * Layers {@code overlay} on top of {@code base} and scales the overlay drawable to fit the aspect
     * ratio specified by {@code overlayWidth} and {@code overlayHeight}. An overlay larger than the
     * base is shrunk to fit inside it while keeping that aspect ratio.
     *
     * @param base          the base drawable, which should already be scaled to the desired size
     * @param overlay       the overlay drawable
     * @param overlayWidth  the desired overlay width or {@code -1} to use the overlay's intrinsic
     *                      width
     * @param overlayHeight the desired overlay height or {@code -1} to use the overlay's intrinsic
     *                      height
     * @return a LayerDrawable with {@code overlay} scaled and layered on top of {@code base}
     */
    public static Drawable layerScaled(
            Drawable base, Drawable overlay, int overlayWidth, int overlayHeight) {
        if (base == null) {
            return overlay;
        }
        if (overlay == null) {
            return base;
        }

        // A size of -1 falls back to the overlay's intrinsic size, then to the base's.
        if (overlayWidth == -1) {
            overlayWidth = overlay.getIntrinsicWidth();
            if (overlayWidth == -1) {
                overlayWidth = base.getIntrinsicWidth();
            }
        }
        if (overlayHeight == -1) {
            overlayHeight = overlay.getIntrinsicHeight();
            if (overlayHeight == -1) {
                overlayHeight = base.getIntrinsicHeight();
            }
        }

        // Example: a 100x50 base with a 200x200 overlay gives scale 1.0, which is below the base
        // ratio 2.0, so the overlay becomes 50x50.
        if (overlayWidth > base.getIntrinsicWidth() || overlayHeight > base.getIntrinsicHeight()) {
            float scale = (float) overlayWidth / overlayHeight;
            if (scale >= (float) base.getIntrinsicWidth() / (float) base.getIntrinsicHeight()) {
                overlayWidth = base.getIntrinsicWidth();
                overlayHeight = (int) (overlayWidth / scale);
            } else {
                overlayHeight = base.getIntrinsicHeight();
                overlayWidth = (int) (overlayHeight * scale);
            }
        }

        Drawable[] layers = {base, overlay};
        LayerDrawable layered = new LayerDrawable(layers);
        // Layer 1 is the overlay. It gets the computed size and is centred over the base.
        layered.setLayerSize(1, overlayWidth, overlayHeight);
        layered.setLayerGravity(1, Gravity.CENTER);

        return layered;
    }

    public static void setOutlinePath(Outline outline, Path path) {
        // API 30 accepts any path. API 29 accepts only convex paths. Below 29, convexity is tested
        // first, so a non-convex path leaves the outline unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.applyPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Non-convex paths are rejected here; the outline is left unchanged.
            try {
                Api29Impl.applyConvexPath(outline, path);
            } catch (IllegalArgumentException e) {
            }
        } else {
            if (path.isConvex()) {
                Api29Impl.applyConvexPath(outline, path);
            }
        }
    }

    /**
     * Also used below API 29, but only after a convexity check.
     */
    public static class Api29Impl {
        private Api29Impl() {
        }

        public static void applyConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }

    public static class Api30Impl {
        private Api30Impl() {
        }

        public static void applyPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }
}
