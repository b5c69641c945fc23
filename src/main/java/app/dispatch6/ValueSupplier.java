package app.dispatch6;

import app.callback2.NoArgFunction;
import com.inmobi.media.V;

// Lazy value provider; selector picks which static call on V is made.
public final class ValueSupplier implements NoArgFunction {
    public final int selector;
    public final V target;

    public ValueSupplier(V v, int selector) {
        this.selector = selector;
        this.target = v;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        V v = this.target;
        // Only selector 0 calls V.c. Every other value, not just 1, calls V.b.
        switch (selector) {
            case 0:
                return V.c(v);
            default:
                return V.b(v);
        }
    }
}
