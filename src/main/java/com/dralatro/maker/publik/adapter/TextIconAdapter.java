/*
 * Shows a list of TextIcon items in a RecyclerView, each row with a cover image and an optional
 * name, and one row marked as checked through the inherited lastCheck index. Callers replace the
 * whole list with addList or swap one item with setIndex. A click marks that row checked, redraws
 * the list and then reports the index and name to the listener. The checked row gets a white name
 * and the single shared progress value. Every other row gets a dimmer name colour and full
 * progress.
 */
package com.dralatro.maker.publik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.lib.ui.VTextView;
import com.dralatro.maker.publik.model.TextIcon;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public class TextIconAdapter extends BaseRVAdapter<TextIconAdapter.TextIconHolder> {
    private ArrayList<TextIcon> mTextIcons = new ArrayList<>();
    private Context mContext;
    /**
     * Controls whether the name is shown.
     */
    private boolean mIsShowName = true; //是否显示文字
    /**
     * When true, each icon path holds a numeric resource id rather than a path string.
     */
    private boolean mIsRES = false;
    /**
     * Only the checked row uses this value; it starts at 100.
     */
    private int mProgress = 100;

    public TextIconAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list leaves the adapter empty. nIndex becomes the checked row even when it
     * is out of range, in which case no row is drawn as checked.
     */
    public void addList(ArrayList<TextIcon> iconLists, int nIndex){
        mTextIcons.clear();

        if(iconLists == null || iconLists.size() <= 0)
        {
        }else {
            mTextIcons.addAll(iconLists);
        }
        lastCheck = nIndex;

        notifyDataSetChanged();
    }

    public void setLastCheck(int lastCheck)
    {
        this.lastCheck = lastCheck;
        notifyDataSetChanged();
    }

    public void setShowName(boolean isShow)
    {
        mIsShowName = isShow;
        notifyDataSetChanged();
    }

    /**
     * An index outside the current list is ignored without notice, and only that one row is
     * rebound.
     */
    public void setIndex(int nIndex, TextIcon icon){
        if((0 <= nIndex) && (nIndex < mTextIcons.size())){
            mTextIcons.set(nIndex, icon);
            notifyItemChanged(nIndex);
        }
    }

    /**
     * This does not trigger a redraw, so the new mode applies only when rows are next bound.
     */
    public void setRES(boolean mIsRES) {
        this.mIsRES = mIsRES;
    }

    @NonNull
    @Override
    public TextIconHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_icon, parent, false);

        TextIconHolder textIconHolder = new TextIconHolder(view);

        return textIconHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TextIconHolder textIconHolder, final int i) {
        TextIcon textIcon = mTextIcons.get(i);

        if (mIsRES) {
            // Integer.parseInt throws NumberFormatException if the path is not a whole number, so
            // this mode needs numeric paths.
            GlideUtils.setCover(textIconHolder.mIvIcon, Integer.parseInt(textIcon.getPath()));
        } else {
            GlideUtils.setCover(textIconHolder.mIvIcon, textIcon.getPath());
        }
        if(mIsShowName){
            textIconHolder.mTvName.setVisibility(View.VISIBLE);
            String name = textIcon.getName();
            // An empty name clears the text the recycled view already had.
            if(!TextUtils.isEmpty(name))
            {
                textIconHolder.mTvName.setText(name);
                if(lastCheck == i)
                {
                    textIconHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                else
                {
                    textIconHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.transparent_white));
                }
            }
            else
            {
                textIconHolder.mTvName.setText("");
            }
        }else{
            textIconHolder.mTvName.setVisibility(View.GONE);
        }
        textIconHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked row is updated and the whole list is redrawn before the listener
                // runs, so the listener already sees the new selection.
                setLastCheck(i);

                if(mOnItemClickListener != null)
                {
                    mOnItemClickListener.onItemClick(i, mTextIcons.get(i).getName());
                }
            }
        });

        // One shared progress value serves the checked row. Any other row shows 100.
        if(lastCheck == i)
        {
            textIconHolder.mIvIcon.setProgress(mProgress);
            textIconHolder.mIvIcon.setChecked(true);
        }
        else
        {
            textIconHolder.mIvIcon.setProgress(100);
            textIconHolder.mIvIcon.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mTextIcons.size();
    }

    /**
     * nIndex only picks which row to refresh, while the progress is stored once for the whole
     * list. For example, with lastCheck 2, setProgress(2, 40) shows 40 on row 2. setProgress(3,
     * 40) redraws row 3 at 100 but still changes what row 2 shows on its next bind.
     */
    public void setProgress(int nIndex, int nProgress) {
        if((0 <= nIndex) && (nIndex < mTextIcons.size())){
            mProgress = nProgress;
            notifyItemChanged(nIndex);
        }
    }

    public class TextIconHolder extends RecyclerView.ViewHolder {
        VRoundRectSimpleDraweeView mIvIcon;
        VTextView mTvName;
        public TextIconHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in item_text_icon, the layout inflated in onCreateViewHolder.
            mIvIcon = itemView.findViewById(R.id.sdv_src);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
