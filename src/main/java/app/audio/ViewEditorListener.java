/*
 * Editor position callback tied to a VirtualVideoView; it copies VirtualVideoView.DEFAULT_STATE
 * into a local, and neither the editor nor the position changes the view.
 */
package app.audio;

import com.core.VirtualVideoView;
import com.alvaza.internal.editor.EnhanceVideoEditor;

public class ViewEditorListener implements EnhanceVideoEditor.PositionListener {
    public final VirtualVideoView view;

    public ViewEditorListener(VirtualVideoView view) {
        this.view = view;
    }

    @Override
    public final void onPosition(EnhanceVideoEditor editor, int position) {
        int stateCode = VirtualVideoView.DEFAULT_STATE;
        view.getClass();
    }
}
