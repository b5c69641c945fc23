/*
 * Kotlin property reference bound to one UpdatingSettings instance that reads and writes its
 * minUpdating field directly; the descriptor's trailing Z marks a boolean getter.
 */
package app.settings;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class MinUpdatingProperty extends MutablePropertyReference0Impl {
    public MinUpdatingProperty(final UpdatingSettings updatingSettings) {
        super(updatingSettings, UpdatingSettings.class, "minUpdating", "getMinUpdating()Z", 0);
    }

    @Override
    public final Object get() {
        return ((UpdatingSettings) this.receiver).minUpdating;
    }

    /**
     * The cast means any value that is not a Boolean fails with ClassCastException.
     */
    @Override
    public final void set(final Object obj) {
        ((UpdatingSettings) this.receiver).minUpdating = (Boolean) obj;
    }
}
