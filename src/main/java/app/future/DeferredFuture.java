/*
 * Provides a future completed from outside via set, setException or setFuture, each racing by
 * compareAndSet against the empty state so only the first completion wins and returns true.
 * setFuture may instead install a placeholder that a listener on the source future resolves later.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class DeferredFuture extends AbstractFuture {

    private DeferredFuture() {}

    public static DeferredFuture create() {
        return new DeferredFuture();
    }

    public final boolean set(Object value) {
        // Null results become NULL_VALUE, keeping null free to mean not yet completed.
        Object valueToSet = value == null ? NULL_VALUE : value;
        if (atomicHelper.compareAndSet(this, null, valueToSet)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setException(Throwable throwable) {
        Object valueToSet = new Failure(Objects.requireNonNull(throwable));
        if (atomicHelper.compareAndSet(this, null, valueToSet)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(ListenableFuture future) {
        // Throws NullPointerException for a null future before any state changes.
        future.getClass();
        Object localValue = value;
        if (localValue == null) {
            if (future.isDone()) {
                Object value = getFutureValue(future);
                if (atomicHelper.compareAndSet(this, null, value)) {
                    complete(this);
                    return true;
                }
                return false;
            }
            // Source still running: publish a placeholder first, then register it as a listener on
            // the source.
            SetFuture valueToSet = new SetFuture(this, future);
            if (atomicHelper.compareAndSet(this, null, valueToSet)) {

                try {
                    future.addListener(valueToSet, DirectExecutor.INSTANCE);
                } catch (Throwable t) {

                    Failure failure;
                    try {
                        failure = new Failure(t);
                    } catch (Throwable oomMostLikely) {
                        failure = Failure.FALLBACK_INSTANCE;
                    }

                    // Registration threw, so replace the placeholder with the failure, but only if
                    // nothing replaced it meanwhile.
                    atomicHelper.compareAndSet(this, valueToSet, failure);
                }
                return true;
            }
            // Lost the race; re-read so the cancellation check sees the winning state.
            localValue = value;
        }
        if (localValue instanceof Cancellation) {

            // A cancelled target passes cancellation, with its interrupt flag, on to the source.
            future.cancel(((Cancellation) localValue).wasInterrupted);
        }
        return false;
    }
}
