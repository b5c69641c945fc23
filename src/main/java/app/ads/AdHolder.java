package app.ads;

import adcache.CachedAd;

/**
 * The native ad the screens share: the last one loaded for reuse, or null.
 */
public final class AdHolder {
    public static CachedAd cachedAd;

    private AdHolder() {
    }
}
