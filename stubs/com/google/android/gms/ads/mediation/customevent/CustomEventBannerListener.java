/*
 * Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener of the
 * Google Mobile Ads SDK, which no registry serves: the listener of a custom event (none is ever
 * loaded).
 */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
