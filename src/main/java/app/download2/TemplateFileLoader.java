/*
 * Coroutine body that makes a template file available: when the file already exists it hands it to
 * the PhotoSaver, otherwise it queues a download of the named resource into that file and attaches
 * a FileTaskCallback carrying the same saver, file and flags. create builds a fresh instance bound
 * to a continuation, and invoke runs create and then invokeSuspend once. The body has no
 * suspension point, so it completes synchronously and returns Unit.
 */
package app.download2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.callback2.FunctionProvider;
import app.activity.DialogHelper;
import download.DownloadTarget;
import app.ads4.VideoDownloadQueue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import kotlin.ResultKt;

public final class TemplateFileLoader extends SuspendLambda implements FunctionProvider.TwoArgFunction {
    public final File file;
    public final PhotoSaver saver;
    public final boolean overwrite;
    public final boolean retry;
    public final boolean keepCopy;
    public final VideoDownloadQueue dispatcher;
    public final String resourceName;

    public TemplateFileLoader(File file, PhotoSaver photoSaver, boolean overwrite, boolean retry, boolean keepCopy, VideoDownloadQueue videoDownloadQueue, String resourceName, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.saver = photoSaver;
        this.overwrite = overwrite;
        this.retry = retry;
        this.keepCopy = keepCopy;
        this.dispatcher = videoDownloadQueue;
        this.resourceName = resourceName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        File file = this.file;
        PhotoSaver photoSaver = this.saver;
        boolean overwrite = this.overwrite;
        boolean retry = this.retry;
        boolean keepCopy = this.keepCopy;
        VideoDownloadQueue videoDownloadQueue = this.dispatcher;
        String resourceName = this.resourceName;
        TemplateFileLoader templateFileLoader = new TemplateFileLoader(file, photoSaver, overwrite, retry, keepCopy, videoDownloadQueue, resourceName, continuation);
        return templateFileLoader;
    }

    @Override // app.callback2.FunctionProvider.TwoArgFunction
    public final Object invoke(Object scope, Object continuation) {
        return ((TemplateFileLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any file work starts.
        ResultKt.throwOnFailure(result);
        File file = this.file;
        boolean exists = file.exists();
        PhotoSaver photoSaver = this.saver;
        if (exists) {
            // Only overwrite is used on this path; retry and keepCopy are passed on only through
            // the download callback.
            photoSaver.savePhoto(file, this.overwrite);
        } else {
            DialogHelper dialogHelper = photoSaver.downloader;
            if (dialogHelper != null) {
                // The downloader dialog is optional, and when it is null the download is still
                // queued without it.
                dialogHelper.show();
            }
            String resourceName = this.resourceName;
            DownloadTarget downloadTarget = new DownloadTarget(resourceName, file, null);
            VideoDownloadQueue videoDownloadQueue = this.dispatcher;
            videoDownloadQueue.getClass();
            videoDownloadQueue.queue.add(downloadTarget);
            boolean retry = this.retry;
            boolean keepCopy = this.keepCopy;
            PhotoSaver photoSaver2 = this.saver;
            File file2 = this.file;
            boolean overwrite = this.overwrite;
            FileTaskCallback fileTaskCallback = new FileTaskCallback(photoSaver2, file2, overwrite, retry, keepCopy);
            // The listener is added after the target and before processNext, so it is already
            // registered when processing is started from here.
            videoDownloadQueue.listeners.add(fileTaskCallback);
            // processNext is called only while busy is false; when the queue is busy, this call
            // just leaves the target and listener in its lists.
            if (!videoDownloadQueue.busy) {
                videoDownloadQueue.processNext();
            }
        }
        return Unit.INSTANCE;
    }
}
