/*
 * Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventAdapter of the Google
 * Mobile Ads SDK, which no registry serves: the adapter of a custom event. The app has no custom
 * events; nothing is loaded through it.
 */
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
