package app.download5;

/**
 * A DownloadTask listener that is also told when the download fails for want of a network,
 * instead of only being cancelled.
 */
public interface ErrorListener extends DownloadCallback {
    void onFailed(long id, int errorCode);
}
