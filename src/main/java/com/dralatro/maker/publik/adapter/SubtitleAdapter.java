/*
 * Shows each caption of the list as one text cell, giving the cell at the checked position the
 * checked color and the selected state.
 */
package com.dralatro.maker.publik.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralatro.maker.publik.model.ICommon;
import com.dralatro.maker.publik.model.WordInfo;

/** The captions of the subtitle panel, each shown by its text. */
public class SubtitleAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    public SubtitleAdapter() {
    }

    /** Checks the caption with the same id as info. */
    public void setChecked(WordInfo info) {
        // A null info passes -1. Otherwise the position that indexOfId finds for the caption's id
        // is passed on unchanged.
        setChecked(info == null ? -1 : indexOfId(info.getId()));
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(this, createCell(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        ICommon item = mList.get(position);
        // The cell's root view is used directly as the TextView.
        TextView textView = (TextView) holder.itemView;
        String text = null;
        if (item instanceof WordInfo) {
            WordInfo word = (WordInfo) item;
            // Text typed by the user wins over the caption's own text whenever it is not empty.
            text = TextUtils.isEmpty(word.getInputText()) ? word.getText() : word.getInputText();
        }
        // Items that are not a WordInfo, or have no text, get "" so that a reused cell shows no
        // old caption.
        textView.setText(text == null ? "" : text);
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
