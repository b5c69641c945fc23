/*
 * Draws the base adapter's mosaic items as 1-based numbered cells, each with a left icon taken
 * from an optional IThumb. The checked row gets the checked colour and selected state.
 */
package com.dralatro.maker.publik.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The mosaic areas laid on the video, numbered in time order. */
public class MOAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    /** Gives the icon of the area at a position. */
    public interface IThumb {
        /**
         * The result is a drawable resource id; 0 shows no icon.
         */
        int getThumb(int position);
    }

    /**
     * Optional; while null, every cell binds with no icon.
     */
    private IThumb thumb;

    public MOAdapter() {
    }

    public void setThumb(IThumb thumb) {
        this.thumb = thumb;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(this, createCell(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(String.valueOf(position + 1));
        // A resource of 0 clears the left drawable, so a recycled cell never keeps the icon of its
        // last row.
        textView.setCompoundDrawablesWithIntrinsicBounds(thumb == null ? 0 : thumb.getThumb(position), 0, 0, 0);
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
