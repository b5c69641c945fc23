/*
 * Turns a native ad load result, given as a success flag and a NativeAd, into a
 * NativeAdResultLambda coroutine. The coroutine is launched in the loader's ViewModel scope, with
 * the refresh flag, delay and retry step that were captured at construction.
 */
package app.ads6;

import androidx.lifecycle.ViewModelKt;
import app.common.UnitResult;
import app.callback2.TwoArgFunction;
import app.core2.CoroutineBuilders;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdCallback implements TwoArgFunction {
    public final AdLoader2 activity;
    public final boolean isRefresh;
    public final long delayMillis;
    public final RetryStep dispatcherScope;

    public NativeAdCallback(AdLoader2 adLoader2, boolean isRefresh, long delayMillis, RetryStep retryStep) {
        this.activity = adLoader2;
        this.isRefresh = isRefresh;
        this.delayMillis = delayMillis;
        this.dispatcherScope = retryStep;
    }

    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Boolean first argument throws here, before anything is launched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        NativeAd ad = (NativeAd) obj2;
        AdLoader2 activity = this.activity;
        // The mask 3 makes launch use its defaults for the two null arguments, context and start;
        // invoke returns without waiting for the coroutine.
        CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(activity), null, null, new NativeAdResultLambda(booleanValue, isRefresh, activity, ad, delayMillis, dispatcherScope, null), 3);
        return UnitResult.INSTANCE;
    }
}
