/*
 * Reorders layer rows by drag and removes them by swipe, and records each finished drag as one
 * undoable move. When a drag starts, onSelectedChanged sets isRecordingMove and stores the start
 * position in draggedItem. Each onMoved step then passes adapter positions to listener.moveItem.
 * Finally clearView reads the end position, pushes a MoveLayerCommand onto the container's
 * undo/redo manager and clears the flag. listener and draggedItem are assigned from outside this
 * class, and the constructor builds itemTouchHelper without attaching it to any RecyclerView.
 */
package app.trash.swipe;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.EditorDragState;

import com.chad.library.adapter4.viewholder.StateLayoutVH;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.layers.LayerAdapter;

import app.sticker.layer.MoveLayerCommand;

import app.ui.binding.PosterEditBinding;

import com.dralatro.sticker.container.TrashElementContainerView;

public class TrashSwipeCallback extends ItemTouchHelper.Callback {
    
    public final boolean swipeEnabled;
    /**
     * When this is null, drags still reorder rows, but clearView pushes no undo command and
     * updates no selection.
     */
    public EditorDragState draggedItem;
    /**
     * Set at drag start and consumed by clearView, so at most one command is pushed per drag.
     */
    public boolean isRecordingMove = false;
    public RecyclerView recyclerView;
    public final ItemTouchHelper itemTouchHelper;
    /**
     * Passed as the drag directions; the default 0 allows no drag until it is set.
     */
    public int swipeFlags;
    /**
     * Reorder and removal calls are skipped while this is null.
     */
    public LayerAdapter listener;
    public boolean isSelected = false;
    public boolean longPressDragEnabled = true;
    
    public TrashSwipeCallback() {
        itemTouchHelper = new ItemTouchHelper(this);
        swipeEnabled = true;
    }
    
    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        
        // 获取拖拽的结束位置
        int endPosition = viewHolder.getBindingAdapterPosition();
        if (isSelected) {
            isSelected = false;
        }
        // 如果拖拽有记录，注册命令
        if (isRecordingMove) {
            if (draggedItem != null) {
                draggedItem.endPosition = endPosition;
                TrashElementContainerView containerView = 
                    ((PosterEditBinding) draggedItem.activity.getBinding()).elementContainerView;
                
                // 使用起始和结束位置创建移动命令
                int startPos = draggedItem.startPosition;
                int endPos = draggedItem.endPosition;
                containerView.getUndoRedoManager().push(
                    new MoveLayerCommand(containerView, startPos, endPos));
                
                // 更新状态
                draggedItem.callback.selectedPosition = draggedItem.endPosition;
            }
            // Cleared even when draggedItem is null, so the next drag starts fresh.
            isRecordingMove = false;
        }
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Holders of the state layout get no drag or swipe directions.
        if (viewHolder instanceof StateLayoutVH) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // makeMovementFlags takes drag flags first, so swipe directions are always 0 here.
        return makeMovementFlags(swipeFlags, 0);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public final void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Rows move only over rows of the same view type; ItemTouchHelper calls onMoved only after
        // this returns true.
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public final void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                        int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Uses the holders' current adapter positions rather than fromPos and toPos, and skips the
        // step if either holder is no longer bound to an adapter position.
        int sourcePos = viewHolder.getBindingAdapterPosition();
        int targetPos = target.getBindingAdapterPosition();
        if (sourcePos != RecyclerView.NO_POSITION && targetPos != RecyclerView.NO_POSITION) {
            if (listener != null) {
                listener.moveItem(sourcePos, targetPos);
            }
        }
    }

    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // 在拖动开始时记录开始位置
            isRecordingMove = true;
            if (draggedItem != null) {
                draggedItem.startPosition = viewHolder != null ? 
                    viewHolder.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            isSelected = true;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // LayerAdapter is used here as a BaseQuickAdapter, whose removeAt deletes the row at
            // that position.
            BaseQuickAdapter host = listener;
            if (host != null) {
                host.removeAt(position);
            }
        }
    }
}
