/*
 * Drives the edit menu for a collage item: each button listed in initView is found under the root
 * view and sent to one click handler, which calls the matching BaseMenuListener method. mCheckedId
 * records the last button clicked. Actions that finish at once reset it to VIDEO_EDIT, while those
 * that open a panel leave it set, so onBackPressed reports 1 until reset is called. setType and
 * onViewCreated enable or disable five buttons that need a video timeline, and onViewCreated also
 * sets the left margin of the menu group's first child from measured widths. Clicks do nothing
 * until setListener has been called.
 */
package com.dralatro.maker.publik.fragment.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralatro.maker.publik.listener.collage.BaseMenuListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.ScreenUtils;

public class CollageMenuHandler implements View.OnClickListener {
    private static final String TAG = "CollageMenuHandler";
    /**
     * Sentinel meaning no menu panel is open; onBackPressed and reset both work against it.
     */
    private static final int VIDEO_EDIT = -1;
    /**
     * Fractions of the replace button's width that, plus one item margin, bound the leftover space
     * fixMarginLeft accepts without shifting the first child.
     */
    private static final float MAX_LEFT = 0.68f;
    private static final float MIN_LEFT = 0.32f;
    private Context mContext;
    private int mCheckedId = VIDEO_EDIT;
    private View mRoot;
    private boolean mIsImage = false;
    private ViewGroup mMenuGroup;
    /**
     * Measured width of the replace button, taken once while it is 0 and kept afterwards;
     * fixMarginLeft treats every menu item as this wide.
     */
    private int mRbWidth = 0;
    private int nItemLRMargin;
    private BaseMenuListener mListener;

    public CollageMenuHandler(Context context, View root) {
        mContext = context;
        mRoot = root;
        nItemLRMargin = getResources().getDimensionPixelSize(R.dimen.layout_item_left_right);
        mMenuGroup = (ViewGroup) $(R.id.mMenuGroup);
        initView();
    }

    private void clearMenuId() {
        reset();
    }

    /**
     * Sets the first menu child's left margin from the pixels left over after whole items fit
     * between the fixed views. Example, taking the 3dp gap as 9px: screen 1080, margin 10, add
     * button 100, back view 80, mixed-mode item 120 and replace button 150 leave 1080-209-140 =
     * 731 pixels for the group. Items of 170 fit four times, leaving 51. That is below menuMin 58,
     * so left is -7 and the margin becomes max(-10, 10-7) = 3.
     */
    private void fixMarginLeft() {
        // UNSPECIFIED measuring gives a width even before the layout pass has run.
        $(R.id.preview_replace).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (mRbWidth == 0) {
            mRbWidth = $(R.id.preview_replace).getMeasuredWidth();
        }
        final DisplayMetrics dm = ScreenUtils.getDisplayMetrics2();
        mMenuGroup.getChildCount();

        View menuView = $(R.id.btn_add_item);
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuViewWidth = menuView.getMeasuredWidth();

        View backView = $(R.id.backView);
        backView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int backViewWidth = $(R.id.backView).getMeasuredWidth();

        View view = $(R.id.preview_mixed_mode);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemMixedModeWidth = view.getMeasuredWidth();
        int mScreenWidthPx = dm.widthPixels;
        // Negative sum of the add button, back view, 3dp gap and two margins, so adding it
        // subtracts them from the screen width.
        int lASLLWidth = -1 * (nItemLRMargin * 2 + menuViewWidth + ScreenUtils.dpToPx(3) + backViewWidth);
        int totalMode = nItemLRMargin * 2 + itemMixedModeWidth;
        int mGroupMaxWidth = mScreenWidthPx + lASLLWidth - totalMode;
        int totalWidth = nItemLRMargin * 2 + mRbWidth;
        // Same as mGroupMaxWidth % totalWidth for positive widths: the pixels left once whole
        // items are placed.
        int mStrokeWidth = mGroupMaxWidth - totalWidth * (mGroupMaxWidth / totalWidth);
        float s = mStrokeWidth;
        float menuMax = mRbWidth * MAX_LEFT + nItemLRMargin;
        float menuMin = mRbWidth * MIN_LEFT + nItemLRMargin;
        int left = 0;
        if (s > menuMax) {
            left = (int) (s - menuMax);
        } else if (s < menuMin) {
            left = (int) (s - menuMin);
        }
        View child = mMenuGroup.getChildAt(0);
        LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child
                .getLayoutParams();
        // A shift larger than one button width is reduced with %, which keeps the sign, so a
        // negative shift stays negative.
        int tmp = Math.abs(left) > mRbWidth ? left % mRbWidth : left;
        // The margin never drops below minus one item margin, however large a negative shift is.
        childParams.leftMargin = Math.max(-nItemLRMargin, nItemLRMargin + tmp);
        child.setLayoutParams(childParams);
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    private void initView() {
        $(R.id.preview_split).setOnClickListener(this);
        $(R.id.preview_copy).setOnClickListener(this);
        $(R.id.preview_toning).setOnClickListener(this);
        $(R.id.preview_filter).setOnClickListener(this);
        $(R.id.preview_effect).setOnClickListener(this);
        $(R.id.preview_edit).setOnClickListener(this);
        $(R.id.preview_speed).setOnClickListener(this);
        $(R.id.preview_reverse).setOnClickListener(this);
        $(R.id.preview_trim).setOnClickListener(this);
        $(R.id.preview_volume).setOnClickListener(this);
        $(R.id.preview_rotate).setOnClickListener(this);
        $(R.id.preview_flip_vertical).setOnClickListener(this);
        $(R.id.preview_flip_horizontal).setOnClickListener(this);
        $(R.id.preview_alpha).setOnClickListener(this);
        $(R.id.preview_replace).setOnClickListener(this);
        $(R.id.preview_anim).setOnClickListener(this);
        $(R.id.preview_beauty).setOnClickListener(this);
        $(R.id.preview_mixed_mode).setOnClickListener(this);
        $(R.id.preview_cutout).setOnClickListener(this);
        $(R.id.mask).setOnClickListener(this);
    }

    private void setUIPhoto() {
        $(R.id.preview_split).setEnabled(false);
        $(R.id.preview_reverse).setEnabled(false);
        $(R.id.preview_trim).setEnabled(false);
        $(R.id.preview_volume).setEnabled(false);
        $(R.id.preview_speed).setEnabled(false);
    }

    private void setUIVideo() {
        $(R.id.preview_split).setEnabled(true);
        $(R.id.preview_reverse).setEnabled(true);
        $(R.id.preview_trim).setEnabled(true);
        $(R.id.preview_volume).setEnabled(true);
        $(R.id.preview_speed).setEnabled(true);
    }

    public <T extends View> T $(int resId) {
        if (mRoot != null) {
            return mRoot.findViewById(resId);
        }
        return null;
    }

    public int getCheckedId() {
        return mCheckedId;
    }

    /**
     * Returns 1 while a panel-opening item is checked and -1 when none is; the state is not reset
     * here, so the caller must call reset.
     */
    public int onBackPressed() {
        if (mCheckedId != VIDEO_EDIT) {
            return 1;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        int i = v.getId();
        // The id is stored before dispatch. Branches that return keep it as the open panel,
        // branches that call clearMenuId drop it, and ids matched by no call reach the final
        // reset.
        mCheckedId = i;
        if (i == R.id.preview_toning) {
            mListener.onToning();
            return;
        }
        if (i == R.id.preview_filter) {
            mListener.onFilter();
            return;
        }
        if (i == R.id.preview_effect) {

        } else if (i == R.id.preview_edit) {
            mListener.onEdit();
            clearMenuId();
            return;
        }

        if (i == R.id.preview_speed) {
            mListener.onSpeed();
            return;
        }

        if (i == R.id.preview_reverse) {

        } else if (i == R.id.preview_trim) {
            mListener.onTrim();
            clearMenuId();
            return;
        }

        if (i == R.id.preview_volume) {
            mListener.onVolume();
            return;
        }

        if (i == R.id.preview_rotate) {
            mListener.onRotate();
            clearMenuId();
            return;
        }

        if (i == R.id.preview_flip_vertical) {
            mListener.onFlipVertical();
            clearMenuId();
            return;
        }

        if (i == R.id.preview_flip_horizontal) {
            mListener.onFlipHorizontal();
            clearMenuId();
            return;
        }

        if (i == R.id.preview_alpha) {
            mListener.onAlpha();
            return;
        }
        if (i == R.id.preview_replace) {
            mListener.onReplace();
            clearMenuId();
            return;
        }
        if (i == R.id.preview_anim) {

        } else if (i == R.id.preview_beauty) {
            mListener.onBeauty();
            return;
        }
        if (i == R.id.preview_mixed_mode) {
            mListener.onMixedMode();
            return;
        }
        if (i == R.id.preview_cutout) {
            mListener.onCutout();
            return;
        }
        if (i == R.id.mask) {
            mListener.onMask();
            return;
        }
        if (i == R.id.preview_split) {
            mListener.onSplit();
        } else if (i == R.id.preview_copy) {
            mListener.onCopy();
        }
        clearMenuId(); // Split and Copy are one-shot too: no panel stays open for back to close
    }

    /**
     * Must run after the root's views exist, since it applies the current type and measures views
     * for fixMarginLeft.
     */
    public void onViewCreated() {
        if (mIsImage) {
            setUIPhoto();
        } else {
            setUIVideo();
        }
        fixMarginLeft();
    }

    public void reset() {
        mCheckedId = VIDEO_EDIT;
    }

    public void setListener(BaseMenuListener listener) {
        mListener = listener;
    }

    /**
     * The flag is kept for onViewCreated; the buttons change at once only when a root view exists.
     */
    public void setType(boolean isImage) {
        this.mIsImage = isImage;
        if (mRoot != null) {
            if (mIsImage) {
                setUIPhoto();
            } else {
                setUIVideo();
            }
        }
    }
}
