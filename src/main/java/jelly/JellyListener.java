package jelly;

/**
 * Listener of a JellyToolbar's search field: shown when the toolbar expands, hidden when it
 * collapses, and cleared when its cancel icon empties the field.
 */
public interface JellyListener {
    void onShow();

    void onHide();

    void onClear();
}
