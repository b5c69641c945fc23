/*
 * Shows a list of StickerItem layers in a RecyclerView, one row per layer, with a thumbnail or
 * text label and lock, selectable and visibility indicators. A single index, selectedPosition, is
 * shared by selectItem, moveItem and onBindViewHolder. selectItem toggles it and refreshes the old
 * and new rows, moveItem reorders items and shifts the index so it follows the same layer, and
 * binding draws a stroke on the selected card. ViewLayer rows stay in the list but collapse to
 * zero size. Thumbnails load through Glide, and SVG paths are decoded as PictureDrawable.
 */
package app.layers;

import kotlin.Unit;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import animation.transform.StickerItem;

import app.callback.PackageUtils.ViewUtils;


import app.connectivity.UiHelpersKt;


import app.image.BackgroundComponent;
import app.image.ImageElement;
import app.image.ImageSaveJob;
import app.image.TextElement;
import app.image.ViewLayer;

import app.recycler.InflatedViewHolder;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.svg.ImageViewLayerTypeSetter;

import app.ui.binding2.LayerItemBinding;

import app.util.KotlinIntrinsics;

import com.bumptech.glide.Glide;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Objects;

public final class LayerAdapter extends BaseQuickAdapter<StickerItem, RecyclerView.ViewHolder> {

    /**
     * Alpha for indicators in their off state; on states use full alpha 1.
     */
    public final float dimAlpha = 0.2f;

    public LayerAdapter(ArrayList<StickerItem> layers) {
        // The adapter keeps its own ArrayList copy of the layers, so moveItem reorders that copy
        // and not the caller's list.
        super(new ArrayList<StickerItem>());
        setItems(new ArrayList<StickerItem>(layers));
    }

    /**
     * Requests where either position is out of range are ignored. When the selected row moves, the
     * index follows it. Otherwise rows between the two positions shift by one: selected 2 with a
     * move from 0 to 3 becomes 1, and selected 2 with a move from 4 to 1 becomes 3.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        if (fromPosition >= 0 && fromPosition < getItems().size()
                && toPosition >= 0 && toPosition < getItems().size()) {
            final StickerItem fromSticker = getItems().remove(fromPosition);
            getItems().add(toPosition, fromSticker);
            notifyItemMoved(fromPosition, toPosition);
            if (selectedPosition == fromPosition) selectedPosition = toPosition;
            else if (fromPosition < selectedPosition && selectedPosition <= toPosition) selectedPosition--;
            else if (toPosition <= selectedPosition && selectedPosition < fromPosition) selectedPosition++;
        }
    }

    public final void scrollToPositionSafely(int position) {
        // Negative positions, including -1 for no selection, are skipped.
        if (position < 0 || position > getItemCount()) return;
        try {
            getRecyclerView().scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index into getItems(); -1 means nothing is selected.
     */
    public int selectedPosition = -1;

    public final void selectItem(final StickerItem layer) {
        Objects.requireNonNull(layer);
        int newIndex;

        int prev = selectedPosition;

        // Choosing the layer that is already selected clears the selection. For example, prev 3
        // with the layer found at 3 gives -1. A layer missing from the list also gives -1 through
        // indexOf.
        newIndex = prev != (newIndex = getItems().indexOf(layer)) ? newIndex : -1;
        selectedPosition = newIndex;
        // Nothing changed, for example no selection and a layer not found, so no rows are
        // refreshed.
        if (selectedPosition == prev) return;

        // Both rows are rebound so the old stroke disappears and the new one is drawn.
        if (prev != -1) notifyItemChanged(prev);
        if (selectedPosition != -1) notifyItemChanged(selectedPosition);

        scrollToPositionSafely(selectedPosition);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(
            Context context, ViewGroup parent, int viewType
    ) {
        return new InflatedViewHolder(R.layout.item_layer, parent);
    }

    @Override
    protected final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, int position,
            StickerItem layer
    ) {
        // The cast relies on onCreateViewHolder always returning InflatedViewHolder.
        final RecyclerView.ViewHolder holder = (InflatedViewHolder) viewHolder;
        // Checker placeholder stays for layers that no branch below assigns, such as ViewLayer and
        // GRADIENT backgrounds.
        Object image = R.mipmap.checker;

        if (layer != null) {
            final LayerItemBinding binding = LayerItemBinding.bind(holder.itemView);
            final ImageView ivImage = binding.ivImage;
            final TextView txtJobId = binding.txtText;
            final AppCompatImageView icon = binding.ivLock;
            final AppCompatImageView ivVisible = binding.ivVisible;

            if (layer instanceof ViewLayer) {
                // ViewLayer rows are hidden and given zero size so they take no space but keep
                // their adapter positions.
                UiHelpersKt.hide(holder.itemView);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                // visibility failures are ignored
                try {
                    // Holders are recycled, so a row previously collapsed for a ViewLayer must get
                    // its visibility and full-width size back.
                    holder.itemView.setVisibility(View.VISIBLE);
                } catch (Exception e) {}
                holder.itemView.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                if (layer instanceof ImageElement) {
                    image = ((ImageElement) layer).sourcePath;
                } else if (layer instanceof ImageSaveJob) {
                    image = ((ImageSaveJob) layer).requestText;
                } else if (layer instanceof BackgroundComponent) {
                    final BackgroundComponent background =
                            (BackgroundComponent) layer;
                    switch (background.bgType) {
                        case IMAGE:
                            image = background.value;
                            break;
                        case COLOR:
                            // COLOR backgrounds must hold an Integer color; a null value throws.
                            final int color = (Integer) Objects.requireNonNull(background.value);
                            image = new ColorDrawable(color);
                            break;
                        case PATTERN:
                            image = background.value;
                            break;
                        case GRADIENT:
                            break;
                        case NONE:
                            image = Unit.INSTANCE;
                            break;
                        default:
                            // Unknown background types leave the row unbound.
                            return;
                    }
                } else if (layer instanceof TextElement) {
                    TextElement textElement = (TextElement) layer;
                    txtJobId.setText(textElement.getText());
                    // This drawable id also works as a marker, making the later branch show the
                    // text view instead of the image.
                    image = R.drawable.text_svgrepo_com;
                }

                binding.ivSelectable.setAlpha(
                        layer.selectable ? 1f : dimAlpha
                );
                icon.setAlpha(
                        layer.locked ? 1f : dimAlpha
                );
                icon.setImageResource(
                        layer.locked
                                ? R.drawable.test_ic_lock
                                : R.drawable.test_ic_unlock
                );
                // Stroke width 5 marks the selected row; other rows get 0.
                binding.cardView.setStrokeWidth(
                        selectedPosition == position ? 5 : 0
                );

                ivVisible.setAlpha(
                        layer.visible ? 1f : dimAlpha
                );
                ivVisible.setImageResource(
                        layer.visible
                                ? R.drawable.test_ic_layer_show
                                : R.drawable.test_ic_layer_hide
                );
            }

            Objects.toString(image);
            layer.toString();

            // The text marker swaps in the label and hides the thumbnail.
            if (KotlinIntrinsics.isSamePath(image, R.drawable.text_svgrepo_com)) {
                UiHelpersKt.hide(ivImage);
                try {
                    txtJobId.setVisibility(View.VISIBLE);
                } catch (Exception e) {}
            } else {
                try {
                    ivImage.setVisibility(View.VISIBLE);
                } catch (Exception e) {}
                UiHelpersKt.hide(txtJobId);

                // SVG is detected by file extension, case-insensitively, and decoded as a
                // PictureDrawable. The return prevents the generic load below from running too.
                if (image instanceof String && ViewUtils.getExtension((String) image).equalsIgnoreCase("svg")) {
                    Glide.with(ivImage)
                            .as(PictureDrawable.class)
                            .load((String) image)
                            .listener(new ImageViewLayerTypeSetter())
                            .into(ivImage);
                    return;
                }

                // Everything else, including resource ids, paths, ColorDrawable and Unit, goes to
                // Glide's generic load.
                Glide.with(ivImage)
                        .load(image)
                        .into(ivImage);
            }
        }
    }
}
