/*
 * Message listener for the enhance editor, holding the EditorHost it was built with; onMessage
 * returns false for every message.
 */
package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class EnhanceStopListener implements EnhanceVideoEditor.MessageListener {
    public final EditorHost enhancer;

    public EnhanceStopListener(EditorHost enhanceVideoEditor) {
        enhancer = enhanceVideoEditor;
    }

    @Override
    public final boolean onMessage(EnhanceVideoEditor editor, int progress, int extra, Object data) {
        return false;
    }
}
