/*
 * A two-argument coroutine body that dismisses a loading dialog and then loads an element from a
 * file path into a trash container view. The element is tagged with the element type taken from a
 * sticker item. create copies the captured dialog, view, path and item into a fresh instance for
 * each continuation. invoke builds that instance and runs it straight away.
 */
package app.poster.editor;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.dralatro.sticker.container.TrashElementContainerView;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.activity.LoadingDialog;
import app.image.ElementType;
import app.callback2.TwoArgFunction;
import kotlin.ResultKt;
import animation.transform.StickerItem;

public final class TrashElementRestorer extends SuspendLambda implements TwoArgFunction {
    public final LoadingDialog pageStore;

    public final TrashElementContainerView trashView;

    public final String filePath;

    public final StickerItem callback;

    public TrashElementRestorer(LoadingDialog loadingdialog, TrashElementContainerView textcontainerview, String s, StickerItem itemreordercallback, Continuation continuation1)
    {
        // Arity 2 matches invoke, which receives a scope and a continuation.
        super(2, continuation1);
        pageStore = loadingdialog;
        trashView = textcontainerview;
        filePath = s;
        callback = itemreordercallback;
    }

    @Override
	public final Continuation create(Object obj, Continuation continuation1)
    {
        return new TrashElementRestorer(pageStore, trashView, filePath, callback, continuation1);
    }

    @Override
	public final Object invoke(Object obj, Object obj1)
    {
        return ((TrashElementRestorer)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
	public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so nothing is loaded after an error.
        ResultKt.throwOnFailure(obj);
        pageStore.cancel();
        // Put the element back into the trash view with the sticker's element type
        String filePath = this.filePath;
        // Fails with NullPointerException on a null path before the load is attempted.
        filePath.getClass();
        ElementType elementType = callback.getHandles();
        trashView.loadElementFromFile(filePath, true, elementType);
        return Unit.INSTANCE;
    }
}
