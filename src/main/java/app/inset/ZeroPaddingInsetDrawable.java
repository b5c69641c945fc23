/*
 * Wraps a drawable with fixed insets but reports no padding and a minimum width and height of -1,
 * whatever the wrapped drawable or insets are.
 */
package app.inset;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * A custom implementation of InsetDrawable with some overrides to handle padding and size.
 */

public class ZeroPaddingInsetDrawable extends InsetDrawable {
    public ZeroPaddingInsetDrawable(InsetOwner owner, Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
    
    @Override
    public final boolean getPadding(Rect rect) { 
    	return false; 
    }

    @Override
    public final int getMinimumHeight() { 
    	return -1; 
    }

    @Override
    public final int getMinimumWidth() { 
    	return -1; 
    }
}
