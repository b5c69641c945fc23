/*
 * Handles the Boolean outcome of one app-open ad load attempt from the ad unit list. It stops the
 * performance trace, then runs the dispatch task on success. On failure it hands the same list and
 * task back to AppOpenAdManager.loadAdAt with the next index, so a later success still reaches the
 * task.
 */
package app.ads8;

import CommonValues.UnitResult;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import app.callback2.FunctionProvider;
import app.dispatch3.DispatchTask;

public final class AdLoadRetry implements FunctionProvider.OneArgFunction {

    public final Trace trace;

   public final DispatchTask callback;

    public final AppOpenAdManager loader;

   public final ArrayList adUnitIds;

    public final int attempt;

    public AdLoadRetry(
            Trace trace,
            DispatchTask dispatchTask,
            AppOpenAdManager appOpenAd, ArrayList arrayList, int retry
    ) {
        this.trace = trace;
        this.callback = dispatchTask;
        this.loader = appOpenAd;
        this.adUnitIds = arrayList;
        this.attempt = retry;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean bool = ((Boolean) obj).booleanValue();
        trace.stop();

        DispatchTask dispatchTask = callback;
        if (bool) {
            dispatchTask.invoke();
        } else {
            // Attempt 0 failing requests index 1.
            int i = attempt + 1;
            loader.loadAdAt(adUnitIds, i, dispatchTask);
        }
        return UnitResult.INSTANCE;
    }

}
