/*
 * Coroutine body that calls the editor's showTextOverlay with an empty string and false. create
 * builds a fresh copy bound to the same activity and the new continuation, and invoke runs that
 * copy's invokeSuspend at once. The body has no suspension point, so it returns Unit in a single
 * step.
 */
package app.poster.editor;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class ClearTextSuspendLambda extends SuspendLambda implements FunctionProvider.TwoArgFunction {
    public final PosterEditorActivity activity;

    public ClearTextSuspendLambda(PosterEditorActivity posterEditorActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = posterEditorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearTextSuspendLambda(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearTextSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception if the coroutine is resumed with a failed result, so in
        // that case showTextOverlay is never called.
        ResultKt.throwOnFailure(obj);
        PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
        this.activity.showTextOverlay("", false);
        return Unit.INSTANCE;
    }
}
