/*
 * Owns the editor host that plays music for the trim dialog. It also holds the three dialog
 * bindings that MusicSeekListener reads to update that dialog.
 */
package app.audio;

import android.content.Context;

import app.editor.dialogs.ExportBindingHolder;
import errors.ConfigException;
import app.media4.ConfigStore;
import com.core.Music;
import com.alvaza.internal.editor.EnhanceVideoEditor;

public class MusicEditorController {

    public final EditorHost editorHost;
    public Music music;
    public ExportBindingHolder startItem;
    public ExportBindingHolder durationItem;
    public ExportBindingHolder progressItem;


    public MusicEditorController(Context context) {
        // Configuration is restored only when the engine is not yet initialized; a failure is
        // printed and construction continues.
        if (!EngineManager.initialized) {
            try {
                ConfigStore.restoreConfig(context);
            } catch (ConfigException e) {
                e.printStackTrace();
            }
        }
        editorHost = new EditorHost(context);
        editorHost.seekListener = new MusicSeekListener(this);
    }

    public final void releaseEditor() {
        EnhanceVideoEditor ev = editorHost.editor;
        if (ev != null) {
            ev.The();
            // Removing the runnable stops the host's pending scheduled callback.
            editorHost.handler.removeCallbacks(editorHost.runnable);
        }
    }
}
