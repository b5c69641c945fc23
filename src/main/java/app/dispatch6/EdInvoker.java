/*
 * Defers one of two static calls on a stored target behind a no-argument callback. The selector,
 * fixed at construction, picks which call runs.
 */
package app.dispatch6;

import com.inmobi.media.Ed;

import app.callback2.NoArgFunction;

public final class EdInvoker implements NoArgFunction {

    public final int selector;
    public final Ed target;

    public EdInvoker(Ed invoker, int selector) {
        this.selector = selector;
        this.target = invoker;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Ed.b(this.target);
            // Any selector other than 0, negatives included, lands here.
            default:
                return Ed.a(this.target);
        }
    }
}
