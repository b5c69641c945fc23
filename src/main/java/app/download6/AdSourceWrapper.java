package app.download6;

import app.activity.DownloadProgressDialog;

/**
 * Holds the progress dialog of a download; nothing else is stored.
 */
public final class AdSourceWrapper implements ImageTarget {

    public final DownloadProgressDialog delegate;

    public AdSourceWrapper(DownloadProgressDialog adLoader2) {
        this.delegate = adLoader2;
    }
}
