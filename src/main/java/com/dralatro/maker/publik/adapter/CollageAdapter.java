package com.dralatro.maker.publik.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The picture-in-picture items of the collage panel, numbered in the order they were added; the
 * "added" label shows while there is at least one.
 */
public class CollageAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    private final TextView addedText;
    private TextView titleView;

    public CollageAdapter(TextView addedText, List list) {
        this.addedText = addedText;
        addAll(list, -1);
    }

    /** Checks the row of this picture-in-picture item, or none. */
    public void setChecked(com.dralatro.maker.publik.model.CollageInfo info) {
        setChecked(info == null ? -1 : indexOfId(info.getId()));
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void addAll(List list, int checked) {
        super.addAll(list, checked);
        if (addedText != null) {
            addedText.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        }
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
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
