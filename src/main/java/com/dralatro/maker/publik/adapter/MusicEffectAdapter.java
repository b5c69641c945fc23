/*
 * Holds its own list of MusicEffectInfo and builds each row as a TextView in code. Binding sets
 * the name, and lastCheck decides which row is highlighted. There are two ways to check a row.
 * onItemChecked, called from code, reports through onItemClick(position, item). A tap, handled by
 * EffectHolder, reports through OnItemClick(view, item, position) and ignores the already checked
 * row unless repeat clicks are on. Both paths redraw every row before telling the listener.
 */
package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.model.MusicEffectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice effects of the voice-effect panel: one row an effect, the checked one highlighted.
 * Picking a row checks it and tells the listener.
 */
public class MusicEffectAdapter extends BaseRVAdapter<MusicEffectAdapter.EffectHolder> {

    /**
     * The checked row is opaque white. Other rows use alpha 0x99, about 60 percent.
     */
    private static final int COLOR_CHECKED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x99FFFFFF;

    /**
     * May be null; onCreateViewHolder then falls back to the parent's context.
     */
    private final Context context;
    private final ArrayList<MusicEffectInfo> list = new ArrayList<>();

    public MusicEffectAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the effects and checks the row at checked (-1 for none). */
    public void addData(List<MusicEffectInfo> items, int checked) {
        // Clearing first makes this a replacement; null items leave an empty strip.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        // Not checked against the list; an index out of range highlights no row.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    /** Checks the row at position and reports it to the listener as a pick. */
    public void onItemChecked(int position) {
        // Out-of-range positions are ignored, and no listener call is made.
        if (position < 0 || position >= list.size()) {
            return;
        }
        lastCheck = position;
        // The whole list is redrawn so the row checked before loses its highlight.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, list.get(position));
        }
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context != null ? context : parent.getContext());
        // Converts 12 dp to pixels. At density 2.0 this is 24 px of side padding and 12 px above
        // and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The width wraps the name and the height fills the parent.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        EffectHolder holder = new EffectHolder(textView);
        // Each holder is its own click listener, made once per created view, so rebinding never
        // needs to set it again.
        textView.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectHolder holder, int position) {
        boolean checked = position == lastCheck;
        TextView textView = (TextView) holder.itemView;
        textView.setText(list.get(position).getName());
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EffectHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            // This is read at tap time because the row may have moved since binding. During layout
            // it can be -1, which the range check catches.
            int position = getAbsoluteAdapterPosition();
            if (position < 0 || position >= list.size()) {
                return;
            }
            // A second click on the checked row is ignored unless repeat clicks are on.
            if (position == lastCheck && !enableRepeatClick) {
                return;
            }
            // Only a real change of row reaches here, unless repeat clicks are on.
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(view, list.get(position), position);
            }
        }
    }
}
