/*
 * Handles the outcome of one ad-load attempt. Given whether the load succeeded, it either reports
 * true to the caller's callback or asks the AdLoader2 to load again from the next index of the
 * remaining ad units. That call passes on the same activity, direction flag and callback. Each
 * failure therefore chains into another attempt with attempt + 1, and any limit on how far the
 * chain runs lies in loadFromIndex.
 */
package app.ads6;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.callback2.OneArgFunction;

public final class RetryStep implements Function1 {
    public final OneArgFunction callback;
    public final AdLoader2 $nextBatchHelper;
    public final ArrayList $remainingAdUnits;
    public final BaseActivity act;
    public final int attempt;
    public final boolean isForwardDirection;

    public RetryStep(OneArgFunction oneArgFunction, AdLoader2 adLoader2, ArrayList arrayList, BaseActivity activity, int i, boolean z) {
        this.callback = oneArgFunction;
        this.$nextBatchHelper = adLoader2;
        this.$remainingAdUnits = arrayList;
        this.act = activity;
        this.attempt = i;
        this.isForwardDirection = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed as a Boolean, so a null or non-Boolean value throws here.
        boolean loaded = (Boolean) obj;
        OneArgFunction oneArgFunction = this.callback;
        if (loaded) {
            // On success only true is forwarded, and no further attempt is started.
            oneArgFunction.invoke(true);
        } else {
            // not loaded: try the next index
            this.$nextBatchHelper.loadFromIndex(this.$remainingAdUnits, this.act, this.attempt + 1, this.isForwardDirection, oneArgFunction);
        }
        return Unit.INSTANCE;
    }
}
