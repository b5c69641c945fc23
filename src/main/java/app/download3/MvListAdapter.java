/*
 * Drives a RecyclerView list of MV web entries. Each row shows a caption and a cover image, plus
 * one of three states: a download progress ring, a download icon, or a checked or unchecked
 * highlight. The host is cast to TimelineBinder to reach its timeline's downloadingUrls map, which
 * bindItem reads to pick each row's state and progress. The selection lives in lastCheck and
 * previousCheck; updateList, setCheckItem and setdownStart change it and then rebind every row.
 * Each row's ItemClickListener is kept as the view's tag, carries the row's current position, and
 * forwards clicks on unselected rows to the base adapter's item click listener.
 */
package app.download3;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.model.MVWebInfo;
import com.dralatro.maker.publik.ui.RoundProgressBar;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

import app.subtitle.edit.TimelineBinder;
import app.subtitle.edit.MvFragment;

public final class MvListAdapter extends BaseRVAdapter {

    public final ArrayList items = new ArrayList<>();
    public SelectionHost host;
    public int normalTextColor;
    public int checkedTextColor;
    /**
     * Holds the selection from before the last setCheckItem change; while any download is running,
     * bindItem highlights this row instead of lastCheck.
     */
    public int previousCheck;

    static {
        new StaticInit();
    }

    /**
     * Starts the selection at row 0 and resolves both caption colors once, so bindItem can reuse
     * them on every bind.
     */
    public MvListAdapter(Context context, SelectionHost host) {
        super();
        lastCheck = 0;
        this.host = host;
        Resources resources = context.getResources();
        this.normalTextColor = resources.getColor(R.color.not_found_text_color);
        this.checkedTextColor = resources.getColor(R.color.negativecolor);
    }

    public static final class StaticInit {
        private StaticInit() {
        }
    }

    /**
     * These static accessors let the inner click listener read the base adapter's listener and
     * selection.
     */
    public static final OnItemClickListener onItemClickListenerOf(MvListAdapter adapter) {return adapter.mOnItemClickListener;}

    public static final int lastCheckOf(MvListAdapter adapter) {
        return adapter.lastCheck;
    }

    public final int getCheckId(){
        return this.lastCheck;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * A row without a local path is never checked: if its URL is in downloadingUrls it shows the
     * progress layout with the mapped value, otherwise the download icon. A row with a local path
     * hides both and is checked only when its position equals the chosen selection. Example:
     * lastCheck 3, previousCheck 1, one download running: row 1 stays highlighted and row 3 does
     * not.
     */
    public final void bindItem(ViewHolder holder, int position) {
        int checkedPosition = this.lastCheck;
        MvFragment timeline = ((TimelineBinder) this.host).timeline;
        // while downloads are running, the previously checked item stays highlighted
        if (!timeline.downloadingUrls.isEmpty()) {
            checkedPosition = this.previousCheck;
        }

        IApiInfo info = null;
        // An out-of-range position leaves info null, so the row's views are left as they were.
        if (position >= 0 && position < this.items.size()) {
            info = (MVWebInfo) this.items.get(position);
        }
        if (info == null) {
            return;
        }

        holder.caption.setText(info.getName());

        GlideUtils.setGlideCover(holder.image, info.getCover());

        if (TextUtils.isEmpty(info.getLocalPath())) {
            if (timeline.downloadingUrls.containsKey(info.getUrl())) {
                Object progress = timeline.downloadingUrls.get(info.getUrl());
                // The map value must be a Number; its int value goes straight to the progress bar.
                int progressValue = ((Number) progress).intValue();
                try {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                holder.progressBar.setProgress(progressValue);
                holder.downIcon.setVisibility(View.GONE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
                try {
                    holder.downIcon.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }

            holder.image.setChecked(false);
            holder.caption.setTextColor(this.normalTextColor);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.downIcon.setVisibility(View.GONE);

            if (position == checkedPosition) {
                holder.image.setChecked(true);
                holder.caption.setTextColor(this.checkedTextColor);
            } else {
                holder.image.setChecked(false);
                holder.caption.setTextColor(this.normalTextColor);
            }
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Empty payloads mean a full rebind through the base class; non-empty payloads rebind only
        // the row's content and leave the click listener's position unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            bindItem(((ViewHolder)holder), position);
        }
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag set in onCreateViewHolder is this row's ItemClickListener; updating its position
        // here keeps clicks mapped to the row's current index after the view is recycled.
        Object tag = ((ViewHolder)holder).itemView.getTag();

        ((ItemClickListener)tag).setPosition(position);
        bindItem(((ViewHolder)holder), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mv_vae, parent, false);

        // one listener per row; its position is updated on every bind
        ItemClickListener listener = new ItemClickListener();
        view.setOnClickListener(listener);

        MvListAdapter.ViewHolder holder = new MvListAdapter.ViewHolder(view);

        // The listener is stored as the tag so onBindViewHolder can find it; the same listener
        // also handles taps on the download icon.
        view.setTag(listener);

        holder.downIcon.setOnClickListener(listener);
        return (RecyclerView.ViewHolder)holder;
    }

    /**
     * Replaces both the list and the selection in one step; a null or empty list leaves zero
     * items, and previousCheck is not touched.
     */
    public final void updateList(int lastCheck, ArrayList list) {
        this.lastCheck = lastCheck;
        this.items.clear();

        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Only a real change moves the old selection into previousCheck, so choosing the same row
     * twice keeps previousCheck as it was; the list is redrawn either way.
     */
    public final void setCheckItem(int checkItem) {
        if (checkItem != this.lastCheck) {
            this.previousCheck = this.lastCheck;
            this.lastCheck = checkItem;
        }

        notifyDataSetChanged();
    }

    /**
     * Sets lastCheck directly and leaves previousCheck unchanged, unlike setCheckItem.
     */
    public final void setdownStart(int checkItem) {
        this.lastCheck = checkItem;
        notifyDataSetChanged();
    }

    private MvListAdapter() {
    }

    public final class ItemClickListener extends BaseRVAdapter.BaseItemClickListener {
        public long lastClickTime;

        @Override
        public final void onClick(View view) {
            // A tap on the row that is already selected never reaches the item click listener.
            if (MvListAdapter.lastCheckOf(MvListAdapter.this) != this.position) {
                // ignore clicks that follow the previous one within 50 ms
                if (System.currentTimeMillis() - this.lastClickTime > 50L) {
                    this.lastClickTime = System.currentTimeMillis();
                    if (MvListAdapter.onItemClickListenerOf(MvListAdapter.this) != null) {
                        OnItemClickListener listener = MvListAdapter.onItemClickListenerOf(MvListAdapter.this);
                        MVWebInfo info = null;
                        // An out-of-range position passes a null info to the listener.
                        if (this.position >= 0 && this.position < MvListAdapter.this.items.size()) {
                            info = (MVWebInfo) MvListAdapter.this.items.get(this.position);
                        }
                        listener.onItemClick(this.position, info);
                    }
                }
            } else {
                MvFragment timeline = ((TimelineBinder) MvListAdapter.this.host).timeline;
                if (timeline.downloadingUrls.isEmpty()) {
                    TextUtils.isEmpty(((MVWebInfo)MvListAdapter.this.items.get(this.position)).getLocalPath());
                }
            }

        }
    }

    /**
     * Looks up the five row views once, by id, from the inflated item layout.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView caption;
        public final VRoundRectSimpleDraweeView image;
        public final RoundProgressBar progressBar;
        public final View downIcon;
        public final View progressLayout;

        public ViewHolder(View view) {
            super(view);
            View found = Utils.$(view, R.id.tvItemCaption);
            this.caption = (TextView)found;
            found = Utils.$(view, R.id.ivItemImage);
            this.image = (VRoundRectSimpleDraweeView)found;
            found = Utils.$(view, R.id.progressBar);
            this.progressBar = (RoundProgressBar)found;
            found = Utils.$(view, R.id.ivDown);
            this.downIcon = found;
            found = Utils.$(view, R.id.progressLayout);
            this.progressLayout = found;
        }
    }
}
