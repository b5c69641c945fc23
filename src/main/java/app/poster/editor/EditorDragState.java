/*
 * Records a drag in the layer list: the activity, the layer adapter, and a start and end position
 * that both begin at -1.
 */
package app.poster.editor;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.layers.LayerAdapter;

public final class EditorDragState {
    public final PosterEditorActivity activity;
    public final LayerAdapter callback;
    public int startPosition;
    public int endPosition;

    public EditorDragState(PosterEditorActivity activity, LayerAdapter callback) {
        this.activity = activity;
        this.callback = callback;
        this.startPosition = -1;
        this.endPosition = -1;
    }
}
