/*
 * Holds a Supplier descriptor that must be non-null. A static initializer builds one
 * PrivateConstructorToken through its public constructor.
 */
package app.bundle;

import extension.callback.Supplier;
import runtime.ConstructorMarker;

public final class SuspendLambda implements AccessMarker {
    public static final int DEFAULT_FLAGS = 0;
    public final Supplier descriptor;

    static {
        new SuspendLambda.PrivateConstructorToken(null);
    }

    public SuspendLambda(Supplier descriptor) {
        // Calling getClass() throws NullPointerException on a null descriptor before it is stored.
        descriptor.getClass();
        this.descriptor = descriptor;
    }

    public static final class PrivateConstructorToken {
        public PrivateConstructorToken(ConstructorMarker marker) {
            this();
        }

        private PrivateConstructorToken() {
        }
    }
}
