/*
 * Runs a group of view animations as one unit. start gives each item the shared start delay and
 * interpolator when they are set, attaches one shared listener, and starts the animator of each
 * view that is still present. The shared listener counts item ends and reports one end to the
 * outer listener once the count equals the item count, then clears started so the chain can run
 * again. It forwards only the first cancel. cancel cancels each item and clears started.
 */
package app.animation.sequence;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.animation.sequence.AnimationListenerAdapter;
import exportTask.DialogHelper;
import app.animation.sequence.ViewAnimationItem;

public class SuspendLambda {

    public final ArrayList<ViewAnimationItem> items = new ArrayList<>();
    public DialogHelper listener;
    public Interpolator interpolator;
    /**
     * -1 means no delay was set, because start applies only values of zero or more, so 0 forces a
     * zero delay.
     */
    public long startDelay = -1L;
    public boolean started;
    public final AnimationListenerAdapter chainListener = new AnimationListenerAdapter() {

        // Counts onEnd calls across all items; with three items, the third end reports to the
        // listener and resets this to 0.
        public int endCount;
        // Set by the first cancel so later cancels are not forwarded, and cleared only when the
        // end count completes.
        public boolean ended = false;

        @Override
        public final void onCancel() {
            if (!ended) {
                ended = true;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }

        // Reports the end only once every item has finished, then resets the state.
        @Override
        public final void onEnd() {
            if (++endCount == items.size()) {
                if (listener != null) {
                    listener.onEnd();
                }
                endCount = 0;
                ended = false;
                started = false;
            }
        }
    };


    public final void start() {
        // Stops a running chain from being restarted or having its listener attached again.
        if (started) return;
        for (ViewAnimationItem item : items) {
            if (startDelay >= 0) {
                item.setStartDelay(startDelay);
            }
            if (interpolator != null) {
                View v = (View) item.view.get();
                if (v != null) {
                    ViewPropertyAnimator anim = v.animate();
                    anim.setInterpolator(interpolator);
                }
            }
            // Ends are counted with or without a listener, so the last end clears started.
            item.setListener(chainListener);
            View v = (View) item.view.get();
            if (v != null) {
                v.animate().start();
            }
        }
        started = true;
    }

    public final void cancel() {
        // Cancelling does nothing unless start has run.
        if (!started) return;
        for (ViewAnimationItem item : items) {
            item.cancel();
        }
        started = false;
    }
}
