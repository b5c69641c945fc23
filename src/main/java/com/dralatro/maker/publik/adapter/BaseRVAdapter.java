package com.dralatro.maker.publik.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base list adapter of the editor panels: one checked row (lastCheck, -1 for none) and a click
 * listener that hears which item was picked.
 */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Listener that also receives the clicked row's view. */
    public interface OnItemClickListener {
        void OnItemClick(View view, Object item, int position);

        default void onItemClick(int position, Object item) {
            OnItemClick(null, item, position);
        }
    }

    /** Row click handler kept as the row view's tag; onBindViewHolder resets its position. */
    public abstract static class BaseItemClickListener implements View.OnClickListener {
        protected int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }

    protected int lastCheck = -1;
    protected OnItemClickListener mOnItemClickListener;
    /** Whether a click on the already checked row is reported again. */
    protected boolean enableRepeatClick;

    public void setEnableRepeatClick(boolean enable) {
        enableRepeatClick = enable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** A plain item listener hears onItemClick(position, item) for each pick. */
    public void setOnItemClickListener(final com.dralatro.maker.publik.listener.OnItemClickListener listener) {
        if (listener == null) {
            mOnItemClickListener = null;
            return;
        }
        mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Object item, int position) {
                listener.onItemClick(position, item);
            }

            @Override
            public void onItemClick(int position, Object item) {
                listener.onItemClick(position, item);
            }
        };
    }

    public int getChecked() {
        return lastCheck;
    }

    public void clearChecked() {
        lastCheck = -1;
        notifyDataSetChanged();
    }
}
