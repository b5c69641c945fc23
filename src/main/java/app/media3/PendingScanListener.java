/*
 * Media scanner callback that takes one off a shared counter for each completed path, so a counter
 * sized to the path count reaches zero once that many completions arrive.
 */
package app.media3;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Ref;

public final class PendingScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.IntRef pendingCounter;

    public PendingScanListener(Ref.IntRef pendingCounter) {
        this.pendingCounter = pendingCounter;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.pendingCounter.element -= 1;
    }
}
