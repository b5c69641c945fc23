/*
 * Callback pair fired when a list item's drag begins and when it ends.
 */
package app.recycler.drag;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStateListener {
    void onDragStart(RecyclerView.ViewHolder holder);
    void onDragEnd(RecyclerView.ViewHolder holder);
}
