/*
 * Adds per-load state to the base native listener. On failure it stops the load's trace and tells
 * the result callback false with no ad. On close it can start a fresh load of the same unit
 * through NativeAdLoader, then runs an optional close callback. The fields hold the arguments from
 * loadNativeAd, so a reload repeats the same unit, options and callback.
 */
package app.ads8;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.perf.metrics.Trace;
import app.callback2.NoArgFunction;
import app.callback2.TwoArgFunction;

public final class NativeAdLoadListener extends BaseNativeAdListener {
    /**
     * Holds the same value as the base class's adUnitId, which it hides.
     */
    public final String adUnitId;
    public final Trace trace;
    public final TwoArgFunction resultCallback;
    public final boolean preload;
    public final NativeAdLoader preloader;
    public final NativeAdOptions adOptions;
    public final NoArgFunction closeCallback;

    public NativeAdLoadListener(String adUnitId, Trace trace, TwoArgFunction resultCallback, boolean preload, NativeAdLoader preloader, NativeAdOptions adOptions, NoArgFunction closeCallback) {
        super(adUnitId);
        this.adUnitId = adUnitId;
        this.trace = trace;
        this.resultCallback = resultCallback;
        this.preload = preload;
        this.preloader = preloader;
        this.adOptions = adOptions;
        this.closeCallback = closeCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Calling super first keeps the failure analytics event.
        super.onAdFailedToLoad(adError);
        trace.stop();
        try {
            // Any exception from the callback is swallowed, so the failure path still finishes
            // normally.
            if (resultCallback != null) resultCallback.invoke(false, null);
        } catch (Exception ignored) {
        }
    }

    // Reloads the ad when preloading is on, then runs closeCallback.
    @Override
    public final void onAdClosed() {
        // Passing flag 16 drops the sixth argument, so the reloaded ad's listener has no close
        // callback. Preload stays true, so every later close reloads again.
        if (preload) NativeAdLoader.loadNativeAd(preloader, adUnitId, adOptions, preload, resultCallback, null, 16);
        if(closeCallback != null)closeCallback.invoke();
    }

}
