/*
 * Coroutine body that runs against an HVideoFragment. On its first run for that fragment it sets
 * the fragment's resumed flag and launches loadCategories in the fragment's own scope. Every run,
 * including the first, then calls refreshBanner. create builds a fresh instance bound to the same
 * fragment, and invoke runs that instance immediately.
 */
package app.home.category;

import kotlin.Unit;
import app.common.UnitResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.callback2.TwoArgFunction;
import app.core2.CoroutineBuilders;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ResumeLoadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final HVideoFragment host;

    public ResumeLoadCoroutine(HVideoFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.host = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumeLoadCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows the failure if the resume value carries one, before any fragment state is
        // touched.
        ResultKt.throwOnFailure(obj);
        HVideoFragment hVideoFragment = this.host;

        // the loading coroutine is started only once per fragment
        if (!hVideoFragment.resumed) {
            hVideoFragment.resumed = true;
            // A mask of 3 makes launch use its default values for the two null arguments, the
            // context and the start mode.
            CoroutineBuilders.launch$default(CoroutineBuilders.getScope(hVideoFragment), null, null, (scope, continuation) -> hVideoFragment.loadCategories(continuation), 3);

        }

        hVideoFragment. refreshBanner();
        return UnitResult.UNIT;

    }
}
