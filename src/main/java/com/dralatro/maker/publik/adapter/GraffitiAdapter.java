/*
 * Draws the base adapter's graffiti items as 1-based numbered cells. The one whose id matches the
 * info passed to setChecked is highlighted.
 */
package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralatro.maker.publik.model.GraffitiInfo;

/** The graffiti laid on the video, numbered in time order. */
public class GraffitiAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    public GraffitiAdapter(Context context) {
    }

    /** Checks the graffiti with the same id as info. */
    public void setChecked(GraffitiInfo info) {
        // A null info or an id not in the list gives -1, so no row is checked.
        setChecked(info == null ? -1 : indexOfId(info.getId()));
    }

    /**
     * This returns the base adapter's check index as it stands, which is -1 when nothing is
     * checked.
     */
    public int getCheckedIndex() {
        return lastCheck;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(this, createCell(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Rows read 1, 2, 3 from the top. The number follows the list position, not the id.
        textView.setText(String.valueOf(position + 1));
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
