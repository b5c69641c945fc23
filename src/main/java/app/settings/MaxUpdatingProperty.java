/*
 * Kotlin property reference bound to one UpdatingSettings instance that reads and writes its
 * maxUpdating field directly; the descriptor's trailing Z marks a boolean getter.
 */
package app.settings;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class MaxUpdatingProperty extends MutablePropertyReference0Impl {
    public MaxUpdatingProperty(final UpdatingSettings updatingSettings) {
        super(updatingSettings, UpdatingSettings.class, "maxUpdating", "getMaxUpdating()Z", 0);
    }

    @Override
    public final Object get() {
        return ((UpdatingSettings) this.receiver).maxUpdating;
    }

    /**
     * The cast means any value that is not a Boolean fails with ClassCastException.
     */
    @Override
    public final void set(final Object obj) {
        ((UpdatingSettings) this.receiver).maxUpdating = (Boolean) obj;
    }
}
