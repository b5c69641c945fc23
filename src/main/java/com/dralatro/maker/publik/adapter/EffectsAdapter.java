/*
 * Keeps its own list of EffectInfo, filled by addAll, and draws each effect as a cell from the
 * base adapter's shared cell factory. The int lastCheck marks the checked row. addAll, setCheck,
 * setChecked and a tap each set it and redraw every row. setProgress and getProgresItem match
 * effects against a playback time in milliseconds, dividing it by 1000 before comparing it with
 * each effect's start and end. A tap reports the tapped EffectInfo and its index to the click
 * listener.
 */
package com.dralatro.maker.publik.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.models.EffectInfo;
import com.dralatro.maker.publik.model.EffectsTag;

import java.util.ArrayList;
import java.util.List;

/** The effects laid on the video, in the effects and freeze panels; each shown by its name. */
public class EffectsAdapter extends BaseScrollAdapter<BaseScrollAdapter.CellHolder> {

    /**
     * This list, not the base list, drives getItemCount and binding. getEffectList hands out the
     * field itself, so a caller's changes show at the next redraw.
     */
    private final ArrayList<EffectInfo> effectList = new ArrayList<>();

    public EffectsAdapter() {
    }

    public List<EffectInfo> getEffectList() {
        return effectList;
    }

    /** Replaces the effects and checks the one at checked (-1 for none). */
    @Override
    public void addAll(List list, int checked) {
        // Clearing first makes addAll a replacement. A null list leaves no effects.
        effectList.clear();
        if (list != null) {
            for (Object o : list) {
                // Other element types are dropped without notice, so rows count only the kept
                // effects: [effect, string, effect] gives rows 0 and 1.
                if (o instanceof EffectInfo) {
                    effectList.add((EffectInfo) o);
                }
            }
        }
        // The index is not checked against the list; one past the end matches no row, so nothing
        // shows checked.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setChecked(EffectInfo info) {
        // indexOf matches with equals. An effect not in the list gives -1, which checks no row.
        setCheck(effectList.indexOf(info));
    }

    public void setCheck(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    private static boolean holds(EffectInfo info, long time) {
        // Example: 2500 ms becomes 2.5 and falls inside an effect running from 2.0 to 3.0. Both
        // ends count, so 3000 ms still matches.
        float t = time / 1000f;
        return info.getStartTime() <= t && t <= info.getEndTime();
    }

    /** Index of the first effect that runs at time (ms), or -1. */
    @Override
    public int setProgress(long time) {
        // When effects overlap, the earliest one in list order wins.
        for (int i = 0; i < effectList.size(); i++) {
            if (holds(effectList.get(i), time)) {
                return i;
            }
        }
        return -1;
    }

    /** How many effects run at time (ms). */
    public int getProgresItem(int time) {
        // Unlike setProgress, this counts every overlap: effects 1 to 4 and 3 to 6 give 2 at 3500
        // ms.
        int count = 0;
        for (EffectInfo info : effectList) {
            if (holds(info, time)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getViewItem(int time) {
        // getViewItem therefore returns a count, not a row index.
        return getProgresItem(time);
    }

    @Override
    public int getItemCount() {
        return effectList.size();
    }

    @Override
    protected void onCellClick(android.view.View view, int position) {
        // A stale position from a recycled cell is ignored, and the listener is not called.
        if (position < 0 || position >= effectList.size()) {
            return;
        }
        // The row is checked and redrawn before the listener runs.
        lastCheck = position;
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(view, effectList.get(position), position);
        }
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(this, createCell(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        EffectInfo info = effectList.get(position);
        TextView textView = (TextView) holder.itemView;
        Object tag = info.getTag();
        // Without an EffectsTag name, the 1-based number shows: an unnamed third effect reads "3".
        String name = tag instanceof EffectsTag ? ((EffectsTag) tag).getName() : null;
        textView.setText(TextUtils.isEmpty(name) ? String.valueOf(position + 1) : name);
        boolean checked = position == lastCheck;
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }
}
