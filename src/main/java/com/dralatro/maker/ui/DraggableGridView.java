package com.dralatro.maker.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** The adapter and listener types of the draggable grids. */
public final class DraggableGridView {
    private DraggableGridView() {
    }

    /** Told when an item is long-pressed to start a drag, and when the press ends. */
    public interface OnLongPressListener {
        void onLongPress(int index, View view);

        void onLongPressReleased();
    }

    /** Supplies the item views of a draggable grid and hears how the items were moved. */
    public abstract static class DragAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getItemCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** An item was dragged from one index to another. */
        public abstract void onItemMoved(int fromIndex, int toIndex);

        /** The drag of the item at index ended. */
        public abstract void onDragEnded(int index);

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }
}
