package listeners;

import adcache.CachedAd;
import app.callback2.NoArgFunction;
import kotlin.Unit;

/**
 * Runs when a native ad loaded for a screen closes: a reused cached ad counts as shown from then
 * on, so the next screen loads a fresh one.
 */
public final class toolbarClickListener implements NoArgFunction {
    public final boolean useCache;
    public final CachedAd cachedAd;

    public toolbarClickListener(boolean useCache, CachedAd cachedAd) {
        this.useCache = useCache;
        this.cachedAd = cachedAd;
    }

    @Override
    public final Object invoke() {
        if (useCache && cachedAd != null) {
            cachedAd.shown = true;
        }
        return Unit.INSTANCE;
    }
}
