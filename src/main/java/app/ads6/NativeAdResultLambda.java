package app.ads6;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import adcache.CachedAd;
import app.ads.AdHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The result of one native ad load, handled in the loader's scope: a loaded ad becomes the shared
 * cached ad and the loader's current ad (useCache), or joins the loader's pending ads (preloading);
 * then the load step goes on with the result.
 */
public final class NativeAdResultLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean loaded;
    public final boolean useCache;
    public final AdLoader2 loader;
    public final NativeAd ad;
    public final long requestedAt;
    public final RetryStep next;

    public NativeAdResultLambda(boolean loaded, boolean useCache, AdLoader2 loader, NativeAd ad, long requestedAt, RetryStep next, Continuation<? super Unit> continuation) {
        this.loaded = loaded;
        this.useCache = useCache;
        this.loader = loader;
        this.ad = ad;
        this.requestedAt = requestedAt;
        this.next = next;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (loaded && ad != null) {
            if (useCache) {
                AdHolder.cachedAd = new CachedAd(ad, requestedAt);
                loader.cache.setValue(ad);
            } else {
                ArrayList<Object> pendingAds = new ArrayList<>((ArrayList<?>) loader.pending.getValue());
                pendingAds.add(ad);
                loader.pending.setValue(pendingAds);
            }
        }
        next.invoke(loaded && ad != null);
        return Unit.INSTANCE;
    }
}
