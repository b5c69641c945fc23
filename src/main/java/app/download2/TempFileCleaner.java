/*
 * Cleanup callback that stops a PhotoSaver's work and removes its temporary file. It cancels the
 * worker's current item and cancels the host's open and save jobs when present. It then deletes
 * the temp file if it exists and drops the host's dialog reference. Both switch branches run the
 * same steps, so the state value does not change the result.
 */
package app.download2;

import kotlin.Unit;
import app.ads4.VideoDownloadQueue;

import kotlinx.coroutines.Job;


import app.callback2.NoArgFunction;

import java.io.File;

/**
 * Cancels the pending work of a {@link PhotoSaver} and deletes its temporary file.
 */
public final class TempFileCleaner implements NoArgFunction {
    /**
     * Selects the switch branch in invoke; any value other than 0 takes the default branch.
     */
    public final int state;
    public final VideoDownloadQueue worker;
    public final PhotoSaver host;
    public final File tempFile;

    public TempFileCleaner(VideoDownloadQueue videoDownloadQueue, PhotoSaver photoSaver, File file, int i) {
        this.state = i;
        this.worker = videoDownloadQueue;
        this.host = photoSaver;
        this.tempFile = file;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                this.worker.cancelCurrent();
                Job disposableTask = this.host.openTask;
                // Either job may be null; cancel with a null cause uses the default
                // CancellationException.
                if (disposableTask != null) {
                    disposableTask.cancel(null);
                }
                Job disposableTask2 = this.host.saveTask;
                if (disposableTask2 != null) {
                    disposableTask2.cancel(null);
                }
                File file = this.tempFile;
                if (file.exists()) {
                    file.delete();
                }
                // With downloader cleared, FileExistenceChecker skips its dismiss call.
                this.host.downloader = null;
                return Unit.INSTANCE;
            default:
                this.worker.cancelCurrent();
                Job disposableTask3 = this.host.openTask;
                if (disposableTask3 != null) {
                    disposableTask3.cancel(null);
                }
                Job disposableTask4 = this.host.saveTask;
                if (disposableTask4 != null) {
                    disposableTask4.cancel(null);
                }
                File file2 = this.tempFile;
                if (file2.exists()) {
                    file2.delete();
                }
                this.host.downloader = null;
                return Unit.INSTANCE;
        }
    }
}
