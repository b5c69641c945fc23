package com.dralatro.maker.publik.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The category strip of an editor panel: one row a category, the checked one highlighted.
 * Picking a row checks it and tells the listener.
 */
public class SortAdapter extends BaseRVAdapter<SortAdapter.SortHolder> {

    private static final int COLOR_CHECKED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x99FFFFFF;

    private final ArrayList<ISortApi> mISortApis = new ArrayList<>();
    private boolean mShowPoint = false;

    public SortAdapter() {
    }

    public ArrayList<ISortApi> getmISortApis() {
        return mISortApis;
    }

    /** Replaces the categories and checks the row at checked (-1 for none). */
    public void addAll(List<ISortApi> list, int checked) {
        mISortApis.clear();
        if (list != null) {
            mISortApis.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public ISortApi get(int position) {
        if (position >= 0 && position < mISortApis.size()) {
            return mISortApis.get(position);
        }
        return null;
    }

    public int getChecked() {
        return lastCheck;
    }

    public void setChecked(int checked) {
        lastCheck = checked;
        notifyDataSetChanged();
    }

    /** Checks the category with this id; an unknown id leaves no row checked. */
    public void setCurrent(String id) {
        lastCheck = indexOf(id);
        notifyDataSetChanged();
    }

    /** Checks the category with this id, like setCurrent. */
    public void setSelect(String id) {
        setCurrent(id);
    }

    /** Checks the row at position: the category of the item at hand (its callers load it themselves). */
    public void selectSort(int position) {
        if (position < 0 || position >= mISortApis.size()) {
            return;
        }
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** Picks the category before the checked one. */
    public void loadUp() {
        if (lastCheck > 0) {
            pick(lastCheck - 1);
        }
    }

    /** Picks the category after the checked one. */
    public void loadDown() {
        if (lastCheck < mISortApis.size() - 1) {
            pick(lastCheck + 1);
        }
    }

    /** Checks the row at position and reports it to the listener as a pick. */
    private void pick(int position) {
        selectSort(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, mISortApis.get(position));
        }
    }

    /** Marks the unchecked categories that carry an update time with a dot. */
    public void setPoint() {
        mShowPoint = true;
        notifyDataSetChanged();
    }

    private int indexOf(String id) {
        for (int i = 0; i < mISortApis.size(); i++) {
            if (TextUtils.equals(mISortApis.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        SortHolder holder = new SortHolder(textView);
        textView.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SortHolder holder, int position) {
        ISortApi item = mISortApis.get(position);
        boolean checked = position == lastCheck;
        TextView textView = (TextView) holder.itemView;
        String name = item.getName();
        int icon = iconRes(checked ? item.getIconP() : item.getIconN());
        if (TextUtils.isEmpty(name) && icon != 0) {
            textView.setText("");
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            boolean point = mShowPoint && !checked && !TextUtils.isEmpty(item.getUpdatetime());
            textView.setText(point ? "\u2022 " + name : name);
        }
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        textView.setSelected(checked);
    }

    private static int iconRes(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mISortApis.size();
    }

    public class SortHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SortHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            int position = getAbsoluteAdapterPosition();
            if (position < 0 || position >= mISortApis.size()) {
                return;
            }
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(view, mISortApis.get(position), position);
            }
        }
    }
}
