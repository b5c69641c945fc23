/*
 * Lists fonts in a BaseQuickAdapter whose items are FileSource entries that carry a display name
 * and a font file. Row 0 is a special entry that shows an image card in place of text. Every other
 * row draws its name in the typeface loaded from its file. selectedPosition marks one highlighted
 * row, and setSelected refreshes the old and new rows so that onBindViewHolder recolors them.
 */
package app.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.connectivity.UiHelpersKt;

import app.errors.ErrorReporter;

import app.font.FontLoader;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;

import app.ui.binding2.FontItemBinding;


import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;

public final class FontListAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {

    public int selectedPosition = -1;

    public FontListAdapter() {
        super(new ArrayList<Object>());
    }

    public static final class FontItemHolder extends RecyclerView.ViewHolder {
        public final FontItemBinding binding;

        // Bit 2 of mask means the binding is inflated from the parent.
        public FontItemHolder(ViewGroup itemView, FontItemBinding binding, int mask, DefaultConstructorMarker marker) {
            this(itemView,
                    (mask & 2) != 0
                    ? FontItemBinding.inflate(LayoutInflater.from(itemView.getContext()), itemView)
                    : binding);
        }

        public FontItemHolder(ViewGroup itemView, FontItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passes mask 2 with a null binding, so every holder inflates its own layout.
        return new FontItemHolder(parent, null, 2, null);
    }

    @Override
    protected final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        FontItemHolder fontItemHolder = (FontItemHolder) holder;
        FileSource fileSource = (FileSource) item;
        FontItemBinding binding = fontItemHolder.binding;
        // A null item leaves the row showing whatever its recycled view last held.
        if (fileSource == null) {
            return;
        }
        MaterialCardView materialCardView = binding.imageCard;
        TextView textView = binding.itemText;
        // Row 0 toggles the image card and text the opposite way from other rows and returns
        // before any font setup.
        UiHelpersKt.setVisible(materialCardView, position == 0);
        UiHelpersKt.setHidden(textView, position == 0);
        if (position == 0) {
            return;
        }
        textView.setText(fileSource.name);
        FontLoader fontLoader = FontLoader.INSTANCE;
        File file = fileSource.file;
        // Each getClass call here throws if the reference is null, before the reference is used.
        fontLoader.getClass();
        textView.setTypeface(FontLoader.loadTypeface(file));
        // Unselected rows get a fixed grey; the selected row uses the accent color from the
        // attached RecyclerView's context, and when no view is attached an error is reported and
        // the previous color stays.
        if (position != this.selectedPosition) {
            textView.setTextColor(Color.parseColor("#49454F"));
        } else {
            View view = getRecyclerView();
            if (view != null) {
                Context context = view.getContext();
                context.getClass();
                textView.setTextColor(context.getColor(R.color.colorAccent));
            } else {
                ErrorReporter.report("Please get it after onAttachedToRecyclerView()");
            }
        }
    }

    public final void setSelected(int index) {
        int previous = this.selectedPosition;
        this.selectedPosition = index;
        // -1 means no selection; both the previous and the new row are notified so each rebinds
        // with the right text color.
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }
}
