package app.download5;

/**
 * A DownloadTask's listener, called on the main thread: the progress in percent, the finished
 * file's path, or the cancellation.
 */
public interface DownloadCallback {
    void onProgress(long id, int progress);

    void Finished(long id, String path);

    void Canceled(long id);
}
