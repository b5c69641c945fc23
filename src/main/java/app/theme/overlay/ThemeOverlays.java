/*
 * Builds a themed Context for a view from the materialThemeOverlay attribute, read from its XML
 * attributes and default style. The overlay context then gets any extra styles named by
 * caller-supplied attributes, then the view's own android:theme or app theme attribute. Because
 * each style is applied with force, the view's theme overrides the overlay's values. wrapContext
 * is the entry point that passes no extra attributes.
 */
package app.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {

    /**
     * Index 0 is read below as android:theme and index 1 as the app's theme attribute, so the
     * order matters.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme,
    };

    public static final int[] materialOverlayAttrs = {
            R.attr.materialThemeOverlay,
    };

    private ThemeOverlays() {}

    public static Context wrapContext(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        return applyOverlay(defStyleAttr, defStyleRes, context, attrs, new int[0]);
    }

    /**
     * Wraps the context in the style named by {@code materialThemeOverlay}, then applies the styles
     * referenced by the given attributes and the view's own theme on top of it. Returns the original
     * context if no overlay is set or the context already carries it.
     */
    public static Context applyOverlay(
            int defStyleAttr,
            int defStyleRes,
            Context context,
            AttributeSet attrs,
            int[] themeOverlayCollector) {
        int[] overlayIds = new int[1];

        TypedArray mt =
                context.obtainStyledAttributes(
                        attrs,
                        materialOverlayAttrs,
                        defStyleAttr,
                        defStyleRes);
        overlayIds[0] = mt.getResourceId(0, 0);
        mt.recycle();

        // Skipping when the context already uses this overlay keeps a repeated call from wrapping
        // it again.
        boolean wrapped = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == overlayIds[0];
        if (overlayIds[0] != 0 && !wrapped) {
            Context overlayContext = new ContextThemeWrapper(context, overlayIds[0]);

            int[] empty = themeOverlayCollector;
            int[] ids = new int[empty.length];
            // An empty collector, as wrapContext passes, skips this lookup and adds no extra
            // styles.
            if (empty.length > 0) {
                TypedArray ta =
                        context.obtainStyledAttributes(attrs, empty, defStyleAttr, defStyleRes);
                for (int i = 0; i < empty.length; i++) {
                    ids[i] = ta.getResourceId(i, 0);
                }
                ta.recycle();
            }

            for (int id : ids) {
                // An id of 0 means the attribute was unset, so it is skipped.
                if (id != 0) {
                    overlayContext.getTheme().applyStyle(id, true);
                }
            }

            TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidTheme = ta.getResourceId(0, 0);
            final int customAttrTheme = ta.getResourceId(1, 0);
            ta.recycle();

            // android:theme takes precedence; the app attribute is used only when the platform one
            // is unset.
            int res = androidTheme != 0 ? androidTheme : customAttrTheme;

            if (res != 0) {
                overlayContext.getTheme().applyStyle(res, true);
            }

            return overlayContext;

        }
        return context;
    }
}
