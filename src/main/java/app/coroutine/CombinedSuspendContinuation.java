package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries ActivityHost.execute state across suspensions: the value it was resumed with and the
 * label.
 */
public final class CombinedSuspendContinuation extends ContinuationImpl {

    public final ActivityHost owner;
    public Object result;
    public int label;

    public CombinedSuspendContinuation(ActivityHost owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit so the suspend call knows it is being resumed.
        label |= Integer.MIN_VALUE;
        // Re-enters execute with this object as the continuation, passing null as the first
        // argument.
        return owner.execute(null, this);
    }
}
