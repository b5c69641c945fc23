package app.http.async;

import coroutines.ContinuationBase;

import continuations.Continuation2;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final PhotoTempClient owner;

    public SuspendContinuation(PhotoTempClient owner, Continuation2 completion) {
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
