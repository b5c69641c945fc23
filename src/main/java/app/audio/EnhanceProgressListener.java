/*
 * Event listener for the enhance editor, built around an EditorHost; onEvent returns false for
 * every event it receives.
 */
package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class EnhanceProgressListener implements EnhanceVideoEditor.EventListener {
    public final EditorHost enhancer;

    public EnhanceProgressListener(EditorHost enhanceVideoEditor) {
        enhancer = enhanceVideoEditor;
    }

    @Override
    public final boolean onEvent(EnhanceVideoEditor editor, int totalDuration, int extra) {
        MusicSeekListener enlistener = enhancer.seekListener;
        return false;
    }
}
