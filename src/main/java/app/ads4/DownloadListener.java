/*
 * Callbacks that a download queue sends to its observers when an item is prepared, completed or
 * failed.
 */
package app.ads4;

import download.DownloadTarget;

public interface DownloadListener {
    void onPrepared(int index, DownloadTarget item, boolean next);
    void onCompleted(DownloadTarget item, boolean next);
    void onFailed(int index, DownloadTarget failed);
}
