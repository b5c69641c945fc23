/*
 * Continues an interstitial load chain from a Boolean load result. True runs the shared onRetry
 * action; false calls AdManager.loadInterstitialAd with attempt plus one and the same activity, id
 * list and onRetry, so each failure asks for the next attempt with a fresh callback. Both paths
 * return UnitResult.INSTANCE.
 */
package app.ads8;

import app.common.UnitResult;
import app.callback2.OneArgFunction;
import app.dispatch6.GuardedCallable;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

public final class AdLoadRetryCallback implements OneArgFunction {
    public final GuardedCallable onRetry;

    public final int attempt;
    public final ArrayList adIds;
    public final BaseActivity activity;

    public AdLoadRetryCallback(int attempt, BaseActivity activity, ArrayList adIds, GuardedCallable onRetry) {
        this.onRetry = onRetry;
        this.adIds = adIds;
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here before either branch runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        GuardedCallable onRetry = this.onRetry;
        if (booleanValue) {
            AdManager adManager = AdManager.instance;
            onRetry.invoke();
        } else {
            // Not loaded: move on to the next ad id
            AdManager adManager = AdManager.instance;
            // For example, if attempt 2 fails, the next load is asked for attempt 3.
            int nextAttempt = this.attempt + 1;
            adManager.getClass();
            AdManager.loadInterstitialAd(nextAttempt, this.activity, this.adIds, onRetry);
        }
        return UnitResult.INSTANCE;
    }
}
