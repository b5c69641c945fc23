package app.coroutine;

import app.continuation.Continuation2;
import app.suspend.ContinuationBase;

/**
 * Carries ActivityHost.execute state across suspensions: the value it was resumed with and the
 * label.
 */
public final class CombinedSuspendContinuation extends ContinuationBase {

    public final ActivityHost owner;
    public Object result;
    public int label;

    public CombinedSuspendContinuation(ActivityHost owner, Continuation2 completion) {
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
