/*
 * Runs a coroutine body with no suspension point that calls the activity's bindingFactory2
 * callback with false when that callback is set.
 */
package app.media.delete;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import app.callback2.TwoArgFunction;

import com.dralatro.ui.base.activity.DeleteActivity;

import kotlin.ResultKt;

import androidx.viewbinding.ViewBinding;

public final class ClearEnabledContinuation extends SuspendLambda implements TwoArgFunction
{
    public final DeleteActivity activity;

    public ClearEnabledContinuation(DeleteActivity<ViewBinding> deleteActivity, Continuation completion) {
        super(2,completion);
        this.activity = deleteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearEnabledContinuation(activity, completion);
    }

    /**
     * Each call builds a fresh instance bound to the same activity, then runs its body at once
     * with Unit as the resumed value.
     */
    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((ClearEnabledContinuation) create((CoroutineScope) obj, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the callback is touched.
        ResultKt.throwOnFailure(obj);
        Function1 callback = activity.bindingFactory2;
        // A null callback is skipped, so the body then does nothing and still returns Unit.
        if (callback != null) {
            callback.invoke( false);
        }
        return Unit.INSTANCE;
    }

}
