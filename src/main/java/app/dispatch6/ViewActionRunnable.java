/*
 * Stores the arguments for a call to N0.a as a Runnable so that run() can forward them later.
 */
package app.dispatch6;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.oj;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final N0 target;
    /**
     * Typed as KeyEvent.Callback because View and Activity both implement it; run casts it to
     * whichever type the kind expects.
     */
    public final KeyEvent.Callback view;
    public final long delay;
    public final boolean immediate;
    public final oj listener;

    public ViewActionRunnable(N0 n0, KeyEvent.Callback callback, long j, boolean z, oj ojVar, int i) {
        this.kind = i;
        this.target = n0;
        this.view = callback;
        this.delay = j;
        this.immediate = z;
        this.listener = ojVar;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                N0.a(this.target, (View) this.view, this.delay, this.immediate, this.listener);
                return;
            // Any kind other than 0 casts view to Activity, so a View stored with such a kind
            // throws ClassCastException here.
            default:
                N0.a(this.target, (Activity) this.view, this.delay, this.immediate, this.listener);
                return;
        }
    }
}
