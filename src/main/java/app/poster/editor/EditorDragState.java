package app.poster.editor;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.layers.EditorModels;

public final class EditorDragState {
    public final PosterEditorActivity activity;
    public final EditorModels.LayerAdapter callback;
    public int startPosition;
    public int endPosition;

    public EditorDragState(PosterEditorActivity activity, EditorModels.LayerAdapter callback) {
        this.activity = activity;
        this.callback = callback;
        // Both positions start at -1, outside any adapter position.
        this.startPosition = -1;
        this.endPosition = -1;
    }
}
