/*
 * Captures a yq loader, an fk request, an Mj listener and an Ej callback so that a call into Lj
 * can run later on whichever thread executes the task. All four values are fixed at construction
 * and are passed in the same order to either branch.
 */
package app.dispatch6;

import com.inmobi.media.Ej;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;
import com.inmobi.media.fk;
import com.inmobi.media.yq;

// Runnable whose selector picks which static call on Lj it forwards to.
public final class LoaderTask implements Runnable {
    public final int selector;
    public final Ej callback;
    public final Mj listener;
    public final yq loader;
    public final fk request;

    public LoaderTask(yq loader, fk request, Mj listener, Ej callback, int selector) {
        this.selector = selector;
        this.loader = loader;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Ej callback = this.callback;
        Mj listener = this.listener;
        fk request = this.request;
        yq loader = this.loader;
        // Only selector 0 runs Lj.b. Any other value, not just 1, runs Lj.a with the same four
        // arguments.
        switch (selector) {
            case 0:
                Lj.b(loader, request, listener, callback);
                return;
            default:
                Lj.a(loader, request, listener, callback);
                return;
        }
    }
}
