package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class MusicStartListener implements EnhanceVideoEditor.Cfor {

    public final EditorHost host;

    public MusicStartListener(EditorHost host) {
        this.host = host;
    }

    @Override
    public final void This(EnhanceVideoEditor ev) {
        final MusicSeekListener seekListener = host.seekListener;
        if (seekListener != null) {
            seekListener.release();
        }
    }
}
