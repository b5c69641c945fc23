/*
 * Feeds a RecyclerView with the activity's non-text media items and draws each one as a thumbnail
 * tile. setItems copies the list, drops TEXT entries and refreshes the whole list.
 * onCreateViewHolder inflates tiles with an inflater it creates once and keeps. bindItem first
 * checks the activity's asset model at the same position and collapses tiles whose asset is
 * disabled or already referenced. Otherwise it shows the selection marker, an add or edit icon,
 * and the thumbnail through Glide.
 */
package app.preview.adapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.ActionClickListener;

import app.callback.ViewUtils;

import com.bumptech.glide.Glide;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;
import com.dralatro.ve.ip.model.AssetItemRef;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemVaeMediaImageBinding;



import app.preview.transform.FaceCropTransformation;

import app.util.KotlinIntrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;



import app.download.FileUtils2;

public final class MediaSelectionListener extends BaseRVAdapter {
    public final VidoPreviewActivity activity;
    /**
     * Filtered copy whose indexes are the adapter positions; only setItems changes it.
     */
    public final ArrayList<AEMediaInfo> items;
    /**
     * Created from the parent's context on the first onCreateViewHolder call, then reused.
     */
    public LayoutInflater inflater;

    public MediaSelectionListener(VidoPreviewActivity activity) {
        // getClass() only rejects a null activity.
        activity.getClass();
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    // Static accessors for the inherited click listener and checked position.
    public static BaseRVAdapter.OnItemClickListener getItemClickListener(MediaSelectionListener adapter) {
        return adapter.mOnItemClickListener;
    }

    public static void setLastCheck(MediaSelectionListener adapter, int lastCheck) {
        adapter.lastCheck = lastCheck;
    }

    public static int getLastCheck(MediaSelectionListener adapter) {
        return adapter.lastCheck;
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_MEDIA = 0;
        public final ItemVaeMediaImageBinding binding;

        public MediaViewHolder(ItemVaeMediaImageBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.rootView.setOnClickListener(new ActionClickListener(4, this, MediaSelectionListener.this));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AEMediaInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        AEMediaInfo item = getItem(position);
        item.getClass();
        // The media type's ordinal is the view type, but onCreateViewHolder builds the same holder
        // for every value.
        return item.getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MediaViewHolder holder2 = (MediaViewHolder) holder;
        holder2.getClass();
        payloads.getClass();
        // Empty payloads go to the base class's full bind, and any payload makes bindItem run
        // directly.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder2, position, payloads);
        } else {
            bindItem(holder2, position);
        }
    }

    public final void bindItem(final MediaViewHolder holder, final int position) {
        final ItemVaeMediaImageBinding binding = holder.binding;
        View view = binding.rootView;
        view.getClass();
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            // Visibility failures are ignored.
        }

        // A recycled holder may still carry the 0x0 params set when an earlier item was hidden, so
        // the size is reset before the item is judged again.
        binding.rootView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        AssetDataModel assetDataModel = this.activity.assetDataModel;
        // With no asset model on the activity, binding stops by throwing a NullPointerException.
        if (assetDataModel == null) {
            KotlinIntrinsics.requireNonNull("assetDataModel");
            throw null;
        }
        List<AssetDataItem> items = assetDataModel.items;
        // One position indexes both the activity's model list and this filtered list. When the
        // model list is shorter, say position 3 with 2 model items, the check is skipped and the
        // tile is drawn.
        if (position < items.size()) {
            boolean enabled = items.get(position).enabled;
            AssetItemRef ref = items.get(position).ref;
            // A tile is hidden if its asset is disabled or has a reference with id 0 or more. An
            // enabled asset with no reference is shown. GONE plus 0x0 params keeps it from taking
            // space.
            if (!enabled || ref != null && ref.id >= 0) {
                view.setVisibility(View.GONE);
                holder.binding.rootView.setLayoutParams(new RecyclerView.LayoutParams(
                        0, 0
                ));
                return;
            }
        }
        AEMediaInfo item = this.items.get(position);
        // Only the tile at lastCheck shows the marker. The add and edit icons are exclusive,
        // chosen by whether a media object exists.
        ViewUtils.setVisible(binding.vAeSelect, lastCheck == position);
        ViewUtils.setVisible(binding.ivAddItem, item.getMediaObject() == null);
        ViewUtils.setVisible(binding.aivEdit, item.getMediaObject() != null);
        String fileUri = "";
        // An existing thumbnail file is preferred over the media's own path. With no media object,
        // the layer path is used. getClass rejects a null path in either branch.
        if (item.getMediaObject() != null) {
            if (FileUtils2.isExist(item.getThumbPath())) {
                fileUri = item.getThumbPath();
            } else {
                fileUri = item.getMediaObject().getMediaPath();
            }
            fileUri.getClass();
        } else if (item.getLayerInfo() != null) {
            fileUri = item.getLayerInfo().getPath();
            fileUri.getClass();
        }

        RequestOptions requestOptions;
        // The face-crop transform applies only when the app config enables it and the device runs
        // API 26 or higher.
        if (App.getInstance().getConfig().photoDelayEnabled && Build.VERSION.SDK_INT >= 26) {
            requestOptions = new RequestOptions().transform(new FaceCropTransformation());
        } else {
            requestOptions = new RequestOptions();
        }
        RequestBuilder request = Glide.with(binding.ivItemImage)
                .load(fileUri)
                .placeholder(new ColorDrawable(0xFF888888)).error(new ColorDrawable(0xFF888888))
                .apply(requestOptions);
        request.into(binding.ivItemImage); // Show Edit Thumb Image
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder holder2 = (MediaViewHolder) holder;
        holder2.getClass();
        bindItem(holder2, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            this.inflater = from;
            layoutInflater = from;
        }
        layoutInflater.getClass();
        ItemVaeMediaImageBinding inflate = ItemVaeMediaImageBinding.inflate(layoutInflater, parent);
        return new MediaViewHolder(inflate);
    }

    public final void setItems(ArrayList<AEMediaInfo> list) {
        // Contents are replaced, not appended. A null element throws through getClass after the
        // old items are cleared. For example, [image, text, video] leaves two items.
        list.getClass();
        this.items.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AEMediaInfo t = list.get(i);
            t.getClass();
            AEMediaInfo info = t;
            if (info.getType() != AEMediaInfo.MediaType.TEXT) {
                this.items.add(info);
            }
        }
        // Removing TEXT entries can shift every position, so the whole list is refreshed.
        notifyDataSetChanged();
    }
}
