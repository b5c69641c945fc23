/*
 * Handles one file download for a VideoDownloadQueue. On success or failure it drops the queue's
 * head entry and tells the queue's listeners, passing whether entries remain. A failure also
 * deletes the partial file and starts the next entry; a cancel clears the queue's busy flag and
 * deletes the file.
 */
package app.ads4;

import download.DownloadTarget;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public final class FileDownloadHandler extends FileAsyncHttpResponseHandler {

    public final DownloadTarget target;
    public final VideoDownloadQueue session;
    /**
     * The highest whole percent passed to the listeners so far, starting at 0.
     */
    public int progress;

    public FileDownloadHandler(VideoDownloadQueue session, DownloadTarget target, File file) {
        super(file);
        this.session = session;
        this.target = target;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        // The head is removed before the listeners run, so the remaining flag they get counts only
        // later entries.
        try {
            session.queue.remove(0);
        } catch (Exception ignored) {
            // the queue may already be empty
        }
        if (error != null) {
            error.getLocalizedMessage();
        }
        for (DownloadListener listener : session.listeners) {
            listener.onPrepared(statusCode, target, !session.queue.isEmpty());
        }
        if (target.getFile().exists())
            target.getFile().delete();
        session.processNext();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        try {
            session.queue.remove(0);
        } catch (Exception ignored) {
            // the queue may already be empty
        }
        for (DownloadListener listener : session.listeners)
            listener.onCompleted(target, !session.queue.isEmpty());
    }

    @Override
    public void onCancel() {
        super.onCancel();
        session.busy = false;
        if (target.getFile().exists())
            target.getFile().delete();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if (totalSize > 0) {
            // For example, 512 of 2048 bytes gives 100*512/2048 = 25; multiplying first in long
            // keeps it from rounding to 0.
            int progress = (int) (100 * bytesWritten / totalSize);
            if (this.progress < progress) {
                this.progress = progress;
                for (DownloadListener listener : session.listeners)
                    listener.onFailed(progress, target);
            }
        }
    }
}
