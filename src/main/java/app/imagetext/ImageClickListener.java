/*
 * Click listener bound to one adapter and one item position. On click it passes both, plus the
 * clicked view, to one of three static adapter handlers chosen by mode.
 */
package app.imagetext;

import android.view.View;

import com.dralatro.maker.publik.adapter.ImageTextAdapter;

/**
 * Forwards a click to one of the adapter's handlers, chosen by {@code mode}.
 */
public final class ImageClickListener implements View.OnClickListener {
    /**
     * 0 selects handleItemClick, 1 selects handleChildClick, and any other value selects
     * handleDefaultClick.
     */
    public final int mode;
    public final ImageTextAdapter adapter;
    public final int position;

    public ImageClickListener(ImageTextAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is captured at construction, so a click reports that position even if the
        // item has since moved.
        int adapterPosition = this.position;
        ImageTextAdapter imageTextAdapter = this.adapter;
        switch (this.mode) {
            case 0:
                ImageTextAdapter.handleItemClick(imageTextAdapter, adapterPosition, view);
                return;
            case 1:
                ImageTextAdapter.handleChildClick(imageTextAdapter, adapterPosition, view);
                return;
            default:
                ImageTextAdapter.handleDefaultClick(imageTextAdapter, adapterPosition, view);
                return;
        }
    }
}
