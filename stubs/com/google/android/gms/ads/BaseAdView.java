/*
 * Stand-in for com.google.android.gms.ads.BaseAdView of the Google Mobile Ads SDK, which no
 * registry serves: a banner view and the client behind it (zzek), whose loads report no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzek;

public abstract class BaseAdView extends FrameLayout {
    public final zzek client = new zzek();

    protected BaseAdView(Context context) {
        super(context);
    }
}
