package app.media3;

import android.media.MediaScannerConnection;
import android.net.Uri;

import ConstructorHelper.AdLoader2;

public final class PendingScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AdLoader2 pendingCounter;

    public PendingScanListener(AdLoader2 pendingCounter) {
        this.pendingCounter = pendingCounter;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Called once per scanned path, so count reaches zero after every path has finished.
        this.pendingCounter.count -= 1;
    }
}
