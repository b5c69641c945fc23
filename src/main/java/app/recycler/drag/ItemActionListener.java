package app.recycler.drag;

import android.view.View;

/**
 * Receives an action on a list row, with its adapter position.
 */
public interface ItemActionListener {
    void onItemAction(EditorHost host, View view, int position);
}
