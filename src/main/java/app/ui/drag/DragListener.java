/*
 * Receives drag progress and the closing event from a drag callback.
 */
package app.ui.drag;

public interface DragListener {
    void onDragProgress(float progress);

    void onDragClosed();
}
