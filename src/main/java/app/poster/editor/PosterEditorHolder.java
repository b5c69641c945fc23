package app.poster.editor;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

/** Updates the editor's undo and redo buttons when its undo history changes. */
public final class PosterEditorHolder implements Runnable
{
    public final PosterEditorActivity editor;

    public PosterEditorHolder(PosterEditorActivity posterscrapbookmakeractivity)
    {
       // The reference is set once here and never replaced.
       editor = posterscrapbookmakeractivity;
    }

    @Override
    public void run()
    {
       editor.updateUndoRedoButtons();
    }
}
