package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.database.SubData;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.ui.CircleProgressBarView;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.maker.publik.utils.CommonStyleUtils;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.FileUtils2;
import app.download5.DownloadTask;
import app.download5.ErrorListener;
import app.http.CacheKeyHelper;

/**
 * The grid of caption (or sticker) styles of one category. A style not yet downloaded shows the
 * download mark; onDown fetches and unpacks it, showing its progress in the cell.
 */
public class StyleAdapter extends BaseRVAdapter<StyleAdapter.StyleHolder> {

    private final Context mContext;
    private final boolean mIsSub;
    /**
     * The adapter's own list, read by getItem, getPosition, getItemCount and binding.
     */
    private final ArrayList<StyleInfo> mList = new ArrayList<>();
    /**
     * Keys are caption URLs. One is added as a download starts and removed when it finishes, is
     * cancelled or fails.
     */
    private final ArrayList<String> mDownloading = new ArrayList<>();
    private RecyclerView mListView;

    public StyleAdapter(Context context, boolean isSub) {
        // true stores downloads under the sub path, false under the special path.
        mContext = context;
        mIsSub = isSub;
    }

    public void setListview(RecyclerView listView) {
        mListView = listView;
    }

    /** Replaces the styles and checks the one at checked (-1 for none). */
    public void addAll(ArrayList<StyleInfo> list, int checked) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Not checked against the list; an index out of range checks no cell.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public StyleInfo getItem(int position) {
        // Returns null out of range, which makes onDown do nothing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    /** Index of the style with this id, or -1. */
    public int getPosition(int styleId) {
        for (int i = 0; i < mList.size(); i++) {
            // Compares the style's pid; the first match wins when ids repeat.
            if (mList.get(i).pid == styleId) {
                return i;
            }
        }
        return -1;
    }

    public void setCheckItem(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** Downloads and unpacks the style at position; state and progress are the cell's views. */
    public void onDown(int position, final ImageView state, final CircleProgressBarView progress) {
        final StyleInfo info = getItem(position);
        // Nothing starts for an already downloaded style or for a URL whose download is still
        // running.
        if (info == null || info.isdownloaded || mDownloading.contains(info.caption)) {
            return;
        }
        final String url = info.caption;
        final String dir = mIsSub ? PathUtils.getSubPath() : PathUtils.getSpecialPath();
        // The hash key of the URL names both the zip and the unpack folder, so the same URL always
        // lands in the same place.
        String zipPath = new File(dir, CacheKeyHelper.hashKey(url) + ".zip").getAbsolutePath();
        // The URL is marked before the task starts, so any redraw in between shows the ring, not
        // the mark.
        mDownloading.add(url);
        if (state != null) {
            state.setVisibility(View.GONE);
        }
        if (progress != null) {
            // Reset to 0 because a recycled cell may still show an earlier value.
            progress.setProgress(0);
            progress.setVisibility(View.VISIBLE);
        }
        DownloadTask task = new DownloadTask(mContext, Utils.getHash(url), url, zipPath);
        task.start(new ErrorListener() {
            @Override
            public void onProgress(long id, int value) {
                // Progress goes straight to the view passed in; a rebind only learns from
                // mDownloading that the download is running.
                if (progress != null) {
                    progress.setProgress(value);
                }
            }

            @Override
            public void Finished(long id, String path) {
                // The URL is removed before unpacking, so the next redraw drops the ring whether
                // unpacking succeeds or not.
                mDownloading.remove(url);
                try {
                    String folder = FileUtils2.unzip(path, new File(dir, CacheKeyHelper.hashKey(url)).getAbsolutePath());
                    CommonStyleUtils.checkStyle(new File(folder), info);
                    // The zip is deleted only on this path; after an IOException it stays on disk.
                    new File(path).delete();
                    if (info.isdownloaded) {
                        SubData.getInstance().replace(info);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed unpack marks the style not downloaded, so its cell shows the
                    // download mark again.
                    info.isdownloaded = false;
                }
                notifyDataSetChanged();
            }

            @Override
            public void Canceled(long id) {
                mDownloading.remove(url);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(long id, int errorCode) {
                mDownloading.remove(url);
                // Only error code -1 shows the network toast; other codes just redraw.
                if (errorCode == -1) {
                    Utils.autoToastNomal(mContext, R.string.please_check_network);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public StyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_data, parent, false);
        return new StyleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleHolder holder, int position) {
        StyleInfo info = mList.get(position);
        GlideUtils.setCover(holder.icon, info.icon);
        holder.icon.setChecked(position == lastCheck);
        boolean downloading = mDownloading.contains(info.caption);
        // The download mark is hidden while the style is downloaded or downloading.
        holder.state.setVisibility(info.isdownloaded || downloading ? View.GONE : View.VISIBLE);
        holder.progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // The listener is set on every bind and reads the position at tap time, since the cell may
        // have moved.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAbsoluteAdapterPosition();
            if (p < 0 || p >= mList.size()) {
                return;
            }
            lastCheck = p;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                // A tap checks the cell and reports it but starts no download; that is left to
                // onDown.
                mOnItemClickListener.onItemClick(p, mList.get(p));
            }
        });
    }

    public static class StyleHolder extends RecyclerView.ViewHolder {
        final VRoundRectSimpleDraweeView icon;
        final ImageView state;
        final CircleProgressBarView progress;

        StyleHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivItemImage);
            state = itemView.findViewById(R.id.ttf_state);
            progress = itemView.findViewById(R.id.ttf_pbar);
        }
    }
}
