package com.dralatro.maker.publik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dralatro.maker.publik.model.CoverInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

import app.imagetext.ImageClickListener;

/**
 * A row of pictures with their names (the blend modes, the caption animations), one of them
 * checked; a tap checks the picture and tells the listener.
 */
public class ImageTextAdapter extends BaseRVAdapter<ImageTextAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_text_cover);
            title = itemView.findViewById(R.id.image_text_title);
        }
    }

    private final ArrayList<CoverInfo> list = new ArrayList<>();
    private boolean circle;
    private boolean enabled = true;

    /** Shows the pictures in circles. */
    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /** Taps do nothing while disabled (a caption animation's preview plays: it disables the rows then shown). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Shows these pictures with the one at checked checked. */
    public void addCoverData(List<CoverInfo> data, int checked) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        int old = lastCheck;
        lastCheck = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoverInfo info = list.get(position);
        holder.title.setText(info.getName());
        RequestBuilder<?> request = info.getResId() != 0
                ? Glide.with(holder.cover).load(info.getResId())
                : Glide.with(holder.cover).load(info.getPath());
        if (circle) {
            request = request.circleCrop();
        }
        request.into(holder.cover);
        holder.itemView.setSelected(position == lastCheck);
        holder.itemView.setOnClickListener(new ImageClickListener(this, position, 0));
        // the picture and the name too: they take the tap once made clickable (the caption animation's preview end,
        // which enables only the rows shown then: a row bound later is enabled here)
        holder.cover.setOnClickListener(new ImageClickListener(this, position, 0));
        holder.title.setOnClickListener(new ImageClickListener(this, position, 0));
        holder.cover.setEnabled(true);
        holder.title.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void tell(int position, View view) {
        if (mOnItemClickListener != null && position >= 0 && position < list.size()) {
            mOnItemClickListener.OnItemClick(view, list.get(position), position);
        }
    }

    /** A tap on a row: it becomes the checked one and the listener hears it. */
    public static void handleItemClick(ImageTextAdapter adapter, int position, View view) {
        if (!adapter.enabled) {
            return;
        }
        adapter.setChecked(position);
        adapter.tell(position, view);
    }

    /** A tap on a part of a row: the listener hears it, the checked row stays. */
    public static void handleChildClick(ImageTextAdapter adapter, int position, View view) {
        adapter.tell(position, view);
    }

    public static void handleDefaultClick(ImageTextAdapter adapter, int position, View view) {
        adapter.tell(position, view);
    }
}
