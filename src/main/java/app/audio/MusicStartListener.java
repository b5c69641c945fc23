/*
 * On editor completion, forwards the event to the host's seek listener, if one is set. That
 * listener stops the trim dialog and rewinds playback.
 */
package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class MusicStartListener implements EnhanceVideoEditor.CompletionListener {

    public final EditorHost host;

    public MusicStartListener(EditorHost host) {
        this.host = host;
    }

    @Override
    public final void onComplete(EnhanceVideoEditor ev) {
        final MusicSeekListener seekListener = host.seekListener;
        if (seekListener != null) {
            seekListener.release();
        }
    }
}
