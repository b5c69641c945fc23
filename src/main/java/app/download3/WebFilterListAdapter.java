/*
 * Shows downloadable filters in a RecyclerView, one row each, with a cover, a caption, and either
 * a download icon or a progress ring, and highlights the selected row. addAll replaces the items
 * and sets the orientation, which picks the row layout through getItemViewType. The setdown
 * methods track one download at a time and share downPosition, progress and lastCheck with
 * bindItem, which uses them to decide how each row looks. Each row view keeps its
 * FilterItemClickListener as its tag; clicks are ignored while a download is running.
 */
package app.download3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ScreenUtils;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.ui.RoundProgressBar;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

public class WebFilterListAdapter extends BaseRVAdapter {

    /**
     * Raw list; getItem and bindItem cast its entries to WebFilterInfo.
     */
    public final ArrayList items = new ArrayList<>();

    public LayoutInflater inflater;

    public final int checkedColor, borderlineColor;

    /**
     * -1 means no download is running; any other value is the row whose progress ring is shown,
     * and onClick ignores clicks until it returns to -1.
     */
    public int downPosition = -1;

    /**
     * Half the pixel size of 56dp and 35dp, by integer division; used only for covers loaded from
     * a resource id, picked by portrait.
     */
    public final int largeCoverSize, smallCoverSize;

    public boolean portrait = true;

    /**
     * Progress drawn on row downPosition; setdownStart sets it to 1, and addAll and setdownFailed
     * reset it to 0.
     */
    public int progress = 0;

    public WebFilterListAdapter(Context context, int checkedColor) {
        borderlineColor = context.getResources().getColor(R.color.borderline_color);
        this.checkedColor = checkedColor;
        largeCoverSize = ScreenUtils.dpToPx(56.0F) / 2;
        smallCoverSize = ScreenUtils.dpToPx(35.0F) / 2;
    }

    public WebFilterListAdapter(Context context) {
        // Uses the negativecolor resource as the checked colour.
        this(context, context.getColor(R.color.negativecolor));
    }

    @Override
    public final int getItemViewType(int position) {
        // 0: portrait item layout, 1: landscape item layout
        return portrait ? 0 : 1;
    }

    /**
     * A full rebind is needed because changing portrait changes the view type of every row;
     * selectedIndex is stored as given, without a range check.
     */
    public final void addAll(boolean portrait, List items, int selectedIndex) {
        this.portrait = portrait;
        this.items.clear();
        if (items.size() > 0) {
            this.items.addAll(items);
        }
        super.lastCheck = selectedIndex;
        progress = 0;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final WebFilterInfo getItem(int position) {
        // Out-of-range positions give null, including every position when the list is empty, since
        // size() - 1 is then -1.
        if (position >= 0 && position <= items.size() - 1) {
            return (WebFilterInfo) items.get(position);
        }
        return null;
    }

    /**
     * If the row is already checked, only that row is rebound, with a payload; otherwise the check
     * moves and every row is rebound so the old checked row loses its highlight.
     */
    public final void setdownStart(int position) {
        downPosition = position;
        progress = 1;
        if (this.lastCheck == position) {
            notifyItemRangeChanged(position, 1, position + "");
        } else {
            this.lastCheck = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Each progress tick also checks the row and rebinds only that row, with a payload, so the
     * three-argument onBindViewHolder sends it straight to bindItem.
     */
    public final void setdownProgress(int position, int progress) {
        downPosition = position;
        lastCheck = position;
        this.progress = progress;
        notifyItemRangeChanged(position, 1, position + "");

    }

    /**
     * With downPosition back at -1, no row matches it, so no row shows its progress ring.
     */
    public final void setdownEnd(int checkIndex) {
        downPosition = -1;
        this.lastCheck = checkIndex;
        notifyDataSetChanged();
    }

    /**
     * Same refresh choice as setdownStart, but it clears the download and resets progress to 0.
     */
    public final void setdownFailed(int position) {
        downPosition = -1;
        progress = 0;
        if (this.lastCheck == position) {
            notifyItemRangeChanged(position, 1, position + "");
        } else {
            this.lastCheck = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        // Holders are recycled, so the tag's position is updated on every full bind to keep clicks
        // tied to the row now shown.
        FilterItemClickListener clickHandler = (FilterItemClickListener) filterHolder.itemView.getTag();
        clickHandler.setPosition(position);
        bindItem(filterHolder, position);
    }

    public final void bindItem(FilterViewHolder holder, int position) {
        WebFilterInfo filterInfo = (WebFilterInfo) items.get(position);
        if (filterInfo != null) {
            final View downIcon = holder.downIcon;
            TextView title = holder.title;
            View progressLayout = holder.progressLayout;
            VRoundRectSimpleDraweeView cover = holder.cover;

            title.setText(filterInfo.getName());
            if (TextUtils.isEmpty(filterInfo.getCover())) {// 本地模式的默认滤镜
                // Local covers are sized by orientation; remote covers always get the fixed value
                // 4.
                int coverSize = portrait ? largeCoverSize : smallCoverSize;
                GlideUtils.setCover(cover, filterInfo.getResId(), coverSize);
            } else {// 下载模式的滤镜展示

                GlideUtils.setCover(cover, filterInfo.getCover(), 4);

            }
            if (TextUtils.isEmpty(filterInfo.getLocalPath())) { // 没有下载
                int color = borderlineColor;
                // Only the row being downloaded shows the ring; a row that is not downloaded is
                // never drawn as checked, even when lastCheck points at it.
                if (downPosition == position) {
                    progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(progress);
                    downIcon.setVisibility(View.GONE);
                } else {
                    progressLayout.setVisibility(View.GONE);
                    downIcon.setVisibility(View.VISIBLE);
                }
                cover.setChecked(false);
                title.setTextColor(color);
            } else {
                progressLayout.setVisibility(View.GONE);
                downIcon.setVisibility(View.GONE);
                int color;
                // Downloaded rows are highlighted only when they match lastCheck.
                if (position == lastCheck) {
                    color = checkedColor;
                    cover.setChecked(true);
                    title.setTextColor(color);
                } else {
                    color = borderlineColor;
                    cover.setChecked(false);
                    title.setTextColor(color);
                }
            }

        }
    }

    /**
     * Created from the first parent's context and reused for later rows.
     */
    private LayoutInflater getInflater(Context context) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        return inflater;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = getInflater(parent.getContext()).inflate(R.layout.fresco_list_item, parent, false);
        } else {
            view = getInflater(parent.getContext()).inflate(R.layout.fresco_list_item_land, parent, false);
        }
        // The same object is the click handler and the tag that onBindViewHolder reads back.
        FilterItemClickListener clickListener = new FilterItemClickListener();
        view.setOnClickListener(clickListener);
        view.setTag(clickListener);
        return new FilterViewHolder(view);
    }


    public class FilterItemClickListener extends BaseItemClickListener {

        public FilterItemClickListener() {
            super();
        }

        @Override
        public final void onClick(View v) {
            // Example: lastCheck is 2 and enableRepeatClick is false. A click on row 2 does
            // nothing. A click on row 5 refreshes rows 2 and 5 and then calls the listener with
            // item 5. A previous value of -1 skips the old-row refresh.
            if (downPosition == -1 && (WebFilterListAdapter.this.lastCheck != position || WebFilterListAdapter.this.enableRepeatClick)) {
                int previousCheck = WebFilterListAdapter.this.lastCheck;
                WebFilterListAdapter.this.lastCheck = position;
                if (previousCheck >= 0) {
                    notifyItemRangeChanged(previousCheck, 1);
                }
                notifyItemRangeChanged(WebFilterListAdapter.this.lastCheck, 1);
                if (WebFilterListAdapter.this.mOnItemClickListener != null) {
                    OnItemClickListener listener = WebFilterListAdapter.this.mOnItemClickListener;
                    listener.onItemClick(position, WebFilterListAdapter.this.getItem(position));
                }
            }

        }

    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final VRoundRectSimpleDraweeView cover;
        public final RoundProgressBar progressBar;
        public final View progressLayout, downIcon;

        public FilterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvItemCaption);
            cover = itemView.findViewById(R.id.ivItemImage2);
            // The progress bar is looked up through the Utils helper rather than findViewById.
            progressBar = (RoundProgressBar) Utils.$(itemView, R.id.progressBar);
            progressLayout = itemView.findViewById(R.id.progressLayout);
            downIcon = itemView.findViewById(R.id.ivDown);
        }

    }

    /**
     * Moves the check without range checking and rebinds every row.
     */
    public final void onItemChecked(int position) {
        this.lastCheck = position;
        notifyDataSetChanged();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List list) {
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        // A non-empty payload, as sent by the setdown methods, goes straight to bindItem and does
        // not update the click listener's position; an empty one goes to the base class.
        if (list.isEmpty()) {
            super.onBindViewHolder(filterHolder, position, list);
        } else {
            bindItem(filterHolder, position);
        }

    }

}
