/*
 * Handles one download's events for a PhotoSaver. The prepared event deletes the persistent file
 * and closes the saver's progress dialog. The failed event passes its integer to that dialog as
 * progress. Completion hands the stored file, saver and three flags to a FileExistenceChecker
 * launched on the saver's scheduler.
 */
package app.download2;

import kotlinx.coroutines.CoroutineScope;
import app.ads4.DownloadListener;

import app.core2.CoroutineBuilders;

import app.activity.DialogHelper;

import app.activity.DownloadProgressDialog;

import download.DownloadTarget;


import java.io.File;

public final class FileTaskCallback implements DownloadListener {
    public final PhotoSaver $this_run;
    public final File $persistentDir;
    public final boolean $isFirstRun;
    public final boolean $convertToWebp;
    public final boolean $updateOnly;

    public FileTaskCallback(
            PhotoSaver owner,
            File persistentDir, boolean isFirstRun, boolean convertToWebp, boolean updateOnly
    ) {
        $this_run = owner;
        this.$persistentDir = persistentDir;
        $isFirstRun = isFirstRun;
        $convertToWebp = convertToWebp;
        $updateOnly = updateOnly;
    }

    @Override
    public final void onPrepared(
            int i,
            DownloadTarget task,
            boolean flag
    ) {
        // The delete runs before the dialog check, so the file is removed even when no dialog is
        // showing.
        $persistentDir.delete();
        DownloadProgressDialog downloader = $this_run.downloader;
        // downloader can be null; the dialog step is then skipped without error.
        if (downloader != null) {
            downloader.dismiss();
        }
    }

    @Override
    public final void onCompleted(DownloadTarget task,
                                  boolean flag) {
        CoroutineScope scope = $this_run.scheduler;
        // The flags go on unchanged, so the checker sees the same first-run, WebP and update-only
        // choices this callback was built with.
        CoroutineBuilders.launch(scope, null, null, new FileExistenceChecker(
                $persistentDir, $this_run, $isFirstRun, $convertToWebp, $updateOnly, null), 3
        );
    }

    @Override
    public final void onFailed(
            int i,
            DownloadTarget task
    ) {
        DownloadProgressDialog downloader = $this_run.downloader;
        if (downloader != null) {
            downloader.updateProgress(i);
        }
    }
}
