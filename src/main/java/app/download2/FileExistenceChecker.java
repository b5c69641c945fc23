/*
 * Coroutine body that finishes a photo save once a download step is done. It checks that the file
 * is on disk, then either passes it with the overwrite flag to the host's savePhoto or shows an
 * error toast on the host's activity. It then dismisses the host's progress dialog. create binds
 * the captured values to a new continuation, and invoke runs that copy straight to invokeSuspend,
 * which never suspends.
 */
package app.download2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.activity.DialogHelper;

import app.callback2.TwoArgFunction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import app.connectivity.UiHelpersKt;

/**
 * Saves the file if it exists, otherwise shows an error, and then dismisses the progress dialog.
 */
public final class FileExistenceChecker extends SuspendLambda implements TwoArgFunction {
    public final File file;
    public final PhotoSaver host;
    public final boolean overwrite;
    public final boolean notifyUser;
    public final boolean verbose;

    /**
     * The arity 2 passed to super matches invoke's two arguments, the scope and the continuation.
     */
    public FileExistenceChecker(File file2, PhotoSaver photoSaver, boolean z, boolean z2, boolean z3, Continuation continuation2) {
        super(2, continuation2);
        this.file = file2;
        this.host = photoSaver;
        this.overwrite = z;
        this.notifyUser = z2;
        this.verbose = z3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FileExistenceChecker(this.file, this.host, this.overwrite, this.notifyUser, this.verbose, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileExistenceChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so neither branch below runs.
        ResultKt.throwOnFailure(obj);
        if (this.file.exists()) {
            this.host.savePhoto(this.file, this.overwrite);
        } else {
            UiHelpersKt.showToastRes(this.host.activity, R.string.somthing_went_wrong_restart_ta);
        }
        // Runs after both branches; the null check covers a host whose downloader was cleared, as
        // TempFileCleaner does when it cancels.
        DialogHelper dialogHelper = this.host.downloader;
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        return Unit.INSTANCE;
    }
}
