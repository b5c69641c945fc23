package app.http.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PhotoTempClient owner;

    public RequestContinuation(PhotoTempClient owner, Continuation completion) {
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
