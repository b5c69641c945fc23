/*
 * Passes delete events from a draggable media view to the collage panel; copy and flip events do
 * nothing.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.ui.DragMediaView;

public class MediaDeleteListener implements DragMediaView.onDelListener {

    public final CollageEditFragment panel;

    public MediaDeleteListener(CollageEditFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onCopy() {

    }

    @Override
    public final void onDelete(final DragMediaView dragMediaView) {
        // The panel receives the exact view being deleted.
        panel.canDragMedia(dragMediaView);
    }

    @Override
    public final void onFlip() {
    }
}
