package app.poster.editor;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class PosterEditorHolder
{
    public final PosterEditorActivity editor;

    public PosterEditorHolder(PosterEditorActivity posterscrapbookmakeractivity)
    {
       // The reference is set once here and never replaced.
       editor = posterscrapbookmakeractivity;
    }
}
