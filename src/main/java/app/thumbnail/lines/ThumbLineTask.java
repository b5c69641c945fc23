/*
 * Carries the arguments for one of two deferred calls, filled by whichever constructor built it.
 * The ThumbNailLines constructor prepares run(), which adds the media object to the lines along
 * with the int and the string. The PlaybackInfo constructor prepares invoke(), which inserts a
 * line into the listener argument. Each method casts the shared fields to its own types, so
 * calling the one that does not match the constructor throws ClassCastException.
 */
package app.thumbnail.lines;

import app.editor.handler.CancelListener;
import app.player2.PlaybackInfo;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.ui.edit.ThumbNailLines;
import com.dralatro.maker.publik.ui.edit.thumb.PriorityRun;

import lineevents.AppConfig;
import lineevents.ButtonClickListener2;

// The fields hold different types depending on which constructor built the instance.
public final class ThumbLineTask implements PriorityRun, CancelListener {
    public final Object modgen;
    public final int dismissInfo;
    public final Object media;
    public final Object playbackInfo;

    public ThumbLineTask(int i, PlaybackInfo playbackInfo, PlaybackInfo playbackInfo2, AppConfig appConfig) {
        this.modgen = appConfig;
        this.dismissInfo = i;
        this.media = playbackInfo;
        this.playbackInfo = playbackInfo2;
    }

    public ThumbLineTask(ThumbNailLines thumbNailLines, MediaObject mediaObject, int i, String str) {
        this.modgen = thumbNailLines;
        this.media = mediaObject;
        this.dismissInfo = i;
        this.playbackInfo = str;
    }

    @Override // com.dralatro.maker.publik.ui.edit.thumb.PriorityRun
    public final void run() {
        ThumbNailLines.addMedia((ThumbNailLines) this.modgen, (MediaObject) this.media, this.dismissInfo, (String) this.playbackInfo);
    }

    @Override // app.editor.handler.CancelListener
    public final void invoke(Object obj) {
        ((ButtonClickListener2) obj).insertLine(this.dismissInfo, (PlaybackInfo) this.media, (PlaybackInfo) this.playbackInfo, (AppConfig) this.modgen);
    }
}
