/*
 * Coroutine body taking two arguments that reports completion to a DeleteActivity by calling its
 * bindingFactory2 callback with true. invoke builds a fresh copy bound to the same activity
 * through create, then runs invokeSuspend once with Unit, and the body finishes without
 * suspending.
 */
package app.media.delete;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import androidx.viewbinding.ViewBinding;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.callback2.TwoArgFunction;

import com.dralatro.ui.base.activity.DeleteActivity;

public final class ShowCompletionContinuation extends SuspendLambda implements TwoArgFunction {
    public final DeleteActivity<ViewBinding> activity;

    public ShowCompletionContinuation(DeleteActivity<ViewBinding> deleteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deleteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowCompletionContinuation(this.activity, continuation);
    }

    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object scope, Object continuation) {
        // scope is cast to CoroutineScope, so an argument of any other type throws
        // ClassCastException before the body runs.
        return ((ShowCompletionContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so the callback is reached only on
        // success.
        ResultKt.throwOnFailure(obj);
        // Tell the activity's callback that the work has completed.
        Function1 bindingFactory2 = this.activity.bindingFactory2;
        // A null callback is skipped silently, and the body still returns Unit.
        if (bindingFactory2 != null) {
            bindingFactory2.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
