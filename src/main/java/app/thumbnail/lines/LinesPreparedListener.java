/*
 * Forwards a thumbnail-ready callback to a static ThumbNailLines handler, passing the
 * ThumbNailLines instance stored at construction.
 */
package app.thumbnail.lines;

import com.dralatro.maker.publik.listener.IThumbNailListener;
import com.dralatro.maker.publik.ui.edit.ThumbNailLines;

public final class LinesPreparedListener implements IThumbNailListener {
    public final int media;
    public final ThumbNailLines playbackInfo;

    public LinesPreparedListener(ThumbNailLines thumbNailLines, int i) {
        this.media = i;
        this.playbackInfo = thumbNailLines;
    }

    @Override // com.dralatro.maker.publik.listener.IThumbNailListener
    public final void prepared() {
        // Only 0 selects the prepared handler; every other value, negative ones included, falls
        // through to the reload handler.
        switch (this.media) {
            case 0:
                ThumbNailLines.onThumbnailsPrepared(this.playbackInfo);
                return;
            default:
                ThumbNailLines.onThumbnailsReloaded(this.playbackInfo);
                return;
        }
    }
}
