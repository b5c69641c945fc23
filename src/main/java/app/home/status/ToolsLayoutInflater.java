/*
 * Coroutine body that fills the host fragment's remoteStub ViewStub with the tools layout. create
 * builds a fresh instance bound to the same host. invoke runs that copy's invokeSuspend at once
 * with Unit, so the work completes without suspending.
 */
package app.home.status;

import CommonValues.UnitResult;
import kotlinx.coroutines.CoroutineScope;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.callback2.TwoArgFunction;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import app.ui.binding.ViewStubBinding;

public final class ToolsLayoutInflater extends SuspendLambda implements TwoArgFunction {

    public ToolsLayoutInflater(HomeStatusFragment host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    public final HomeStatusFragment host;

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ToolsLayoutInflater(host, continuation);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return ((ToolsLayoutInflater) create((CoroutineScope) obj1, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only a failed resume value. The listener is then set before
        // inflate() so that CardStubInflateListener is called for the inflated tools view.
        ResultKt.throwOnFailure(obj);

        ((ViewStubBinding) host.getBinding()).remoteStub.setLayoutResource(R.layout.fragment_tools);
        ((ViewStubBinding) host.getBinding()).remoteStub.setOnInflateListener(new CardStubInflateListener(host));

        // A ViewStub inflates only once, so a later run throws. That exception is swallowed, and
        // the body still returns Unit.
        try {
            ((ViewStubBinding) host.getBinding()).remoteStub.inflate();
        } catch (Exception e) {
            // Inflation failures are ignored.
        }
        return UnitResult.INSTANCE;
    }
}
