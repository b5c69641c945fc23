package app.ads4;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import download.DownloadTarget;

import java.io.File;

/**
 * Writes one queued download to its file and tells the queue's listeners: the progress in percent
 * while it runs, then the completion, or the failure, with whether more files are queued.
 */
public final class FileDownloadHandler extends FileAsyncHttpResponseHandler {
    public final VideoDownloadQueue queue;
    public final DownloadTarget target;

    public FileDownloadHandler(VideoDownloadQueue queue, DownloadTarget target, File dest) {
        super(dest);
        this.queue = queue;
        this.target = target;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize <= 0) {
            return;
        }
        int percent = (int) (bytesWritten * 100 / totalSize);
        for (DownloadListener listener : queue.listeners) {
            listener.onFailed(percent, target);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        queue.queue.remove(target);
        for (DownloadListener listener : queue.listeners) {
            listener.onCompleted(target, !queue.queue.isEmpty());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // A partly written file is removed so that the next attempt downloads it again.
        if (file != null && file.exists()) {
            file.delete();
        }
        queue.queue.remove(target);
        boolean hasNext = !queue.queue.isEmpty();
        for (DownloadListener listener : queue.listeners) {
            listener.onPrepared(statusCode, target, hasNext);
        }
        queue.processNext();
    }
}
