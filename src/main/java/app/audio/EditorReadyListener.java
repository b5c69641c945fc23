/*
 * Editor ready callback for an EditorHost that resets the host's MusicSeekListener when the editor
 * reports it is ready.
 */
package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class EditorReadyListener implements EnhanceVideoEditor.ReadyListener {
    public final EditorHost parent;

    public EditorReadyListener(EditorHost parent) {
        this.parent = parent;
    }

    @Override
    public final void onReady(EnhanceVideoEditor editor) {
        MusicSeekListener listener = parent.seekListener;
        // The host's seekListener may be unset, in which case the ready event is ignored.
        if (listener != null) {
            listener.reset();
        }
    }
}
