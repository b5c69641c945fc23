/*
 * Editor position callback for an EditorHost; neither the reported editor nor the position value
 * is read, and the host is not changed.
 */
package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class EngineEditorListener implements EnhanceVideoEditor.PositionListener {
    public final EditorHost parent;

    public EngineEditorListener(EditorHost parent) {
        this.parent = parent;
    }

    @Override
    public final void onPosition(EnhanceVideoEditor editor, int position) {
        parent.getClass();
    }
}
