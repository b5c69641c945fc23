package app.ui.callbacks;

import app.callback2.OneArgFunction;
import kotlin.jvm.functions.Function0;

/** Holder of the step functions that the album loader names through it. */
public final class exporter {
    private exporter() {
    }

    /**
     * Kind 1, the only one: the next-element step of a generated sequence, which ignores the
     * previous element and asks supplier again (the album loader's next cursor row).
     */
    public static final class CursorReader implements OneArgFunction {
        public final Function0 supplier;
        public final int kind;

        public CursorReader(Function0 supplier, int kind) {
            this.supplier = supplier;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object previous) {
            return supplier.invoke();
        }
    }
}
