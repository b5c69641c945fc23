package app.http.async;

import coroutines.ContinuationBase;

import continuations.Continuation2;

public final class RequestContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final PhotoTempClient owner;

    public RequestContinuation(PhotoTempClient owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so exportPhotoTemp continues from this continuation's
        // state, not its null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportPhotoTemp(null, null, this);
    }
}
