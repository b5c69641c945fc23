package app.media.delete;

import kotlinx.coroutines.CoroutineScope;

import app.callback2.OneArgFunction;
import app.callback2.TwoArgFunction;

import intrinsics.IntrinsicsHolder;

import kotlin.ResultKt;
import results.UnitResult;

public final class SetEnabledContinuation extends coroutineimpl.SuspendLambda implements TwoArgFunction
{
    public final OneArgFunction callback;

    public SetEnabledContinuation(OneArgFunction callback, continuation.Continuation2 completion) {
        super(2,completion);
        this.callback = callback;
    }

    @Override
    public final continuation.Continuation2 create(Object obj, continuation.Continuation2 completion) {
        return new SetEnabledContinuation(callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each call builds a fresh instance through create, so no state carries over between runs.
        return ((SetEnabledContinuation) create((CoroutineScope) obj, (continuation.Continuation2) completion))
                .invokeSuspend(UnitResult.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsHolder suspended = IntrinsicsHolder.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the callback runs.
        ResultKt.throwOnFailure(obj);
        OneArgFunction callback = this.callback;
        // A null callback is skipped, and the result is Unit either way.
        if (callback != null) {
            callback.invoke( true);
        }
        return UnitResult.UNIT;
    }

}
