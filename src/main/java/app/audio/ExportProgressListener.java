/*
 * Export progress hook on a 0 to 1000 scale that decides at each tick whether export stops. If the
 * listener declines to continue, it releases the editor, reports code -8 and returns true. If the
 * export permission check fails, it reports code -401 and returns true. At 1000 or above it
 * releases the editor, reports success with code 0 and returns false.
 */
package app.audio;

import com.core.VirtualVideo;
import com.alvaza.base.auth.AlvaZaAuth;

import app.download.Marker;
import app.export.ExportListener;

public class ExportProgressListener implements Marker {
    public final VirtualVideo video;
    public final ExportListener listener;

    public ExportProgressListener(VirtualVideo video, ExportListener listener) {
        this.video = video;
        this.listener = listener;
    }

    public final boolean onProgress(int progress) {
        if (progress < 1000) {
            if (listener != null && !listener.onExporting(progress, 1000)) {
                video.releaseEditor();
                listener.onExportEnd(-8, 0, "Export cancel");
                return true;
            }
            // The listener is asked first, so a declined export reports -8 even when permission is
            // also missing.
            if (!AlvaZaAuth.exportEnable()) {
                video.releaseEditor();
                if (listener != null) {
                    listener.onExportEnd(-401, 0, AlvaZaAuth.exportFailedMsg());
                }
                return true;
            }
        } else {
            video.releaseEditor();
            if (listener != null) {
                listener.onExportEnd(0, 0, null);
            }
        }
        return false;
    }

    public final boolean checkExportState(int progress) {
        return onProgress(progress);
    }
}
