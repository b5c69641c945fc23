/*
 * Stand-in for com.google.android.gms.ads.mediation.MediationNativeListener of the Google Mobile
 * Ads SDK (mediation), which no registry serves: the listener a mediation adapter reports to. No ad
 * is ever filled, so nothing is reported through it.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}
