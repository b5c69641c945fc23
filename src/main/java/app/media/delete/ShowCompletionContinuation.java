package app.media.delete;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import app.binding.ScreenBinding;


import app.callback2.ClickAction;
import app.callback2.OneArgFunction;


import app.suspension.SuspendMarker;

import com.dralatro.ui.base.activity.DeleteActivity;

/**
 * Suspend block of arity 2 that reports completion to the activity's callback. It never suspends,
 * so it always finishes in a single run.
 */
public final class ShowCompletionContinuation extends app.lambdas.SuspendBlock implements ClickAction {
    public final DeleteActivity<ScreenBinding> activity;

    public ShowCompletionContinuation(DeleteActivity<ScreenBinding> deleteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deleteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the continuation changes; the scope argument is ignored and the same activity is
        // kept.
        return new ShowCompletionContinuation(this.activity, continuation);
    }

    @Override // app.callback2.ClickAction
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs it at once, resuming with Unit.
        return ((ShowCompletionContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Tell the activity's callback that the work has completed.
        OneArgFunction bindingFactory2 = this.activity.bindingFactory2;
        // With no callback set, nothing is reported, but the block still completes normally.
        if (bindingFactory2 != null) {
            bindingFactory2.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
