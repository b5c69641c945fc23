/*
 * Kotlin suspend lambda of two arguments that takes a String value and completes with Unit without
 * ever suspending. Its invoke method builds a fresh instance through create, which holds the first
 * argument, and then runs invokeSuspend on that instance at once.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.callback2.TwoArgFunction;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StringSuspendLambda extends SuspendLambda implements TwoArgFunction {

    public Object result;

    public StringSuspendLambda(Continuation continuation) {
        // Arity 2 matches the two invoke arguments: the value and the completion continuation.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StringSuspendLambda lambda = new StringSuspendLambda(completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StringSuspendLambda) create((String) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if resumed with a failed result, before the stored value is read.
        ResultKt.throwOnFailure($result);

        String text = (String) result;

        return Unit.INSTANCE;
    }
}
