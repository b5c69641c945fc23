/*
 * Prepares a photo template inside a coroutine. If a saved version file exists and its text
 * differs from the template's updatedAt after both are normalized, the cached template directory
 * is wiped and recreated. If the target file already exists, it is opened through
 * FileCacheJobKt.cacheAndOpen on the saver's scheduler. Otherwise a DownloadTarget and a
 * DownloadCallback are added to the queue, the queue is started if it is idle, and a
 * download-start analytics event is logged. invoke calls create, which copies every captured field
 * into a fresh instance, and then runs invokeSuspend on that copy.
 */
package app.download2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.ads4.VideoDownloadQueue;

import analytics.ShareAnalytics;

import kotlinx.coroutines.CoroutineScope;

import app.callback2.TwoArgFunction;

import app.connectivity.UiHelpersKt;


import app.core2.CoroutineBuilders;

import download.DownloadTarget;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;


import app.photo.PhotoTemplateInfoItem;



import app.text2.StringUtils2;

import app.text2.LayerNameMatcher;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import java.io.File;

public final class SetupCoroutine extends SuspendLambda implements TwoArgFunction {
    public final File $persistentDir;
    public final PhotoTemplateInfoItem $result;
    public final File $tempVersionFile;
    public final File $updatedVersionFile;
    public final VideoDownloadQueue $photoDir;
    public final PhotoSaver $onDownloadComplete;

    public SetupCoroutine(
            File persistentDir,
            PhotoTemplateInfoItem result,
            File tempVersionFile,
            File updatedVersionFile,
            VideoDownloadQueue photoDir,
            PhotoSaver onDownloadComplete,
            Continuation continuation
    ) {
        // Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
        super(2, continuation);
        $persistentDir = persistentDir;
        $result = result;
        $tempVersionFile = tempVersionFile;
        $updatedVersionFile = updatedVersionFile;
        $photoDir = photoDir;
        $onDownloadComplete = onDownloadComplete;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation
    ) {
        SetupCoroutine setupCoroutine = new SetupCoroutine(
                $persistentDir,
                $result,
                $tempVersionFile,
                $updatedVersionFile,
                $photoDir,
                $onDownloadComplete,
                continuation
        );
        return setupCoroutine;
    }

    @Override
    public final Object invoke(
            Object obj,
            Object obj2
    ) {
        // Each call builds a new instance, so the captured fields are shared but no coroutine
        // state carries over between runs.
        return ((SetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the incoming result before file work begins.
        ResultKt.throwOnFailure(obj);
        if ($persistentDir.exists()) {
            String savedVersion = UiHelpersKt.readFileText($persistentDir);
            // Clear the cached template when the saved version differs from the current one
            if (savedVersion.length() > 0
                    && !StringUtils2.isEqual(
                    LayerNameMatcher.normalize(savedVersion).toString(),
                    LayerNameMatcher.normalize($result.getUpdatedAt()).toString()
            )) {
                // For example, saved text "v1" against updatedAt "v2" wipes the directory, while
                // values that match after normalizing keep it. An empty saved file never clears
                // the cache.
                File file = $tempVersionFile;
                kotlin.io.FilesKt.deleteRecursively(file);
                // Recreating the folder after the recursive delete leaves an empty directory in
                // place, not a missing one.
                file.mkdirs();
            }
        }
        // An existing file counts as already downloaded, so no new download is queued.
        if ($updatedVersionFile.exists()) {
            CoroutineScope scope = $onDownloadComplete.scheduler;
            CoroutineBuilders.launch(
                    scope,
                    null,
                    null,
                    (scope2, continuation) -> FileCacheJobKt.cacheAndOpen(
                            $persistentDir,
                            $result,
                            $onDownloadComplete,
                            $updatedVersionFile,
                            continuation
                    ),
                    3
            );
        } else {
            String path = $result.resolvePath();
            DownloadTarget downloadTask = new DownloadTarget(path, $updatedVersionFile, $result);
            // The target is queued and its listener registered before processing can start, so the
            // callback is attached before work on this target can begin here.
            $photoDir.queue.add(downloadTask);
            DownloadCallback callback = new DownloadCallback(
                    $result,
                    $onDownloadComplete, $updatedVersionFile, $persistentDir
            );
            $photoDir.listeners.add(callback);
            // processNext is called only when the queue is not busy.
            if (!$photoDir.busy) {
                $photoDir.processNext();
            }
            ShareAnalytics analytics = ShareAnalytics.INSTANCE;
            String itemId = $result.getId();
            // Only the event and the template id are given; the remaining arguments are null.
            ShareAnalytics.trackEvent$default(
                    analytics,
                    AnalyticsEvent.PHOTO_TEMPLATE_DOWNLOAD_START,
                    itemId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    508
            );
        }
        // Returns at once; the open or download step goes on in the launched coroutine or through
        // the queue.
        return Unit.INSTANCE;
    }
}
