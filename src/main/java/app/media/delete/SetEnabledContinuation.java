/*
 * Runs a coroutine body that never suspends and calls the stored one-argument callback with true
 * if one was given.
 */
package app.media.delete;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import app.callback2.OneArgFunction;
import app.callback2.TwoArgFunction;

import kotlin.ResultKt;

public final class SetEnabledContinuation extends SuspendLambda implements TwoArgFunction
{
    public final OneArgFunction callback;

    public SetEnabledContinuation(OneArgFunction callback, Continuation completion) {
        super(2,completion);
        this.callback = callback;
    }

    /**
     * The copy keeps the same callback; only the completion changes.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetEnabledContinuation(callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetEnabledContinuation) create((CoroutineScope) obj, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is rethrown here; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        OneArgFunction callback = this.callback;
        // With a null callback nothing is called and the body just returns Unit.
        if (callback != null) {
            callback.invoke( true);
        }
        return Unit.INSTANCE;
    }

}
