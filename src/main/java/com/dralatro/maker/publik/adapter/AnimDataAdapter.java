/*
 * Lists animations as text cells with one checked, and fetches an animation that isn't on the
 * device yet. A tap on a cell checks it and tells the listener. startDown saves the zip in the
 * cache folder and unpacks it into the item's local folder, or into a folder PathUtils picks from
 * the URL. It then marks the item downloaded, redraws that cell and reports the pick again with a
 * null view. Only a finished download changes the item.
 */
package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.download.FileUtils2;
import app.download5.DownloadTask;
import app.download5.ErrorListener;

/**
 * The animations of the animation panel. An animation not yet on the device is downloaded when
 * picked (startDown); once unpacked it is marked downloaded and the listener hears the pick again.
 */
public class AnimDataAdapter extends BaseRVAdapter<AnimDataAdapter.Holder> {

    private final Context context;
    /**
     * addAll copies the given items into this list, so later adds or removes on the caller's list
     * don't reach the cells.
     */
    private final ArrayList<AnimInfo> list = new ArrayList<>();

    public AnimDataAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<AnimInfo> items, int checked) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        // The checked index is taken as given, with no range check; -1 checks no row.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public AnimInfo getItem(int position) {
        // An out-of-range position gives null instead of throwing, and startDown relies on that.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /** Checks the animation at this position. */
    public void setCheckItem(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** Checks the animation with this name. */
    public void setCheckItem(String name) {
        // Starting at -1 means an unknown name leaves no row checked. When names repeat, the first
        // match wins.
        lastCheck = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getName(), name)) {
                lastCheck = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /** Downloads and unpacks the animation at position, then reports it picked. */
    public void startDown(final int position) {
        final AnimInfo info = getItem(position);
        // An item with no remote file can't be fetched, so nothing happens and the listener isn't
        // told.
        if (info == null || TextUtils.isEmpty(info.getInternetFile())) {
            return;
        }
        // The zip is named from the URL's hash code, as in anim_<hash>.zip, so fetching the same
        // animation again writes to the same cache path.
        final String zip = new File(context.getCacheDir(), "anim_" + info.getInternetFile().hashCode() + ".zip").getPath();
        // The same hash code serves as the task id, so the id in the callbacks matches this item's
        // URL.
        DownloadTask task = new DownloadTask(context, info.getInternetFile().hashCode(), info.getInternetFile(), zip);
        task.start(new ErrorListener() {
            @Override
            public void Canceled(long id) {
            }

            @Override
            public void Finished(long id, String filepath) {
                try {
                    // An existing local path is reused as the unpack folder; otherwise PathUtils
                    // chooses one from the URL.
                    String dir = info.getLocalPath() != null ? info.getLocalPath()
                            : PathUtils.getAnimPath(info.getInternetFile());
                    // The item's local path becomes whatever path unzip returns.
                    info.setLocalPath(FileUtils2.unzip(filepath, dir));
                    info.setDownloaded(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If unpacking fails, the item stays not downloaded, its cell is not redrawn
                    // and the listener hears nothing.
                    return;
                }
                // Only this row is rebound, which drops its down-arrow marker. The pick is then
                // reported again with a null view, because no cell was tapped.
                notifyItemChanged(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(null, info, position);
                }
            }

            @Override
            public void onProgress(long id, int progress) {
            }

            @Override
            public void onFailed(long id, int errorCode) {
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are plain TextViews built in code, with 10dp padding at the sides and half that at
        // top and bottom. At density 3 that is 30px and 15px.
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AnimInfo info = list.get(position);
        TextView textView = (TextView) holder.itemView;
        // An animation that isn't downloaded shows a trailing down arrow.
        textView.setText(info.isDownloaded() ? info.getName() : info.getName() + " \u2193");
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? 0xFFFFFFFF : 0x99FFFFFF);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The holder of an animation's cell. */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Holder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be -1 (NO_POSITION) while the list is changing, so it is
            // range-checked first.
            int position = getAbsoluteAdapterPosition();
            if (position < 0 || position >= list.size()) {
                return;
            }
            // The check moves before the listener runs. The whole list is redrawn so the
            // previously checked cell loses its highlight.
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(view, list.get(position), position);
            }
        }
    }
}
