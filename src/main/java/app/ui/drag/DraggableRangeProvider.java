/*
 * Supplies the vertical distance, in pixels, that a view may be dragged.
 */
package app.ui.drag;

public interface DraggableRangeProvider {
    int getDraggableRange();
}
