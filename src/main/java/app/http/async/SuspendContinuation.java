package app.http.async;

import kotlin.ResultKt;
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
        // The sign bit marks a resumption. The compiled viewPhotoTemp does not take this class for
        // its own continuation (calling it again would start it afresh with null arguments): it
        // resumes this one only when its request ends, so that result goes on to the completion.
        this.label |= Integer.MIN_VALUE;
        ResultKt.throwOnFailure(result);
        return result;
    }
}
