/*
 * Posts message 71358 when the audio player starts and 71359 when it finishes to the host
 * fragment's handler, so both are handled on that handler's thread.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.tts.AudioPlayerCallback;

public class PlayerCallback implements AudioPlayerCallback {
    public final SubtitleEditFragment host;

    public PlayerCallback(SubtitleEditFragment host) {
        this.host = host;
    }

    @Override
    public final void playOver() {
        this.host.handler.sendEmptyMessage(71359);
    }

    @Override
    public final void playStart() {
        this.host.handler.sendEmptyMessage(71358);
    }
}
