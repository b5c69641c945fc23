/*
 * Stand-in for com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback of the
 * Google Mobile Ads SDK, which no registry serves: the remote callback of a prewarm.
 */
package com.google.android.gms.ads.internal.client.hsdp;

public interface IHsdpPrewarmServiceCallback {
}
