/*
 * Declares two callbacks, onStart and onFinish, marking when work starts and ends.
 */
package app.download;

public interface DownloadListener {
    void onStart();
    void onFinish();
}
