package adcache;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad kept for reuse: when it was loaded and whether it has been shown since.
 */
public final class CachedAd {
    public final NativeAd nativeAd;
    public final long loadedAt;
    public boolean shown;

    public CachedAd(NativeAd nativeAd, long loadedAt) {
        this.nativeAd = nativeAd;
        this.loadedAt = loadedAt;
    }
}
