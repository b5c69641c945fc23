/*
 * Keeps the selected flag of an ItemDragHelper in step with the action state reported to this
 * touch callback, then defers to the base class.
 */
package app.editor.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.mfjqamixgmsbxsmdapffsusclukmpmyt_2;

public class SelectionTouchCallback extends ItemDragHelper.BaseTouchCallback {
    public final ItemDragHelper helper;

    public SelectionTouchCallback(ItemDragHelper helper,
            mfjqamixgmsbxsmdapffsusclukmpmyt_2.vdvwtymvdmxrncjekgbhsljxssucmupk_2 callback) {
        super(callback, 0);
        this.helper = helper;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        boolean selected = true;
        // Zero clears the flag; any other action state sets it.
        if (actionState == 0) {
            selected = false;
        }
        this.helper.selected = selected;
        super.onSelectedChanged(viewHolder, actionState);
    }
}
