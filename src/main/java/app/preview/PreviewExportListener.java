/*
 * Passes callbacks from a compress or export operation on to the preview activity: a cancel calls
 * its export-cancelled handler, and an attached video goes to attachVideo.
 */
package app.preview;

import com.core.VirtualVideo;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import app.video.compress.CompressCancelListener;

public final class PreviewExportListener implements CompressCancelListener {
    public final VidoPreviewActivity activity;

    public PreviewExportListener(VidoPreviewActivity vidoPreviewActivity) {
        this.activity = vidoPreviewActivity;
    }

    @Override
    public final void onCancel() {
        this.activity.onExportCancelled();
    }

    @Override
    public final void onVideoAttached(VirtualVideo virtualVideo) {
        // The flag passed with the video is always true here.
        this.activity.attachVideo(virtualVideo, true);
    }
}
