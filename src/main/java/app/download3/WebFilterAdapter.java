/*
 * Builds each filter row in code, as a framed square cover with a progress label over it and the
 * name below, and binds it from a local list. The checked row is the inherited lastCheck and is
 * drawn with a white frame. Download state lives in a sparse array keyed by row position. The
 * setdown methods write that array and then refresh only the affected row. Binding turns each
 * entry into a percent, a failure mark or a blank label, and clicks report the row at tap time to
 * the inherited listener.
 */
package app.download3;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.model.WebFilterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List of downloadable filters (cover and name); the checked one is framed, and a filter being
 * downloaded shows its progress until it is there or failed.
 */
public class WebFilterAdapter extends BaseRVAdapter<WebFilterAdapter.FilterHolder> {
    /**
     * Stored in place of a percent to mark a failed download. Progress is clamped to 0..100, so
     * the two never collide.
     */
    private static final int DOWNLOAD_FAILED = -1;

    private final Context context;
    private final ArrayList<WebFilterInfo> items = new ArrayList<>();
    /** Download progress (0..100) by position, or DOWNLOAD_FAILED. */
    private final SparseIntArray downloads = new SparseIntArray();
    /**
     * False by default, so a tap on the filter that is already checked is ignored.
     */
    private boolean enableRepeatClick;

    public WebFilterAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the list (clear) or adds to it, and checks the given position (-1 for none). */
    public void addAll(boolean clear, List<WebFilterInfo> list, int checked) {
        if (clear) {
            items.clear();
            // Download states are keyed by position, so they are dropped together with the list
            // they refer to. Appending keeps them, since existing positions do not move.
            downloads.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        // Stored as given. A value such as -1 or one past the end leaves no row framed.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void addAll(List<WebFilterInfo> list) {
        // Appends the list and keeps the current check.
        addAll(false, list, lastCheck);
    }

    public WebFilterInfo getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Whether tapping the checked filter again reports it again. */
    public void setEnableRepeatClick(boolean enable) {
        this.enableRepeatClick = enable;
    }

    public void onItemChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public void setdownStart(int position) {
        // Zero shows as 0% until the first progress call arrives.
        downloads.put(position, 0);
        notifyItemChanged(position);
    }

    public void setdownProgress(int position, int progress) {
        // Clamped, so 150 is stored as 100 and -5 as 0. This keeps a progress value apart from
        // DOWNLOAD_FAILED.
        downloads.put(position, Math.max(0, Math.min(100, progress)));
        notifyItemChanged(position);
    }

    public void setdownEnd(int position) {
        // Removing the entry, rather than storing 100, leaves the label blank.
        downloads.delete(position);
        notifyItemChanged(position);
    }

    public void setdownFailed(int position) {
        downloads.put(position, DOWNLOAD_FAILED);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp in pixels; at density 2.75 that is 176.
        int size = dp(64);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setPadding(dp(4), dp(4), dp(4), dp(4));
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setPadding(dp(3), dp(3), dp(3), dp(3)); // the checked one's frame shows around its cover
        ImageView cover = new ImageView(parent.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView progress = new TextView(parent.getContext());
        progress.setGravity(Gravity.CENTER);
        progress.setTextColor(Color.WHITE);
        // The label covers the same area as the cover, so its text centres over the image.
        frame.addView(progress, new FrameLayout.LayoutParams(size, size));
        row.addView(frame, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        row.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FilterHolder(row, frame, cover, progress, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        WebFilterInfo info = items.get(position);
        holder.name.setText(info.getName());
        if (info.getCover() != null) {
            Glide.with(holder.cover).load(info.getCover()).into(holder.cover);
        } else {
            // Without a cover, any pending load is cancelled and the image is cleared, so a
            // recycled row does not keep showing the previous filter.
            Glide.with(holder.cover).clear(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        holder.frame.setBackgroundColor(position == lastCheck ? Color.WHITE : Color.TRANSPARENT);
        // MIN_VALUE stands for no entry, because -1 is already the failure mark.
        int download = downloads.get(position, Integer.MIN_VALUE);
        if (download == Integer.MIN_VALUE) {
            holder.progress.setText("");
        } else if (download == DOWNLOAD_FAILED) {
            holder.progress.setText("!");
        } else {
            holder.progress.setText(download + "%");
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind time, so a row that has moved since
            // binding reports its current index.
            int current = holder.getBindingAdapterPosition();
            // Taps do nothing on a row that is no longer bound, or on the checked row unless
            // repeat clicks are enabled.
            if (current == RecyclerView.NO_POSITION || (current == lastCheck && !enableRepeatClick)) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(v, items.get(current), current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel rather than truncating.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static final class FilterHolder extends RecyclerView.ViewHolder {
        final FrameLayout frame;
        final ImageView cover;
        final TextView progress;
        final TextView name;

        FilterHolder(View itemView, FrameLayout frame, ImageView cover, TextView progress, TextView name) {
            super(itemView);
            this.frame = frame;
            this.cover = cover;
            this.progress = progress;
            this.name = name;
        }
    }
}
