/*
 * Drives a caption animation picker: two tab buttons switch between an "in" list and an "out" list
 * shown in a horizontal RecyclerView, and the chosen index for each side is kept in nInPosition
 * and nOutPosition. Switching tabs rebuilds the eight-entry list and restores that side's check
 * mark, while picking an item stores the index for the active side and asks the
 * IPreviewCaptionAnim callback to preview it. getAnimation turns the two indices into one
 * CaptionAnimation, using the caption rectangle to place move start and end points. resetCheckAnim
 * loads saved indices and snapshots them so that isAnimChanged can later report whether the user
 * changed anything.
 */
package com.dralatro.maker.publik.fragment.helper;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.lib.ui.VTextView;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionAnimation.CaptionAnimationType;
import com.dralatro.maker.publik.adapter.ImageTextAdapter;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.model.CoverInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download2.MediaActionHandler;

import java.util.ArrayList;

import listeners.AnimButtonClickListener;

public class CaptionAnimHandler {

    /**
     * Duration given to every in and out effect that getAnimation builds, in whatever unit
     * CaptionAnimation uses.
     */
    public static final int CAPTION_ANIM_MAX_DURATION = 2;
    private static final String TAG = "CaptionAnimHandler";

    private RecyclerView mRvAnim;
    private VTextView mBtnAnimIn;
    private VTextView mBtnAnimOut;
    private ImageTextAdapter mImageAdapter;
    private Context mContext;
    private View parent;
    /**
     * Tells which side a list tap applies to; getData compares it with the literal 1, which is the
     * value of ANIM_IN.
     */
    private int mAnimType;
    private static final int ANIM_IN = 1;
    private static final int ANIM_OUT = 2;
    /**
     * Selected list indices for each side, where 0 is the "none" entry; the index order must match
     * both the list built in getData and the branches in getAnimation.
     */
    private int nInPosition;
    private int nOutPosition;
    /**
     * Snapshot of "in-out" written only by resetCheckAnim, so it stays null until that method has
     * run.
     */
    private String nInAndOutPositionTag;

    private ArrayList<CoverInfo> mArrayList = new ArrayList<>();
    private IPreviewCaptionAnim mIPreviewCaptionAnim;

    public CaptionAnimHandler(Context context, View parent, IPreviewCaptionAnim iPreviewCaptionAnim) {
        this.mAnimType = ANIM_IN;
        this.mContext = context;
        this.parent = parent;
        this.mIPreviewCaptionAnim = iPreviewCaptionAnim;
        Drawable drawable = context.getResources().getDrawable(R.drawable.prompt_point_white);
        // Bounds must be set here because setCompoundDrawables draws a drawable at its existing
        // bounds and will not measure it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBtnAnimIn = parent.findViewById(R.id.btn_anim_in);
        mBtnAnimOut = parent.findViewById(R.id.btn_anim_out);

        // The "in" tab starts selected to match mAnimType = ANIM_IN and the getData(true) call
        // below.
        mBtnAnimIn.setSelected(true);
        mBtnAnimIn.setOnClickListener(new AnimButtonClickListener(this, drawable, 0));
        mBtnAnimOut.setOnClickListener(new AnimButtonClickListener(this, drawable, 1));

        mRvAnim = parent.findViewById(R.id.rv_anim);
        mRvAnim.setLayoutManager(new WrapContentLinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageTextAdapter();
        mRvAnim.setAdapter(mImageAdapter);
        mImageAdapter.setCircle(true);
        mImageAdapter.setOnItemClickListener(new MediaActionHandler(this, 18));
        getData(true);
    }

    /**
     * Rebuilds the list from scratch each time, with eight entries for either side. Indices 0 to 4
     * and 6 are the same on both sides, while index 5 (zoom or narrow) and the label of index 7
     * (fade in or fade out) depend on isInAnim. The adapter is told to check the stored index of
     * the side that mAnimType currently selects.
     */
    private void getData(boolean isInAnim) {
        this.mArrayList.clear();
        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.none), R.drawable.subtitle_anim_none));

        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_push_left), R.drawable.subtitle_anim_left));

        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_push_right), R.drawable.subtitle_anim_right));

        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_push_top), R.drawable.subtitle_anim_top));

        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_push_bottom), R.drawable.subtitle_anim_bottom));

        if (isInAnim) {
            this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_zoom), R.drawable.subtitle_anim_zoom));
        } else {
            this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_narrow), R.drawable.subtitle_anim_narrow));

        }

        this.mArrayList.add(new CoverInfo(this.mContext.getString(R.string.caption_anim_scroll), R.drawable.subtitle_anim_scroll));

        this.mArrayList.add(new CoverInfo(this.mContext.getString(isInAnim ? R.string.caption_anim_fade_in : R.string.caption_anim_fade_out), R.drawable.subtitle_anim_fade_in));

        this.mImageAdapter.addCoverData(this.mArrayList, mAnimType == 1 ? nInPosition : nOutPosition);

    }

    /**
     * Builds the animation from the stored selections of both tabs.
     */
    public CaptionAnimation getAnimation(RectF rectF) {
        return getAnimation(rectF, nInPosition, nOutPosition);
    }

    /**
     * Each index maps to one effect: 1 to 4 are moves, 5 zoom, 6 expand, 7 fade, and 0 or any
     * other value leaves that side without an effect. For example, a rect 0.4 wide with centerY
     * 0.3 and inPosition 1 gives a move-in point of (0.4 / 2 + 1, 0.3) = (1.2, 0.3).
     */
    public CaptionAnimation getAnimation(RectF rectF, int inPosition, int outPosition) {
        CaptionAnimation captionAnimation = new CaptionAnimation(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);

        if (inPosition == 0) {
            captionAnimation.setAnimationTypeIn(null);
        } else if (inPosition == 1) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveIn(new PointF(rectF.width() / 2 + 1, rectF.centerY()), CAPTION_ANIM_MAX_DURATION);
        } else if (inPosition == 2) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveIn(new PointF(-rectF.width() / 2, rectF.centerY()), CAPTION_ANIM_MAX_DURATION);
        } else if (inPosition == 3) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveIn(new PointF(rectF.centerX(), rectF.height() / 2 + 1), CAPTION_ANIM_MAX_DURATION);
        } else if (inPosition == 4) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveIn(new PointF(rectF.centerX(), -rectF.height() / 2), CAPTION_ANIM_MAX_DURATION);
        } else if (inPosition == 5) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_ZOOM);
            captionAnimation.setZoomIn(0, CAPTION_ANIM_MAX_DURATION);
        } else if (inPosition == 6) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_EXPAND);
            captionAnimation.setExpandIn(CAPTION_ANIM_MAX_DURATION, false);
        } else if (inPosition == 7) {
            captionAnimation.setAnimationTypeIn(CaptionAnimationType.MO_ANIMATION_TYPE_FADE, CAPTION_ANIM_MAX_DURATION);
            captionAnimation.setFadeIn(CAPTION_ANIM_MAX_DURATION);
        }

        // The out side uses the mirrored points: out index 1 ends at the negative half-width,
        // where in index 1 starts at half-width + 1. Expand is passed true here and false on the
        // in side.
        if (outPosition == 0) {
            captionAnimation.setAnimationTypeOut(null);
        } else if (outPosition == 1) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveOut(new PointF(-rectF.width() / 2, rectF.centerY()), CAPTION_ANIM_MAX_DURATION);
        } else if (outPosition == 2) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveOut(new PointF(rectF.width() / 2 + 1, rectF.centerY()), CAPTION_ANIM_MAX_DURATION);
        } else if (outPosition == 3) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveOut(new PointF(rectF.centerX(), -rectF.height() / 2), CAPTION_ANIM_MAX_DURATION);
        } else if (outPosition == 4) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
            captionAnimation.setMoveOut(new PointF(rectF.centerX(), rectF.height() / 2 + 1), CAPTION_ANIM_MAX_DURATION);
        } else if (outPosition == 5) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_ZOOM);
            captionAnimation.setZoomOut(0, CAPTION_ANIM_MAX_DURATION);
        } else if (outPosition == 6) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_EXPAND);
            captionAnimation.setExpandOut(CAPTION_ANIM_MAX_DURATION, true);
        } else if (outPosition == 7) {
            captionAnimation.setAnimationTypeOut(CaptionAnimationType.MO_ANIMATION_TYPE_FADE, CAPTION_ANIM_MAX_DURATION);
            captionAnimation.setFadeOut(CAPTION_ANIM_MAX_DURATION);
        }
        return captionAnimation;
    }

    /**
     * For example, in 3 and out 0 give "3-0".
     */
    private String getInAndOutPositionTag() {
        return String.format("%d-%d", nInPosition, nOutPosition);
    }

    /**
     * Call resetCheckAnim first, because the tag it compares against is null until then.
     */
    public boolean isAnimChanged() {
        return !nInAndOutPositionTag.equals(getInAndOutPositionTag());
    }

    public int getAnimInPosition() {
        return nInPosition;
    }

    public int getAnimOutPosition() {
        return nOutPosition;
    }

    /**
     * Stores both indices, snapshots them for isAnimChanged, and checks the item for whichever tab
     * is selected. outPosition equals nOutPosition at this point.
     */
    public void resetCheckAnim(int inPosition, int outPosition) {
        nInPosition = inPosition;
        nOutPosition = outPosition;
        nInAndOutPositionTag = getInAndOutPositionTag();
        mImageAdapter.setChecked(mBtnAnimIn.isSelected() ? nInPosition : outPosition);
    }

    private void onAnimInClick(Drawable drawable, View view) {
        mBtnAnimIn.setSelected(true);
        mBtnAnimOut.setSelected(false);
        // mAnimType has to change before getData runs so that getData checks nInPosition and not
        // the out index.
        this.mAnimType = ANIM_IN;
        mBtnAnimIn.setCompoundDrawables(null, null, null, drawable);
        mBtnAnimOut.setCompoundDrawables(null, null, null, null);
        getData(true);
        // The list was just rebuilt, so the saved item is scrolled into view and checked again.
        mRvAnim.scrollToPosition(nInPosition);
        mImageAdapter.setChecked(nInPosition);

    }

    private void onAnimOutClick(Drawable drawable, View view) {
        mBtnAnimIn.setSelected(false);
        mBtnAnimOut.setSelected(true);
        // This mirrors onAnimInClick, and the same ordering rule applies to getData.
        this.mAnimType = ANIM_OUT;
        mBtnAnimIn.setCompoundDrawables(null, null, null, null);
        mBtnAnimOut.setCompoundDrawables(null, null, null, drawable);
        getData(false);
        mRvAnim.scrollToPosition(nOutPosition);
        mImageAdapter.setChecked(nOutPosition);
    }

    // Entry points used by the external click listeners
    public static void dispatchAnimPositionSelected(CaptionAnimHandler handler, int pos, Object item) {
        handler.onAnimPositionSelected(pos, item);
    }

    public static void dispatchAnimOutClick(CaptionAnimHandler handler, Drawable drawable, View view) {
        handler.onAnimOutClick(drawable, view);
    }

    public static void dispatchAnimInClick(CaptionAnimHandler handler, Drawable drawable, View view) {
        handler.onAnimInClick(drawable, view);
    }

    /**
     * Walks the tree depth-first and toggles only leaf views; a ViewGroup's own enabled and
     * clickable state is left as it was.
     */
    private void setChildEnable(View view, boolean isEnable) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, ii = viewGroup.getChildCount(); i < ii; i++) {
                View childView = viewGroup.getChildAt(i);
                setChildEnable(childView, isEnable);
            }
        } else if (view != null) {
            view.setClickable(isEnable);
            view.setEnabled(isEnable);
        }
    }

    /**
     * parent must be a ViewGroup or the cast throws. The parent itself is not toggled, only its
     * descendants.
     */
    public void setPreview(boolean isEnable) {
        mImageAdapter.setEnabled(isEnable);
        ViewGroup viewGroup = (ViewGroup) this.parent;
        for (int i = 0, ii = viewGroup.getChildCount(); i < ii; i++) {
            View childView = viewGroup.getChildAt(i);
            setChildEnable(childView, isEnable);
        }
    }

    /**
     * Writes the tapped index into the side of the active tab and tells the callback which side to
     * preview. item is not used.
     */
    private void onAnimPositionSelected(int pos, Object item) {
        if (this.mAnimType == ANIM_IN) {
            nInPosition = pos;
            mIPreviewCaptionAnim.previewAnim(true);
        } else {
            nOutPosition = pos;
            mIPreviewCaptionAnim.previewAnim(false);

        }
    }

    /**
     * Implemented by the owner to play a preview of the in (true) or out (false) animation.
     */
    public interface IPreviewCaptionAnim {
        void previewAnim(boolean isIn);
    }

}
