/*
 * Binds media selection items into square grid cells for a picker activity, reading that
 * activity's asset model and current index on every bind. bindItem first collapses rows that the
 * asset model marks as disabled or referenced. Otherwise it loads the thumbnail through a Glide
 * request manager that is created lazily, sets type and duration badges, and outlines the selected
 * slot. countVideos walks the same item list and counts entries whose media is a video.
 */
package app.ads7;

import kotlin.Lazy;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewUtils;

import app.selection.MediaSelectItem;
import app.preview.transform.FaceCropTransformation;
import app.search.adapter.BaseSelectAdapter;
import app.search.adapter.ItemViewHolder;
import app.ui.binding.MediaItemBinding2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;
import com.dralatro.ve.ip.model.AssetItemRef;
import com.dralatro.ve.ip.model.AssetItemSegment;

import java.util.List;

import CommonValues.LazyFactory;

public final class MediaSelectAdapter extends BaseSelectAdapter {
    public final SelectMediaActivity activity;

    /**
     * Glide.with(activity) runs only on the first getValue call, and both the media branch and the
     * placeholder branch of bindItem then share that one request manager.
     */
    public final Lazy lazyManager;

    public MediaSelectAdapter(SelectMediaActivity activity, List<MediaSelectItem> items) {
        super(activity, R.layout.item_media_checked_layout, (List) items);
        this.activity = activity;
        lazyManager = LazyFactory.create(() -> Glide.with(activity));
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object o, int adapterPosition) {
        MediaSelectItem item = (MediaSelectItem) o;
        if (holder == null || item == null) {
            return;
        }
        MediaItemBinding2 binding = MediaItemBinding2.bind(holder.itemView);
        AppCompatImageView cover = binding.cover;
        TextView txtMediaCount = binding.txtMediaCount;
        MaterialCardView materialCardView = binding.materialCardView;
        AppCompatImageView bgCover = binding.bgCover;
        View buttomLayout = binding.buttomLayout;
        View root = binding.root;
        try {
            root.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
        // Full-size params are restored before the asset check because a recycled holder may still
        // carry the 0x0 params set when an earlier row was hidden.
        root.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        AssetDataModel assetDataModel = activity.assetModel;
        boolean isFrame = false;
        if (assetDataModel != null) {
            // The asset model's items list must have an entry at every adapter position; a shorter
            // list throws IndexOutOfBoundsException here.
            Object obj = assetDataModel.items.get(adapterPosition);
            AssetDataItem assetDataItem = (AssetDataItem) obj;
            boolean isMain = assetDataItem.enabled;
            AssetItemRef ref = assetDataItem.ref;
            AssetItemSegment segment = assetDataItem.segment;
            if (segment != null) {
                isFrame = segment.enable;
            }
            // Items that are not shown in this list collapse to an empty row
            if (!isMain || ref != null && ref.id >= 0) {
                root.setVisibility(View.GONE);
                root.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }
        }
        MediaObject media = item.media;
        // The bottom layout is reset to gone on each bind, and only the badge and duration
        // branches below make it visible again.
        buttomLayout.setVisibility(View.GONE);
        AppCompatImageView ivAddItem = binding.ivAddItem;
        ViewUtils.setVisible(ivAddItem, media != null);
        ViewUtils.showIf(txtMediaCount, activity.assetModel == null);
        AppCompatImageView ivDelete = binding.ivDelete;
        ViewUtils.showIf(ivDelete, activity.assetModel == null);
        binding.previewFrameLayout.setAspectRatio(1.0);
        // The label is one-based, so position 0 shows "1".
        txtMediaCount.setText(String.valueOf(adapterPosition + 1));
        bgCover.setVisibility(View.GONE);
        if (media != null) {
            RequestOptions builder;
            // The face crop transformation is used only when the config flag is on and the device
            // runs API 26 or later; otherwise the options stay empty.
            if (App.getInstance().getConfig().photoDelayEnabled && Build.VERSION.SDK_INT >= 26) {
                builder = new RequestOptions().transform(new FaceCropTransformation());
            } else {
                builder = new RequestOptions();
            }
            RequestManager requests = (RequestManager) lazyManager.getValue();
            String path;
            MediaObject mediaObject = item.media;
            if (mediaObject != null) {
                String mediaPath = mediaObject.getMediaPath();
                // A null media path is replaced with an empty string, so Glide always gets a
                // non-null model.
                if (mediaPath == null) {
                    path = "";
                } else {
                    path = mediaPath;
                }
            } else {
                path = "";
            }
            requests.load(path)
                    .apply(builder)
                    .apply(new RequestOptions())
                    .into(cover);
            // isFrame comes from the segment's enable flag and stays false when there is no asset
            // model, so the overlay image only loads for framed asset slots.
            if (isFrame) {
                try {
                    bgCover.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                ((RequestManager) lazyManager.getValue())
                        .load("file:///android_asset/i/trans.png")
                        .apply(builder)
                        .apply(new RequestOptions())
                        .into(bgCover);
            }
            // The type badge uses the video icon for video media and the image icon for every
            // other type. It is shown only when there is no asset model.
            if (activity.assetModel == null) {
                MediaType mediaType = media.getMediaType();
                String value = mediaType == MediaType.MEDIA_VIDEO_TYPE ? "i/ip/ipvid.png" : "i/ip/ipimg.png";
                try {
                    buttomLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                binding.ivItemType.setIcon(value);
            }
            // The duration text is set for video items whether or not an asset model exists, so
            // the bottom layout can be visible even in asset mode.
            if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                try {
                    buttomLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                binding.itemDuration.setText(DateTimeUtils.stringForTime(media.getDuration()));
            }
        } else {
            RequestManager requests = (RequestManager) lazyManager.getValue();
            Integer placeholderRes = R.drawable.ic_image_black_24dp;
            Context context = cover.getContext();
            Resources.Theme theme = context.getTheme();
            // The placeholder is loaded as a Drawable with the cover's theme, so theme attributes
            // inside the resource resolve against this view's context.
            requests.as(Drawable.class).load(placeholderRes).theme(theme).into(cover);
        }
        // The stroke width is reset to 0 in the other case because recycled cards could otherwise
        // keep a highlight from an earlier position.
        if (activity.currentIndex != adapterPosition || activity.assetModel == null) {
            materialCardView.setStrokeWidth(0);
        } else {
            materialCardView.setStrokeColor(Color.parseColor("#BA1CED"));
            materialCardView.setStrokeWidth(8);
        }
        holder.bindClick(R.id.ivDelete);
        holder.bindClick(R.id.materialCardView);
    }

    /**
     * Items that are null, or that have no media, are skipped. Only MEDIA_VIDEO_TYPE counts, so a
     * list with two videos and three images returns 2.
     */
    public final int countVideos() {
        int count = 0;
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            MediaSelectItem l = (MediaSelectItem) getItem(i);
            MediaObject mediaItem = l != null ? l.media : null;
            if (mediaItem != null && mediaItem.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                count++;
            }
        }
        return count;
    }
}
