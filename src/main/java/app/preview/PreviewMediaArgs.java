/*
 * Pairs a preview activity with a media info object in two public final fields that the
 * constructor sets once and nothing reassigns.
 */
package app.preview;

import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

public final class PreviewMediaArgs implements MarkerInterface {
    public final VidoPreviewActivity activity;
    public final AEMediaInfo mediaInfo;

    public PreviewMediaArgs(VidoPreviewActivity vidoPreviewActivity, AEMediaInfo aEMediaInfo) {
        this.activity = vidoPreviewActivity;
        this.mediaInfo = aEMediaInfo;
    }
}
