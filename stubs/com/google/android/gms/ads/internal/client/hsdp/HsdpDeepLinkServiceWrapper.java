/*
 * Stand-in for com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper of the
 * Google Mobile Ads SDK, which no registry serves: the deep-link service the callback forwarders
 * belong to. Nothing of it is called.
 */
package com.google.android.gms.ads.internal.client.hsdp;

public final class HsdpDeepLinkServiceWrapper {
}
