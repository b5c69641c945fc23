/*
 * Coroutine body that reports failure by calling an optional one-argument callback with
 * Boolean.FALSE. Each run gets a new instance from create carrying the same callback. invoke
 * ignores the scope and starts the body with Unit, and the body returns Unit whether or not a
 * callback was set.
 */
package app.media.delete;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.callback2.OneArgFunction;
import app.callback2.TwoArgFunction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class FalseCallbackContinuation extends SuspendLambda implements TwoArgFunction {
    public final OneArgFunction callback;

    public FalseCallbackContinuation(OneArgFunction oneArgFunction, Continuation continuation) {
        super(2, continuation);
        this.callback = oneArgFunction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FalseCallbackContinuation(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((FalseCallbackContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OneArgFunction oneArgFunction = this.callback;
        // A null callback is allowed: nothing is reported, but the body still completes with Unit.
        if (oneArgFunction != null) {
            oneArgFunction.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
