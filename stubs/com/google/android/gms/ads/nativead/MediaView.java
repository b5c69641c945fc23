/*
 * Stand-in for com.google.android.gms.ads.nativead.MediaView of the Google Mobile Ads SDK: an empty
 * frame that a native ad layout can hold.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
