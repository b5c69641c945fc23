/*
 * Callbacks for a transfer's lifecycle, each keyed by an int id and its TransferInfo; onFailed
 * adds the error, and onProgress a percentage.
 */
package app.dispatch4;

import app.model.TransferInfo;

public interface TransferListener {
    void onRequested(int id, TransferInfo transferInfo);

    void onStarted(int id, TransferInfo transferInfo);

    void onCompleted(int id, TransferInfo transferInfo);

    void onStopped(int id, TransferInfo transferInfo);

    void onFailed(int id, TransferInfo transferInfo, Exception error);

    void onProgress(int id, TransferInfo transferInfo, int percentage);
}
