/*
 * Wraps the caller's optional completion callback so that, when the ad unit walk ends, that
 * callback runs first and the manager's loading flag is then cleared, which allows later requests.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.ads.admob;

import kotlin.Unit;
import unnamed.LambdaBase;
import unnamed.NoArgCallback;

public final class DismissCallbackWrapper extends LambdaBase implements NoArgCallback {
    public final NoArgCallback onComplete;
    public final AppOpenManager manager;

    public DismissCallbackWrapper(NoArgCallback onComplete, AppOpenManager appOpenManager) {
        super(0);
        this.onComplete = onComplete;
        this.manager = appOpenManager;
    }

    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

    public final void runCallback() {
        NoArgCallback callback = this.onComplete;
        if (callback != null) {
            callback.invoke();
        }
        // This runs after the caller's callback, so inside that callback isLoadingAd still reads
        // true.
        AppOpenManager.access$setLoadingAd$p(this.manager, false);
    }
}
