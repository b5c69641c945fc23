package app.http.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PhotoTempClient owner;

    public SuspendContinuation(PhotoTempClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so viewPhotoTemp continues from this continuation's
        // state, not its null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.viewPhotoTemp(null, null, this);
    }
}
