/*
 * Adds nothing to AppCompatButton; its three constructors pass straight through, so the button can
 * be built in code or inflated from layout XML.
 */
package com.core.base.lib.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The editor's plain text button. */
public class VButton extends androidx.appcompat.widget.AppCompatButton {
    public VButton(Context context) {
        super(context);
    }

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
