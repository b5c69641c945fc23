/*
 * Forwards the delete action of a DragMediaView to the BackgroundFragment; flip and copy do
 * nothing.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.ui.DragMediaView;

public final class DragDeleteListener implements DragMediaView.onDelListener {
    public final BackgroundFragment editor;

    public DragDeleteListener(BackgroundFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onDelete(DragMediaView view) {
        // The view argument is not used; only the fragment is told to delete its media.
        editor.deleteMedia();
    }

    @Override
    public void onFlip() {
    }

    @Override
    public void onCopy() {
    }

}
