/*
 * Draws the base adapter's items as cells. A StickerInfo is labelled by its input text, else its
 * text, else its category. Any other item, or a sticker whose category is null, shows its 1-based
 * position. setChecked finds the sticker's row by id.
 */
package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralatro.maker.publik.model.ICommon;
import com.dralatro.maker.publik.model.StickerInfo;

/** The stickers of the sticker panel, each shown by its text or its category. */
public class StickerAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    private final Context context;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    /** Checks the row of this sticker, or none. */
    public void setChecked(StickerInfo info) {
        // A null sticker or an unknown id gives -1, so no row is checked.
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
        TextView textView = (TextView) holder.itemView;
        String text = null;
        if (item instanceof StickerInfo) {
            StickerInfo sticker = (StickerInfo) item;
            // Empty input text and empty text are skipped, but the category is used as it is, so
            // an empty category gives an empty label.
            text = !TextUtils.isEmpty(sticker.getInputText()) ? sticker.getInputText()
                    : !TextUtils.isEmpty(sticker.getText()) ? sticker.getText() : sticker.getCategory();
        }
        // Only a null label falls back to the number; the fifth such row reads "5".
        textView.setText(text == null ? String.valueOf(position + 1) : text);
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
