/*
 * Abstract RecyclerView adapter for a banner strip. Subclasses fill items and implement bindItem,
 * while this class inflates one banner layout per row. It maps each adapter position back to an
 * item index with PositionWrap.wrap and attaches a click listener that carries the raw position.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.BannerHost;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

import util.PositionWrap;

public abstract class BannerAdapter extends RecyclerView.Adapter {

    /**
     * Receives banner clicks; while it is null, taps on rows do nothing.
     */
    public BannerHost host;
    /**
     * Takes effect only with two or more items; with one item the count is just the list size.
     */
    public boolean looping;

    public final ArrayList items = new ArrayList();

    public abstract void bindItem(BannerViewHolder BannerViewHolder, Object item);

    @Override
    public final int getItemCount() {
        // A large fixed count lets a looping banner keep scrolling
        return looping && this.items.size() > 1 ? 1000 : this.items.size();
    }

    @Override
    public final int getItemViewType(int index) {
        PositionWrap.wrap(index, this.items.size());
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        ArrayList arrayList = this.items;
        // When looping, positions can run past items.size(), so the position is wrapped before
        // indexing.
        int index = PositionWrap.wrap(position, arrayList.size());
        holder.itemView.setOnClickListener(new BannerClickListener(this, position));
        Object o = arrayList.get(index);
        this.items.size();
        this.bindItem(bannerViewHolder, o);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_banner, parent, false));
    }
}
