/*
 * Reports itself as focused whenever ellipsize is marquee, so the marquee can scroll without this
 * view holding real focus.
 */
package com.core.base.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class VTextView extends androidx.appcompat.widget.AppCompatTextView{
    public VTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean isFocused() {
        // Marquee text reports itself as focused
        return getEllipsize() == TextUtils.TruncateAt.MARQUEE || super.isFocused();
    }
}
