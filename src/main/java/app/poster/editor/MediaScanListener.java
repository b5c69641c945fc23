/*
 * Receives media-scanner completion callbacks and ignores both the path and the URI.
 */
package app.poster.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
