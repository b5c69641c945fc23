/*
 * Backs a RecyclerView of color swatches plus a custom-picker cell: a null list entry becomes the
 * picker cell and each Integer becomes a swatch. The selection is tracked by color value, not by
 * index. setSelectedPosition looks up rows with indexOf, refreshes the old and new rows, copies
 * the value into defaultColor and passes it to listener. updateRecentColor writes a chosen color
 * at index 1 and sends it through the same selection path. scrollToSelected brings the selected
 * swatch into view.
 */
package app.layers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PackageUtils.ViewUtils;

import app.callback2.OneArgFunction;

import app.connectivity.UiHelpersKt;

import app.ui.binding2.BackgroundColorListBinding;
import app.ui.binding2.StickerColorOptionsBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import ConstructorHelper.StringUtils2;

import java.util.ArrayList;

import media.select.task.SelectMediaTask;

public final class ColorAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList colors;
    /**
     * Holds the selected color value rather than a row index; it starts at -2, and
     * onBindViewHolder matches rows against it by equality.
     */
    public int selectedPosition;
    public int defaultColor = -65536;
    /**
     * Optional callback; when set, it receives each newly selected color from setSelectedPosition.
     */
    public OneArgFunction listener;
    /**
     * Compared with the entry at index 1 in updateRecentColor to choose between replacing and
     * inserting.
     */
    public Integer color;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
        this.selectedPosition = -2;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final BackgroundColorListBinding binding;
        public int boundColor;

        public ColorViewHolder(BackgroundColorListBinding backgroundColorListBinding) {
            super(backgroundColorListBinding.root);
            this.binding = backgroundColorListBinding;
            CardView cardView = backgroundColorListBinding.colorPickerView;
            ViewUtils.bindClickListener(new SelectMediaTask(2, ColorAdapter.this, this), cardView);
        }
    }

    public final class CustomItemHolder extends RecyclerView.ViewHolder {

        public CustomItemHolder(StickerColorOptionsBinding stickerColorOptionsBinding) {
            super(stickerColorOptionsBinding.root);
            CardView cardView = stickerColorOptionsBinding.cardColorPicker;
            ViewUtils.bindClickListener(new SelectionAction(ColorAdapter.this, 1), cardView);
        }
    }

    // A null entry stands for the custom color picker item.
    @Override
    public final int getItemViewType(int position) {
        return this.colors.get(position) == null ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    public final void scrollToSelected(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != null) {
            ArrayList list = this.colors;
            int selected = this.selectedPosition;
            Integer selectedValue = Integer.valueOf(selected);
            // indexOf returns the first entry equal to the selected color, or -1 when no entry
            // matches.
            int index = list.indexOf(selectedValue);
            // Scrolls only when the swatch lies past index 7; for example, index 3 or -1 leaves
            // the list where it is.
            if (index > 7) {
                recyclerView.scrollToPosition(index);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColorViewHolder) {
            // Only swatch rows are bound here, since the picker cell carries no data; unboxing
            // relies on a non-null entry, which getItemViewType ensures for type 0.
            Number number = (Number) this.colors.get(position);
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            BackgroundColorListBinding binding = colorViewHolder.binding;
            int colorValue = number.intValue();
            colorViewHolder.boundColor = colorValue;
            binding.colorPickerView.setCardBackgroundColor(colorValue);
            ImageView imageView = binding.imgSelectRight;
            // Matching is by value, so every row holding the selected color shows the check mark
            // and border; other rows get background 0, which is transparent.
            UiHelpersKt.setVisible(imageView, this.selectedPosition == colorValue);
            if (this.selectedPosition == colorValue) {
                binding.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
            } else {
                binding.layColor.setBackgroundColor(0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a swatch holder; any other type gets the picker holder.
        if (viewType == 0) {
            return new ColorViewHolder(BackgroundColorListBinding.inflate(LayoutInflater.from(parent.getContext())));
        }
        StickerColorOptionsBinding optionsBinding = StickerColorOptionsBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CustomItemHolder(optionsBinding);
    }

    public final void setSelectedPosition(int position) {
        ArrayList list = this.colors;
        // The old index is looked up before the value is overwritten; indexOf boxes the int and
        // returns the first equal entry or -1.
        int oldIndex = list.indexOf(this.selectedPosition);
        this.selectedPosition = position;
        int newIndex = this.colors.indexOf(position);
        // Both rows are refreshed so the old mark clears and the new one appears; -1 means the
        // color is not in the list.
        if (newIndex != -1) {
            notifyItemChanged(newIndex);
        }
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        this.defaultColor = this.selectedPosition;
        OneArgFunction callback = this.listener;
        if (callback != null) {
            callback.invoke(this.defaultColor);
        }
    }

    // Puts the color at index 1, replacing the entry there when it equals color.
    public final void updateRecentColor(int selectedColor) {
        ArrayList list = this.colors;
        // Needs at least two entries, or get(1) throws; replacing keeps the size, while adding
        // shifts later entries down by one.
        if (StringUtils2.areEqual(list.get(1), this.color)) {
            list.set(1, Integer.valueOf(selectedColor));
            setSelectedPosition(selectedColor);
        } else {
            list.add(1, Integer.valueOf(selectedColor));
            setSelectedPosition(selectedColor);
        }
    }
}
