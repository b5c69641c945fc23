/*
 * Defers a call on an Oa instance until invoke runs, and returns whatever that call yields.
 */
package app.dispatch6;

import app.callback2.NoArgFunction;
import com.inmobi.media.Oa;

// Lazy value provider; selector picks which Oa.a overload is called.
public final class LogFinalizerSupplier implements NoArgFunction {
    public final int selector;
    public final Oa target;

    public LogFinalizerSupplier(Oa oa, int selector) {
        this.selector = selector;
        this.target = oa;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Oa oa = this.target;
        // Selector 0 passes the fixed tag "IncompleteLogFinalizer" to the two-argument overload.
        // Any other value uses the single-argument overload.
        switch (selector) {
            case 0:
                return Oa.a(oa, "IncompleteLogFinalizer");
            default:
                return Oa.a(oa);
        }
    }
}
