/*
 * Backs a grid of style cells, each built in code as a square cover with a progress ring over it.
 * Styles are held in a local list: setItems replaces it and insertItems merges a page in by style
 * id. Running downloads live in the downloading map. The bind step reads each row's ring progress
 * from that map, so callers update an entry and then refresh the row with the payload. The busy
 * flag is kept apart from the map and changes only through updateDownloadState or setDownloading.
 */
package app.download3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.ui.RoundProgressBar;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The style grid of the sticker panel: each style's cover, a progress ring while it downloads,
 * the picked one checked. Downloads running are kept by style id.
 */
public class DownloadListHost extends BaseRVAdapter<DownloadListHost.Holder> {

    /** A running download: the row it belongs to and its progress (0-100). */
    public final class DownloadItem {
        /**
         * The row index that the owner refreshes when progress for this download arrives.
         */
        public int position;
        public int progress;

        public DownloadItem(int position, int progress) {
            this.position = position;
            this.progress = progress;
        }
    }

    /** Payload of a row refresh that only redraws its progress. */
    public final int payload = 1;
    public final Context context;
    /**
     * Keyed by style id as a long. onBindViewHolder looks rows up with (long) pid, so an entry
     * shows its ring only when its key is that style's id.
     */
    public final HashMap<Long, DownloadItem> downloading = new HashMap<>();
    public final ArrayList<String> urlList = new ArrayList<>();
    private final ArrayList<StyleInfo> items = new ArrayList<>();
    private final boolean showName;
    /**
     * Set only by callers and never derived from the downloading map, so it can read false while
     * entries remain.
     */
    private boolean anyDownloading;

    public DownloadListHost(Context context, boolean showName) {
        this.context = context;
        this.showName = showName;
    }

    public List<StyleInfo> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        items.clear();
        // A null list leaves the grid empty rather than failing. The elements are copied in, so
        // later changes to the caller's list are not seen.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void insertItems(int index, List list) {
        if (list == null) {
            return;
        }
        // A page fetched again (its tab tapped, a sticker edited) adds none of its styles twice.
        List<StyleInfo> fresh = new ArrayList<>();
        for (Object item : list) {
            // Each element is cast to StyleInfo, so an element of any other type throws
            // ClassCastException here.
            if (getPosition(((StyleInfo) item).pid) < 0) {
                fresh.add((StyleInfo) item);
            }
        }
        // The index is clamped into 0..size. With four styles held, index 10 inserts at 4 and -3
        // inserts at 0.
        items.addAll(Math.max(0, Math.min(index, items.size())), fresh);
        notifyDataSetChanged();
    }

    public StyleInfo getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Position of the style with this id, or -1. */
    public int getPosition(int styleId) {
        for (int i = 0; i < items.size(); i++) {
            // A linear scan, so the first style with that pid wins.
            if (items.get(i).pid == styleId) {
                return i;
            }
        }
        return -1;
    }

    public void setCheckItem(int position) {
        // The earlier checked row is not tracked, so every row is rebound to clear its highlight.
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** Whether a download is running. */
    public boolean isDownloading() {
        return anyDownloading;
    }

    /** Marks whether downloads run, for the panel's loading state. */
    public void updateDownloadState(boolean downloading) {
        anyDownloading = downloading;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are square at a fifth of the screen width. On a 1080-pixel-wide screen each cell
        // is 216 pixels and the ring is 108.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 5;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView cover = new ImageView(parent.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cell.addView(cover, new FrameLayout.LayoutParams(size, size));
        LinearLayout ring = new LinearLayout(parent.getContext());
        ring.setGravity(Gravity.CENTER);
        RoundProgressBar bar = new RoundProgressBar(parent.getContext());
        bar.setId(R.id.progressBar);
        ring.addView(bar, new LinearLayout.LayoutParams(size / 2, size / 2));
        // The ring layer spans the whole cell, so the centred bar sits over the middle of the
        // cover.
        cell.addView(ring, new FrameLayout.LayoutParams(size, size));
        return new Holder(cell, cover, ring, bar);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StyleInfo info = items.get(position);
        GlideUtils.setCover(holder.cover, info.icon);
        // Rows with no entry in the map hide the ring; the stored progress is applied only when an
        // entry exists.
        DownloadItem item = downloading.get((long) info.pid);
        holder.ring.setVisibility(item != null ? View.VISIBLE : View.GONE);
        if (item != null) {
            holder.bar.setProgress(item.progress);
        }
        // Styles not yet downloaded are dimmed to 60% opacity.
        holder.itemView.setAlpha(info.isdownloaded ? 1f : 0.6f);
        holder.itemView.setSelected(position == lastCheck);
        // The checked cell gets a translucent white fill with alpha 0x33 out of 0xFF. Other cells
        // get none, which also clears the fill from a recycled cell.
        holder.itemView.setBackgroundColor(position == lastCheck ? 0x33FFFFFF : 0);
        // The category becomes the cell's content description only when names are shown.
        holder.itemView.setContentDescription(showName ? info.category : null);
    }

    /** The holder of a style's cell. */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView cover;
        final LinearLayout ring;
        final RoundProgressBar bar;

        Holder(@NonNull View itemView, ImageView cover, LinearLayout ring, RoundProgressBar bar) {
            super(itemView);
            this.cover = cover;
            this.ring = ring;
            this.bar = bar;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so a moved row reports where it is now.
            // NO_POSITION (-1) and stale indexes are dropped by the check below.
            int position = getAbsoluteAdapterPosition();
            if (position < 0 || position >= items.size()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(view, items.get(position), position);
            }
        }
    }

    public void setDownloading(boolean downloading) {
        updateDownloadState(downloading);
    }
}
