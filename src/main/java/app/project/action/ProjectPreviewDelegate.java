/*
 * Binds photo template items to grid cells built from an inflated item layout. The item view's
 * height follows the item's height-to-width ratio, and its thumbnail is loaded with Glide. Each
 * adapter instance fixes once, at construction, whether every cell shows its option button.
 */
package app.project.action;

import com.chad.library.adapter4.BaseQuickAdapter;
import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemTemplateBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.photo.PhotoTemplateInfoItem;

import app.connectivity.UiHelpersKt;

public final class ProjectPreviewDelegate extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {
    public final String _urlPrefix;
    public final boolean showOptions;

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated layout so that binding can reach the image view and option button
         * without looking them up again.
         */
        public final ItemTemplateBinding binding;

        public PreviewViewHolder(ViewGroup parent, ItemTemplateBinding binding, int i, DefaultConstructorMarker constructorMarker) {
            // When bit 2 of the flag is set, the given binding is ignored and a new one is
            // inflated from the parent's context.
            this(parent, (i & 2) != 0 ? ItemTemplateBinding.inflate(LayoutInflater.from(parent.getContext()), parent) : binding);
        }

        public PreviewViewHolder(ViewGroup parent, ItemTemplateBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public ProjectPreviewDelegate(Activity context, boolean showOptions) {
        super(new ArrayList<>());
        // The URL prefix is set to the empty string, so each thumbnail URL is just the item's
        // thumb value.
        this.showOptions = showOptions;
        this._urlPrefix = "";
    }

    public ProjectPreviewDelegate(Activity context, boolean showOptions, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of the flag makes showOptions false, whatever value was passed.
        this(context, (i & 2) != 0 ? false : showOptions);
    }

    @Override // BaseQuickAdapter
    protected final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing flag 2 with a null binding makes the holder inflate its own binding, so each
        // created holder gets a new layout.
        return new ProjectPreviewDelegate.PreviewViewHolder(parent, null, 2, null);
    }

    @Override
    protected final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) item;
        // A null item leaves the holder as it was, including any image and visibility set by an
        // earlier bind.
        if (photoTemplateInfoItem != null) {
            // The cast makes the division floating point, so height 1200 and width 800 give a
            // ratio of 1.5 rather than an integer result.
            previewViewHolder.binding.imageView.setHeightRatio((double) photoTemplateInfoItem.getHeight() / photoTemplateInfoItem.getWidth());
            com.bumptech.glide.Glide.with(previewViewHolder.binding.imageView).load(this._urlPrefix + photoTemplateInfoItem.getThumb()).into(previewViewHolder.binding.imageView);
            UiHelpersKt.setVisible(previewViewHolder.binding.optionButton, this.showOptions);
        }
    }
}
