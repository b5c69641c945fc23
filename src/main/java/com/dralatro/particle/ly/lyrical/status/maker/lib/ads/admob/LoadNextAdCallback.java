/*
 * Handles the result of one attempt in the ad unit walk. It stops that attempt's trace, then ends
 * the walk through onComplete on success, or asks the manager to try the next index on failure.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.ads.admob;

import kotlin.Unit;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import unnamed.LambdaBase;
import unnamed.NoArgCallback;
import unnamed.SingleArgCallback;

public final class LoadNextAdCallback extends LambdaBase implements SingleArgCallback {
    public final Trace trace;
    public final NoArgCallback onComplete;
    public final AppOpenManager manager;
    public final ArrayList adUnitIds;
    public final int index;

    public LoadNextAdCallback(Trace trace, NoArgCallback onComplete, AppOpenManager appOpenManager, ArrayList adUnitIds, int index) {
        super(1);
        this.trace = trace;
        this.onComplete = onComplete;
        this.manager = appOpenManager;
        this.adUnitIds = adUnitIds;
        this.index = index;
    }

    public final void handleResult(boolean loaded) {
        this.trace.stop();
        if (loaded) {
            NoArgCallback callback = this.onComplete;
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        // With ids [a, b] and a failing at index 0, this loads b at index 1. If b also fails,
        // index 2 ends the walk and onComplete runs there.
        AppOpenManager.access$loadAdAt(this.manager, this.adUnitIds, this.index + 1, this.onComplete);
    }

    @Override
    public Object invoke(Object result) {
        // A non-Boolean result would throw ClassCastException here.
        handleResult(((Boolean) result).booleanValue());
        return Unit.INSTANCE;
    }
}
