package com.dralatro.maker.publik.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.model.ICommon;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of timeline items (captions, stickers, effects …) under an editor panel's timeline:
 * one cell an item in time order, the checked one highlighted. getViewItem counts the items that a
 * time falls in.
 */
public abstract class BaseScrollAdapter<VH extends RecyclerView.ViewHolder> extends BaseRVAdapter<VH> {

    protected static final int COLOR_CHECKED = 0xFFFFFFFF;
    protected static final int COLOR_NORMAL = 0x99FFFFFF;

    protected final ArrayList<ICommon> mList = new ArrayList<>();

    /** Replaces the items and checks the one at checked (-1 for none). */
    @SuppressWarnings("unchecked")
    public void addAll(List list, int checked) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public ICommon getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public List<ICommon> getList() {
        return mList;
    }

    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** How many items hold time (ms) in their range: more than one means they overlap there. */
    public int getViewItem(int time) {
        int count = 0;
        for (ICommon item : mList) {
            if (item.getStart() <= time && time <= item.getEnd()) {
                count++;
            }
        }
        return count;
    }

    /** Index of the first item whose range holds time (ms), or -1. */
    public int setProgress(long time) {
        for (int i = 0; i < mList.size(); i++) {
            ICommon item = mList.get(i);
            if (item.getStart() <= time && time <= item.getEnd()) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the item with this id, or -1. */
    public int indexOfId(int id) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** A plain text cell that reports a click on its item. */
    protected TextView createCell(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setMaxEms(8);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** Checks the clicked item and tells the listener. */
    protected void onCellClick(View view, int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        lastCheck = position;
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(view, mList.get(position), position);
        }
    }

    /** The holder of a text cell; a click is handed to its adapter. */
    public static class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final BaseScrollAdapter<?> adapter;

        public CellHolder(BaseScrollAdapter<?> adapter, @NonNull View itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            adapter.onCellClick(view, getAbsoluteAdapterPosition());
        }
    }
}
