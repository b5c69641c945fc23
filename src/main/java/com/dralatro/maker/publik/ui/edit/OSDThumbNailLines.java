/*
 * Draws a horizontal timeline strip for a video edit: thumbnail frames for each scene (or evenly
 * spaced frames keyed by time alone), a thin bar for each item in listSubInfos, and a highlighted
 * current item with a mask, a white border, left and right handles and its text. Items carry two
 * coordinates kept side by side: start/end in view pixels offset by getpadding(), and
 * timelinefrom/timelineTo in ms, converted by getScrollX and getProgress through params[0] (strip
 * width) and mDuration, so setDuration(int, int) has to run before any conversion. Touches pick a
 * handle to resize the item, or, after a long press inside it, move the whole item. Near the
 * screen edges, a 30 ms handler loop scrolls the parent TimelineHorizontalScrollView and keeps
 * pushing the item. Thumbnail misses queue a RunnablePriority snapshot task on ThumbDownHandler,
 * which fills ThumbNailCache and posts a redraw.
 */
package com.dralatro.maker.publik.ui.edit;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.listener.IPlayerCallBack;
import com.dralatro.maker.publik.listener.IThumbNailListener;
import com.dralatro.maker.publik.model.ThumbInfo;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.ui.edit.thumb.RunnablePriority;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.maker.publik.utils.ThumbNailUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.cache.ThumbNailCache;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.http.CacheKeyHelper;

import drawable.DrawableUtils;

import app.download.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each change to the current item is written twice: to mCurrentSub, a separate SubInfo built from
 * the list entry, and to the matching entry in listSubInfos, found by id. The two copies must be
 * kept equal, because drawing and the neighbour limits read the list, while the handles read
 * mCurrentSub.
 */
public class OSDThumbNailLines extends RangSeekBarBase {

    private String TAG = "OSDThumbNailLines";

    /**
     * 100 ms serves three purposes: the first snapshot time of a scene, the step that formatTime
     * rounds down to, and the floor of getDurationWidth.
     */
    private final int SNAP_BEGIN_TIME = 100;
    /**
     * Set once a whole-item drag travels 150 px before the long press fires, and on every handle
     * drag move. After that, moves scroll the parent instead, and onLongPress refuses to start a
     * long click.
     */
    private boolean isReleased = false;
    /**
     * When true and mCurrentSub is set, the current item is drawn highlighted and onTouchEvent
     * handles handles and whole-item moves. Otherwise touches only scroll the parent.
     */
    public boolean showCurrent = false;
    private IThumbLineListener listener;
    private Rect tempbg = new Rect();
    private Rect timeBg = new Rect();
    /**
     * 0 means no handle, 1 the left handle (start) and 2 the right handle (end). It is chosen on
     * ACTION_DOWN by onActionDown and reset to 0 in actionUp only after a handle drag.
     */
    private int pressedThumb = 0;
    private ValueAnimator mValueAnimator;
    private boolean cantouch = false;
    /**
     * True after a down lands on a handle of a movable item, then replaced by the moveByHandCenter
     * result on each move. It is what onTouchEvent returns while the current item is shown.
     */
    private boolean result = false;
    private boolean canMoveItem = false;
    /**
     * Holds the sentinel INVALID_POINTER_ID until the first ACTION_DOWN records the id of the last
     * pointer.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * 是否长按
     */
    private boolean isLongClick = false;
    public final static int INVALID_POINTER_ID = 0xff;
    /**
     * Fill paint for the bars of the non-current items. Its colour is reassigned for every bar in
     * onDraw.
     */
    public Paint mPaint = new Paint();
    public Paint pCurrent = new Paint();
    public Paint pText = new Paint();
    public Paint mPbg = new Paint();
    public Paint mTime = new Paint();
    public Paint mTextPaint = new Paint();
    public Paint mMaskPaint = new Paint();
    /**
     * Bitmap paint for all thumbnail draws, set to anti-alias in the constructor.
     */
    private Paint mPaints = new Paint();

    /**
     * The handle hit areas are set in onDraw from the current item's drawn border.
     * evalPressedThumb tests a new touch against the rects of the last frame, so a handle can only
     * be pressed after it has been drawn.
     */
    private Rect leftRect = new Rect();
    private Rect rightRect = new Rect();
    private Context mContext;
    private RectF mRectImage = new RectF();
    /**
     * Both values are -1 until initThemePx runs from setDuration(int, int).
     */
    private int lastPx = -1;//最后一个主题的PX值
    private int headerPx = -1;//头主题返回的Px数值
    private int paddingTop = (int) getResources().getDimension(R.dimen.dp_6);
    /**
     * mPlaceholderBmp is the decoded placeholder scaled to one thumbnail width. It is drawn
     * wherever a snapshot is not cached yet.
     */
    private Bitmap mSelectedBmpLeft, mSelectedBmpRight ,mPlaceholderBmp;
    private int mPadding;
    public Rect mCurrentRect = new Rect();
    /**
     * 当前画笔宽
     */
    public int mProgressLineH = 10;
    /**
     * mHeight is reset to THUMB_HEIGHT at the start of every onDraw, and drawText uses it for
     * vertical text placement.
     */
    private int mHeight, mViewWidth, mViewHeight;//ThumbNailview 控制高，宽
    private int mTimeH;
    /**
     * Chooses the onDraw branch: true draws evenly spaced frames keyed only by time, false draws
     * per scene from mSceneList. It also decides the isLocal flag that saveSnapshot passes to the
     * cache.
     */
    private boolean bUseVirtualVideo = false;

    private boolean mIsNeedOverall = false;//是否需要整体移动字幕

    private OnMoveThumbLineListener mOnMoveThumbLineListener;
    private boolean isMask = true;    //当前字幕上面是否需要模糊

    /**
     * The highlighted item is a separate SubInfo built from a list entry with the same id. It is
     * null when nothing is selected.
     */
    private SubInfo mCurrentSub;
    /**
     * Total length in ms, at least 100 after setDuration(int, int). It is the denominator of every
     * pixel/ms conversion.
     */
    private int mDuration = 1000;
    private boolean mEnableAnim = true;
    /**
     * When true, edges and whole-item moves are bounded only by the track (getpadding() to
     * getMaxRight()). When false, they are also stopped by the neighbouring items through
     * getMinLeftByself and getMaxRightbyself.
     */
    private boolean mEnableRepeat = false;

    //缩略图多的情况下需要记录下时间
    private ArrayList<Integer> mTimes = new ArrayList<>();
    private ArrayList<SubInfo> listSubInfos = new ArrayList<SubInfo>();
    private List<Scene> mSceneList = new ArrayList<>();
    /**
     * Vertical pixel shift from the select animation. It is added to the bottom of the current
     * border and to the text baseline.
     */
    private int mAnimMove = 0;
    private float mAnimValue = 0;
    private boolean mIsIn = false;
    /**
     * Player position in ms, set by the one-argument setDuration.
     */
    public int mCurrentDuration = 0;
    /**
     * Minimum item length in ms; getMin turns it into pixels. drawVideoImage also uses it as the
     * distance from the clip end inside which the last snapshot time is reused.
     */
    private final int MIN_TIME = 1000;
    private boolean mIsFirst = true;//第一次拖动特效移动差值
    /**
     * On the first move of a handle drag, the gap between the finger and the dragged edge is
     * stored here. Later moves keep that gap, so the edge does not jump under the finger.
     */
    private int mDifference = 0;//差值

    private boolean mCanFastMove = true;//能否快速移动
    private boolean mIsFastMove = false;//是否快速移动
    /**
     * Guards against starting a second handler loop while one is running. The loop clears it when
     * it stops.
     */
    private boolean mIsFastMoveing = false;//快速移动中
    /**
     * Edge scroll speed as a signed fraction of mViewVisibleWidth. Each 30 ms tick moves mSpeed *
     * 60 px.
     */
    private float mSpeed = 0;//速度

    private TimelineHorizontalScrollView mScrollView;
    /**
     * Screen width less lMargin. The edge zones and the speed are measured against it.
     */
    private float mViewVisibleWidth;//控件在可视区的宽度
    private final int fullScreenWidth;//全屏幕宽度
    private final int SCREEN_WIDTH;

    private boolean mIsOverall = false;//特效整体移动
    private boolean mLeftMove = false;//整体移动时手指向左
    /**
     * The left edge zone is the first 30% of the visible width after lMargin. The right zone
     * starts at 70%.
     */
    private final float MIN_PADD = 0.3f;//可滚动的边沿
    private final int OFF_PX = 60;
    private boolean mCanLong = false;
    private VelocityTracker mVelocityTracker;

    /**
     * Size of the bitmap each snapshot is rendered into.
     */
    private int mThumWidth;
    private int mThumHeight;
    private float lMargin;
    private final int BORDER_LINE_WIDTH = 6;//边框的大小
    private final float MAX_DIFF = 1.2f;//加速度
    public ArrayList<Integer> mEraserIds = new ArrayList<>();
    public boolean mIsEffect = false;
    private GestureDetector mGestureDetector;
    /**
     * params[0] is the strip width in pixels for mDuration, and params[1] is THUMB_HEIGHT. Both
     * are 0 until setDuration(int, int).
     */
    private int[] params = new int[2];// x0:width x1:height
    /**
     * Time in ms of the last partial thumbnail in the time-only drawing mode. It is set by
     * setDuration and also overwritten by getDurationWidth.
     */
    private int lastTime = -1;
    private int thumbCount = 0;
    private int sceenCount = 2;
    private int THUMB_HEIGHT = (int) getResources().getDimension(R.dimen.dp_54);
    private int maxCount = 40;
    /**
     * Milliseconds per thumbnail, ThumbNailUtils.ZOOM * 1000, recomputed in setDuration.
     */
    private int itemTime = 100;

    private boolean mExMode = false;

    /**
     * Taken at ACTION_DOWN and updated after each whole-item move, so deltaX and the handle
     * offsets are measured from these values.
     */
    private float mDownMotionX;
    private float mDownMotionY;

    @SuppressLint("HandlerLeak")
    public OSDThumbNailLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
        // mItemTime is refreshed in every onDraw as well, so changes to EditValueUtils.ITEM_TIME
        // take effect on the next frame.
        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        mViewWidth = EditValueUtils.THUMB_WIDTH;
        mViewHeight = THUMB_HEIGHT;
        mThumWidth = mViewWidth;
        mThumHeight = mViewHeight;
        mPaints.setAntiAlias(true);
        mPaints.setStyle(Paint.Style.FILL_AND_STROKE);
        // Left and right are set per thumbnail while drawing. Top and bottom stay fixed at
        // paddingTop and the view height.
        mRectImage.set(0, paddingTop, 0, mViewHeight);
        mPaint.setColor(getResources().getColor(R.color.main_orange_transparent_66));
        mPaint.setAntiAlias(true);
        initCurrentPaint();

        pText.setColor(Color.WHITE);
        pText.setAntiAlias(true);
        pText.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));

        mTime.setColor(Color.BLACK);
        mTime.setAntiAlias(true);
        mTime.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        // The scale factor makes the placeholder exactly one thumbnail wide and keeps its aspect
        // ratio. The source is recycled once the scaled copy exists.
        float scale = mViewWidth * 1.0f / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        mPlaceholderBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        mSelectedBmpLeft = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_hand_left_white);
        mSelectedBmpRight = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_hand_right);
        // The left handle bitmap's width is reported by getSelectedBmpWidth.
        mPadding = mSelectedBmpLeft.getWidth();

        mPbg.setColor(Color.BLACK);
        mPbg.setAntiAlias(true);
        mTimeH = (int) this.measureTextHeight(mTime);
        setCantouch(true);

        // Text size follows a dimension resource relative to 52. If that dimension is 104 px, the
        // size is 36.
        double scale2 = getResources().getDimensionPixelSize(R.dimen.preview_intercept_margintop) / 52d ;
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize((int) (18 * scale2));
        fullScreenWidth = ScreenUtils.getDisplayMetrics2().widthPixels;
        lMargin = getResources().getDimension(R.dimen.dp_73);
        // Visible width of the strip. With a screen 1080 wide and lMargin 200, it is 880.
        mViewVisibleWidth = fullScreenWidth - lMargin + 0f;
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The detector only supplies long presses (see MyGestureDetector). onTouchEvent feeds it
        // every event first.
        mGestureDetector = new GestureDetector(mContext, new MyGestureDetector());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 拖动左右把手时修改当前字幕的起止位置
     */
    private boolean moveByHandCenter(int moveOffset) {
        if (mCurrentSub == null) {
            return true;
        }
        // 左侧移动
        if (1 == pressedThumb) {
            if (mIsFirst) {
                mDifference = mCurrentSub.getStart() - moveOffset;
                mIsFirst = false;
            }
            int difference = mDifference;
            moveOffset = moveOffset + difference;
            if (moveOffset < mCurrentSub.getStart()) {
                mIsFirst = false;
                // The start stops at the previous item's end (or at the header theme boundary)
                // unless repeat is on, in which case only getpadding() limits it.
                int min = getpadding();
                if (!mEnableRepeat) {
                    min = getMinLeftByself(false, mCurrentSub.getEnd());
                }
                if (moveOffset < min) {//当移动距离小于这一段的最小范围时候，起始点停止在边界
                    //当整个特效片段长度小于允许的最小片段长度
                    if (mCurrentSub.getEnd() - mCurrentSub.getStart() < getMin()) {
                        moveOffset = mCurrentSub.getStart();
                    } else {
                        moveOffset = min;
                    }
                }
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setStart(moveOffset);
                    item.setTimeLine(getProgress(moveOffset), item.getTimelineTo());
                    listSubInfos.set(index, item);
                    mCurrentSub.setStart(moveOffset);
                    mCurrentSub.setTimeLine(getProgress(moveOffset), mCurrentSub.getTimelineTo());
                }
            } else if (moveOffset > mCurrentSub.getStart()) {
                // The start may not come closer than getMin() pixels to the end. If the item is
                // already shorter than that, the start is not changed.
                int end = mCurrentSub.getEnd() - getMin();
                if (mCurrentSub.getStart() <= end) {//当前特效起始点没有大于结束点的时候
                    if (moveOffset > end) {//当移动距离超过结束点时，停留在结束点
                        moveOffset = end;
                    }
                    int index = getIndex(mCurrentSub.getId());
                    SubInfo item = getItem(index);
                    if (item != null) {
                        item.setStart(moveOffset);
                        item.setTimeLine(getProgress(moveOffset), item.getTimelineTo());
                        listSubInfos.set(index, item);
                        mCurrentSub.setStart(moveOffset);
                        mCurrentSub.setTimeLine(getProgress(moveOffset), mCurrentSub.getTimelineTo());
                    }
                }
            }
            return true;
        } else if (2 == pressedThumb) {
            if (mIsFirst) {
                // For the right handle the gap is measured past the end, so the sign is the
                // reverse of the left case.
                mDifference = moveOffset - mCurrentSub.getEnd();
                mIsFirst = false;
            }
            int difference = mDifference;
            moveOffset = moveOffset - difference;
            if (moveOffset > mCurrentSub.getEnd()) {
                int start = mCurrentSub.getStart();
                int end = mEnableRepeat ? getMaxRight() : getMaxRightbyself(start);
                // The clamp applies only when the bound lies past the start. Otherwise the finger
                // position is used unclamped.
                if (end > mCurrentSub.getStart()) {
                    moveOffset = Math.min(end, moveOffset);
                }
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setEnd(moveOffset);
                    item.setTimeLine(item.getTimelinefrom(), getProgress(moveOffset));
                    listSubInfos.set(index, item);
                    mCurrentSub.setEnd(moveOffset);
                    mCurrentSub.setTimeLine(mCurrentSub.getTimelinefrom(), getProgress(moveOffset));
                }
            } else if (moveOffset < mCurrentSub.getEnd()) {
                // An item shorter than the minimum cannot be shortened any further, so the move is
                // ignored.
                if (mCurrentSub.getEnd() - mCurrentSub.getStart() < getMin()) {
                    return true;
                }
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    int min = mCurrentSub.getStart();
                    min += getMin();
                    // Keeps the end at least getMin() pixels after the start.
                    if (moveOffset < min) {//不能短于最小长度
                        moveOffset = min;
                    }
                    item.setEnd(moveOffset);
                    item.setTimeLine(item.getTimelinefrom(), getProgress(moveOffset));
                    listSubInfos.set(index, item);
                    mCurrentSub.setEnd(moveOffset);
                    mCurrentSub.setTimeLine(mCurrentSub.getTimelinefrom(), getProgress(moveOffset));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * One edge-scroll tick for a held handle: the pressed edge moves by delta pixels, scaled by up
     * to 1.2, and both copies of the item are updated. It returns true only for the left handle;
     * onFastMove ignores the result.
     */
    private boolean onAutoMoveByHand(float delta) {
        if (mCurrentSub == null) {
            return true;
        }
        if (1 == pressedThumb) {
            if (delta > 0) { // 向右滑动
                float acceleration = 1;
                // When the finger's content position (scrollX plus raw x) lies right of lMargin
                // plus half the parent width plus the start, the step is sped up by MAX_DIFF. A
                // delta of 6 then becomes 7.2.
                if (lastDownRawX < fullScreenWidth
                        && mScrollView.getScrollX() + lastDownRawX > lMargin + mScrollView.getHalfParentWidth() + mCurrentSub.getStart()) {
                    acceleration = MAX_DIFF;
                }
                float move = mCurrentSub.getStart() + delta * acceleration;
                float left = mCurrentSub.getEnd() - getMin();
                // Truncation to int drops fractions, so very slow speeds may not move the start.
                int lf = (int) (Math.min(left, move));
                mCurrentSub.setStart(lf);
                mCurrentSub.setTimelinefrom(getProgress(mCurrentSub.getStart()));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setStart(mCurrentSub.getStart());
                    item.setTimelinefrom(mCurrentSub.getTimelinefrom());
                    listSubInfos.set(index, item);
                }
            } else if (delta < 0) { // 向左滑动
                // The left limit when repeat is off is the nearest earlier item's end, from
                // getMinLeftByself.
                float equ = getpadding();
                if (!mEnableRepeat) {
                    equ = getMinLeftByself(false, mCurrentSub.getEnd());
                }
                float left = equ;
                float acceleration = getLeftAcceleration();
                float move = mCurrentSub.getStart() + delta * acceleration;
                int lf = (int) (Math.max(left, move));
                mCurrentSub.setStart(lf);
                mCurrentSub.setTimelinefrom(getProgress(mCurrentSub.getStart()));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setStart(mCurrentSub.getStart());
                    item.setTimelinefrom(mCurrentSub.getTimelinefrom());
                    listSubInfos.set(index, item);
                }
            }
            return true;
        } else if (2 == pressedThumb) {
            if (delta > 0) { // 向右滑动
                float right = 0;
                int start = mCurrentSub.getStart();
                if (mEnableRepeat) {
                    right = getMaxRight();
                } else {
                    right = getMaxRightbyself(start);
                }
                // The end is extended by the scaled delta but not past the next item's start, or
                // past the track end when repeat is on.
                float rf = delta * getRightAcceleration() + mCurrentSub.getEnd();
                rf = Math.min(rf, right);
                mCurrentSub.setEnd((int) rf);
                mCurrentSub.setTimelineTo(getProgress((int) rf));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setEnd((int) rf);
                    item.setTimelineTo(mCurrentSub.getTimelineTo());
                    listSubInfos.set(index, item);
                }
            } else if (delta < 0) { // 向左滑动
                float acceleration = 1;
                if (lastDownRawX > lMargin
                        && mScrollView.getScrollX() + lastDownRawX < lMargin + mScrollView.getHalfParentWidth() + mCurrentSub.getEnd()) {
                    acceleration = MAX_DIFF;
                }
                //加速
                float rf = delta * acceleration + mCurrentSub.getEnd();
                // The end cannot come within getMin() pixels of the start.
                rf = Math.max(rf, mCurrentSub.getStart() + getMin());
                mCurrentSub.setEnd((int) rf);
                mCurrentSub.setTimelineTo(getProgress(mCurrentSub.getEnd()));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setEnd(mCurrentSub.getEnd());
                    item.setTimelineTo(mCurrentSub.getTimelineTo());
                    listSubInfos.set(index, item);
                }
            }
        }
        return false;
    }

    /**
     * move() is called on every move of a whole-item drag before the long press has fired.
     */
    public interface OnMoveThumbLineListener {

        void move();
    }

    /**
     * Appends an item for start..end in ms and makes a copy of it the current item. Example with
     * params[0] 2000, mDuration 10000 and getpadding() 50: start 1000 gives 250 px. The pixel end
     * is cut at the next item's start or the track end, while the ms timeline keeps the requested
     * values, with the end capped at mDuration.
     */
    public void addRect(int start, int end, String f, int mStringId) {
        int min = getScrollXByPadding(start);
        int max = getScrollXByPadding(end);
        int maxRight = 0;
        if (mEnableRepeat) {
            maxRight = getMaxRight();
        } else {
            maxRight = getMaxRightbyself(min);
        }
        if (max >= maxRight) {
            max = maxRight;
        }
        SubInfo item = new SubInfo(min, max, THUMB_HEIGHT, f, mStringId);
        item.setTimeLine(start, end > mDuration ? mDuration : end);
        listSubInfos.add(item);
        mCurrentSub = new SubInfo(item, THUMB_HEIGHT);
        showCurrent = true;
        invalidate();
    }

    public void clearAll() {
        listSubInfos.clear();
        clearCurrent();
    }

    /**
     * With animation enabled, the item stays until the slide-out reaches 1 in onDraw, which then
     * clears it. With animation disabled, the item is cleared here and startAnim returns at once.
     */
    public void clearCurrent() {
        if (!mEnableAnim) {
            showCurrent = false;
            mCurrentSub = null;
        }
        startAnim(false);
        invalidate();
    }

    /**
     * Selects the item with this id by copying it into mCurrentSub. isTrim also runs the slide-in
     * animation. An unknown id leaves the selection unchanged.
     */
    public void editSub(int stringId, boolean isTrim) {
        SubInfo item = getItem(getIndex(stringId));
        if (item != null) {
            mCurrentSub = new SubInfo(item, THUMB_HEIGHT);
            showCurrent = true;
            if (isTrim) {
                startAnim(true);
            }
            invalidate();
        } else {
            listSubInfos.size();
        }
    }

    public void editSub(int stringId) {
        editSub(stringId, false);
    }

    /**
     * When an item is selected, its ms range is returned and stringId is ignored. Otherwise the
     * range comes from the pixel rect of the item with that id, or null if the id is absent.
     */
    public int[] getCurrent(int stringId) {
        try {
            if (mCurrentSub != null) {
                return new int[]{getProgress(mCurrentSub.getStart()), getProgress(mCurrentSub.getEnd())};
            }
            SubInfo item = getItem(getIndex(stringId));
            if (item == null) {
                return null;
            }
            int[] time = new int[2];
            Rect r = item.getRect();
            time[0] = getProgress(r.left);
            time[1] = getProgress(r.right);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns new SubInfo objects, each built with the ms range and id and then given the pixel
     * start/end and text. Changing them does not affect the strip.
     */
    public ArrayList<SubInfo> getData() {
        ArrayList<SubInfo> infos = new ArrayList<SubInfo>();
        for (int i = 0; i < listSubInfos.size(); i++) {
            SubInfo s = listSubInfos.get(i);
            SubInfo n = new SubInfo(getProgress(s.getStart()), getProgress(s.getEnd()), s.getId());
            n.setStart(s.getStart());
            n.setEnd(s.getEnd());
            n.setStr(s.getStr());
            infos.add(n);
        }
        return infos;
    }

    /**
     * Left limit for the current item: among the other items that start before end, the largest
     * end wins. With items 100..200 and 250..300 and end 400, the result is 300. With no such
     * item, it is the header theme boundary, headerPx plus getpadding(). f is not read.
     */
    public int getMinLeftByself(boolean f, int end) {
        int size = listSubInfos.size();
        int min = getpadding();
        SubInfo minSub = null;
        for (int i = 0; i < size; i++) {
            SubInfo sub = listSubInfos.get(i);
            if (mCurrentSub != null) {
                if (mCurrentSub.getId() == sub.getId()) {
                    continue;
                }
            }
            if (end > sub.getStart()) {
                if (minSub == null || minSub.getEnd() < sub.getEnd()) {
                    minSub = sub;
                }
            }
        }
        if (minSub != null) {
            return (minSub.getEnd());
        } else {
            min = getHeaderPx() + getpadding();
        }
        return min;
    }

    public int getPressedThumb() {
        return pressedThumb;
    }

    /**
     * Pixel to ms: (pro - getpadding()) / params[0] * mDuration, truncated toward zero. With
     * getpadding() 50, params[0] 2000 and mDuration 10000, 250 px gives 1000 ms.
     */
    public int getProgress(int pro) {
        double durationD = (Double.parseDouble((pro - getpadding()) + ""));
        double zoomD = (durationD / (params[0] + 0d));
        double zoomm = zoomD * mDuration;
        return (int) zoomm;
    }

    public double getThumbWidth() {
        return params[0] + 0d;
    }

    public boolean isLoadProgress() {
        return (pressedThumb == 2) || (pressedThumb == 1) || (pressedThumb == 0);
    }

    /**
     * Full line height, descent minus ascent. It returns 0 for a null paint.
     */
    public float measureTextHeight(Paint paint) {
        if (paint == null) {
            return 0f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the velocity tracker, which is otherwise released only after a fling in
        // actionUp.
        super.onDetachedFromWindow();
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private DrawFilter mDrawFilter;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        HorizontalScrollView scrollView = null;
        int scrollX = 0;
        try {
            // The grandparent is expected to be a HorizontalScrollView. If it is not, the
            // exception is printed and scrollX stays 0, so visibility culling treats the strip as
            // scrolled to its left end.
            scrollView = (HorizontalScrollView) getParent().getParent();
            scrollX = scrollView.getScrollX();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCallBack != null) {
            // Passes the player position on each frame, so thumbnail tasks can be ordered around
            // it.
            RunnablePriority.setPlayerProgress(mCallBack.getPlayerProgress());
        }
        mHeight = THUMB_HEIGHT;
        canvas.setDrawFilter(mDrawFilter);//抗锯齿
        canvas.drawRect(tempbg, mPbg);
        this.mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);

        Bitmap bitmap = null;
        if (bUseVirtualVideo) {
            // Time-only mode: each thumbnail is ThumbNailUtils.THUMB_WIDTH wide and keyed by its
            // time with no media. The last thumbnail uses lastTime when the duration leaves a
            // remainder. With mDuration 2500 and itemTime 1000, thumbCount is 3 and the times are
            // 0, 1000 and 2200.
            boolean isLast = mDuration % itemTime > 0;
            int thumbWidth = ThumbNailUtils.THUMB_WIDTH;
            int left = getpadding();
            for (int v = 0; v < thumbCount; v++) {
                int time = 0;
                if (isLast && v == thumbCount - 1) {//如果是最后一个
                    time = lastTime;
                } else {
                    time = v * itemTime;
                }
                bitmap = getBitmapCache(getKey(null, time));
                boolean can = bitmap != null && !bitmap.isRecycled();
                // The right edge is clipped to the strip end, params[0] plus getpadding(), so a
                // partial last thumbnail is drawn narrower.
                Rect rect = new Rect(left, 0, Math.min(left + thumbWidth, params[0] + getpadding()), params[1]);
                if (can) {
                    canvas.drawBitmap(bitmap, null, rect, mPaints);
                } else {
                    downloadImage(null, time, 0, 0);
                }

                left += thumbWidth;
            }
        } else {
            int startPx = getpadding();
            int startTime = 0;
            int timeMs = 0;
            // Scene mode: setScene rebuilds mTimes for the scene before it is drawn. startPx
            // follows the right edge of the last drawn thumbnail. startTime sums the intrinsic
            // lengths and timeMs the playing lengths of the earlier scenes, and both go into the
            // snapshot requests.
            for (int sceneIndex = 0; sceneIndex < mSceneList.size(); sceneIndex++) {
                Scene scene = mSceneList.get(sceneIndex);
                this.setScene(scene);
                MediaObject obj = scene.getAllMedia().get(0);
                if (Utils.isImage(obj)) {
                    bitmap = this.drawImage(canvas, obj, startTime, scrollX, sceneIndex, timeMs);
                } else {
                    bitmap = this.drawVideoImage(canvas, obj, startTime, scrollX, sceneIndex, timeMs);
                }
                startPx = (int) mRectImage.right;
                startTime += Utils.s2ms(obj.getIntrinsicDuration());

                timeMs += Utils.s2ms(obj.getDuration());
            }

            // Fills any gap to the strip end with copies of the last drawn bitmap. With a strip
            // end of 2050, startPx 1900 and mViewWidth 100, length1 is 150, so count is 2 and the
            // copies cover 1900-2000 and 2000-2050.
            if (bitmap != null) {
                float length;
                Rect rect;
                length = (int) (getpadding() + getThumbWidth());
                int length1 = (int) (length - startPx);
                int count = (length1) / mViewWidth;
                if (length1 % mViewWidth != 0) {
                    count++;
                }
                for (int i = 0; i < count; i++) {
                    rect = new Rect(startPx, (int) mRectImage.top, (int) Math.min(startPx + mViewWidth, length),
                            (int) mRectImage.bottom);
                    canvas.drawBitmap(bitmap, null, rect, mPaints);
                    startPx = (int) rect.right;
                }
            }
        }


        int size = listSubInfos.size();
        int overlayColor = getResources().getColor(R.color.mask_color);
        for (int i = 0; i < size; i++) {
            SubInfo sub = listSubInfos.get(i);
            // The current item is skipped here because its highlight is drawn below.
            if (showCurrent && mCurrentSub != null && mCurrentSub.getId() == sub.getId()) {
                continue;
            }
            // Each bar runs from the item's left to its right, in a thin band from the rect top
            // plus paddingTop/6 down to mProgressLineH plus paddingTop/6.
            this.mCurrentRect.set(sub.getRect().left, sub.getRect().top + paddingTop / 6,
                    sub.getRect().right, mProgressLineH + paddingTop / 6);
            if (mEraserIds.contains(sub.getId())) {
                mPaint.setColor(overlayColor);
            } else if (sub.getTimelinefrom() <= mCurrentDuration && sub.getTimelineTo() >= mCurrentDuration || mIsEffect) {
                mPaint.setColor(overlayColor);
            } else {
                mPaint.setColor(overlayColor);
            }
            canvas.drawRect(mCurrentRect, mPaint);
        }

        if (showCurrent && mCurrentSub != null) {
            Rect rect = mCurrentSub.getRect();

            // Half of the 6 px border, that is 3 px, by which the frame is pushed outward so the
            // stroke stays clear of the item's edges.
            final int l_initover = (int) (BORDER_LINE_WIDTH * .5f);// 边框占用空间的一半
            if (rect != null) {
                if (mIsIn) {
                    // Slide-in: as the animation goes from 0 to 1, the shift runs from -height to
                    // 0. At 0.5 with height 100, it is -50.
                    mAnimMove = (int) ((mAnimValue - 1) * getHeight());// 从屏幕下向上移动

                } else {
                    // Slide-out ends here: on reaching 1, the selection is cleared and the view
                    // redrawn without it, which is how clearCurrent finishes when animation is on.
                    if (mAnimValue >= 1) {
                        showCurrent = false;
                        mCurrentSub = null;
                        mAnimValue = 0.0f;

                        invalidate();
                        return;
                    }

                    mAnimMove = (int) (-mAnimValue * getHeight());// 从容器中心向上移动
                }

                // Only the bottom edge takes mAnimMove, so the frame grows down or shrinks up
                // while its top stays fixed.
                Rect draw = new Rect(rect.left - l_initover, // 正中间的选中线
                        rect.top + l_initover + paddingTop, rect.right + l_initover, rect.bottom - l_initover + mAnimMove);

                pCurrent.setStrokeWidth(BORDER_LINE_WIDTH);
                RectF rectF = new RectF();
                rectF.left = draw.left;
                rectF.right = draw.right;
                rectF.top = draw.top;
                rectF.bottom = draw.bottom;
                if (isMask) {
                    mMaskPaint.setAntiAlias(true);
                    mMaskPaint.setStyle(Paint.Style.FILL);
                    mMaskPaint.setColor(getResources().getColor(R.color.transparent_blue));
                    canvas.drawRect(rectF, mMaskPaint);
                }
                canvas.drawRect(rectF, pCurrent);
                // 框框下面的时间
                if (TextUtils.isEmpty(mCurrentSub.getStr())) {
                    int dura = getProgress(mCurrentSub.getEnd()) - getProgress(mCurrentSub.getStart());
                    if (dura > 0) {
                        String s = DateTimeUtils.stringForMillisecondTime(dura) + "S";
                        int wi = (int) (mTime.measureText(s) + 25);

                        if (wi < draw.right - draw.left) {
                            if (!canMoveItem || !result || pressedThumb != 1) {
                                timeBg.set(draw.right - wi - 5 - l_initover, draw.top + mProgressLineH,
                                        draw.right - 5 - l_initover, draw.top + mProgressLineH + mTimeH + 10);
                            } else {
                                timeBg.set(draw.left + l_initover + 5, draw.top + mProgressLineH,
                                        DrawableUtils.getleft(draw.left, wi, l_initover, 5), draw.top + mProgressLineH
                                                + mTimeH + 10);
                            }

                        }
                    }
                }
                // Handles are not drawn while a whole-item move is in progress. When they are
                // drawn, leftRect and rightRect are updated for the next hit test.
                if (!mIsNeedOverall || !mIsOverall) {
                    if (canMoveItem) {// 画移动哪一块
                        // 画左侧移动提示
                        int ww = mSelectedBmpLeft.getWidth();
                        int l = (draw.left - ww + l_initover);
                        int t = (draw.top - l_initover);
                        leftRect.set(l, t, l + ww - l_initover, draw.bottom + l_initover);
                        canvas.drawBitmap(mSelectedBmpLeft, null, leftRect, null);
                        // 画右侧移动提示
                        int off = draw.width() - 2 * l_initover;
                        rightRect.set(DrawableUtils.getleft(leftRect.left, ww, off, l_initover), leftRect.top,
                                leftRect.right + off + ww, leftRect.bottom);
                        canvas.drawBitmap(mSelectedBmpRight, null, rightRect, null);
                    }
                }
            }
            // 显示字幕字符串
            drawText(mCurrentSub, canvas);
        }
    }

    /**
     * Image scene: every slot uses the single snapshot time in mTimes. Slots are mViewWidth wide,
     * from x0 (the scene's start on the strip) up to right2 (its end, including getpadding()). A
     * cache miss queues the load and draws the placeholder. With params[0] 2000 and mDuration
     * 10000, a scene starting at 2000 ms has x0 = 400.
     */
    private Bitmap drawImage(Canvas canvas, MediaObject obj, int startTime, int scrollX, int sceneIndex, int timeMs) {
        if (obj == null) {
            return null;
        }
        int startPx = getpadding();
        int thumbWidth = getThumbWidthPx();
        int[] time = getIndexTime(sceneIndex);
        int right2 = getDurationWidth(time[1]) + getpadding();
        float scale = (float) time[0] / mDuration;
        int x0 = (int) (thumbWidth * scale);
        scale = (float) time[1] / mDuration;
        int x1 = (int) (thumbWidth * scale);
        // count is an upper bound on the slots. The loop also stops as soon as a slot would start
        // at or after right2.
        int count = x1 / mViewWidth;
        if ((x1 - x0) % mViewWidth != 0) {
            count++;
        }
        int time2 = mTimes.get(0);
        Bitmap bitmap = this.getBitmapCache(obj, time2);
        if (bitmap == null) {
            downloadImage(obj, time2, startTime, timeMs);
            bitmap = mPlaceholderBmp;
        }
        // 实际画出的图
        Bitmap drawn = null;
        for (int i = 0; i < count; i++) {
            if (mTimes.size() <= 0) {
                break;
            }
            if (startPx + x0 >= right2) {
                break;
            }
            mRectImage.left = startPx + x0;
            mRectImage.right = startPx + x0 + mViewWidth;
            if (mRectImage.right > right2) {
                mRectImage.right = right2;
            }
            // Slots whose centre lies a screen width or more away from scrollX are skipped, but
            // still count as drawn for the return value.
            boolean isShow = Math.abs(scrollX - mRectImage.centerX()) < SCREEN_WIDTH ? true : false;

            if (bitmap != null) {
                if (isShow) {
                    canvas.drawBitmap(bitmap, null, mRectImage, mPaints);

                }
                drawn = bitmap;
            }

            startPx += mViewWidth;
        }
        return drawn;
    }

    /**
     * Video scene: the sample times are SNAP_BEGIN_TIME + i * (mItemTime * speed), rounded down to
     * 100 ms, and only times inside the trim range take a slot. Slots are packed one after another
     * from x0, so the clipped-out times leave no gaps. With mItemTime 1000 and speed 2, i = 1
     * gives 2100.
     */
    private Bitmap drawVideoImage(Canvas canvas, MediaObject obj, int startTime, int scrollX, int sceneIndex, int timeMs) {
        if (obj == null) {
            return null;
        }
        int trimStart = Utils.s2ms(obj.getTrimStart());
        int duration = Utils.s2ms(obj.getIntrinsicDuration());
        int startPx = getpadding();
        int thumbWidth = mViewWidth;

        int[] time = getIndexTime(sceneIndex);
        int right2 = getDurationWidth(time[1]) + getpadding();
        int max = mTimes.size() - 1;
        int trimEnd = (int) (1000 * obj.getTrimEnd());
        float scale = (float) time[0] / mDuration;
        int x0 = (int) (getThumbWidthPx() * scale);
        scale = (mItemTime * obj.getSpeed());
        int x1 = (int) scale;
        // The number of samples tried shrinks with a faster speed and a larger ZOOM.
        int count = (int) (mTimes.size() / obj.getSpeed() / ThumbNailUtils.ZOOM);
        Bitmap bitmap = null;
        // 只显示有效的缩略图
        for (int i = 0; i < count; i++) {
            int time2 = formatTime(SNAP_BEGIN_TIME + i * x1);
            if (trimStart <= time2 && time2 <= trimEnd) {
                // 最后一帧取截取时间的上一帧
                if (duration - time2 < MIN_TIME) {
                    time2 = mTimes.get(max);
                }

                if (startPx + x0 >= right2) {
                    break;
                }
                mRectImage.left = startPx + x0;
                mRectImage.right = startPx + x0 + thumbWidth;
                if (mRectImage.right > right2) {
                    mRectImage.right = right2;
                }
                Bitmap cache = this.getBitmapCache(obj, time2);
                boolean isShow = Math.abs(scrollX - mRectImage.centerX()) < SCREEN_WIDTH ? true : false;
                // The first slot of a scene is drawn even when it is far from the visible area.
                if (i == 0) {
                    isShow = true;
                }

                // On a miss the frame is requested, and the scene's 100 ms snapshot is shown
                // meanwhile, or the placeholder if that is not cached either.
                if (cache == null) {
                    downloadImage(obj, time2, startTime, timeMs);
                    cache = getBitmapCache(obj, formatTime(SNAP_BEGIN_TIME));
                    if (cache == null || cache.isRecycled()) {
                        cache = mPlaceholderBmp;
                    }
                }

                if (cache != null) {
                    if (isShow) {
                        canvas.drawBitmap(cache, null, mRectImage, mPaints);
                    }
                    bitmap = cache;
                }
                startPx += mViewWidth;
            }
        }
        return bitmap;
    }

    /**
     * Sets the total length (at least 100 ms) and derives the strip size: one
     * ThumbNailUtils.THUMB_WIDTH per itemTime plus a part width for the remainder. With itemTime
     * 1000 and mDuration 2500, params[0] is 2.5 widths, thumbCount is 3 and lastTime is 2200. The
     * returned array is the params field itself, not a copy.
     */
    public int[] setDuration(int duration, int shrinkRatio) {
        mDuration = Math.max(100, duration);
        itemTime = (int) (ThumbNailUtils.ZOOM * 1000);
        maxCount = Math.max(1, mDuration / itemTime);
        params[0] = maxCount * ThumbNailUtils.THUMB_WIDTH;
        params[1] = THUMB_HEIGHT;
        //存在不够item_time的情况
        if (mDuration % itemTime > 0) {
            thumbCount = maxCount + 1;
            lastTime = mDuration - (int) (itemTime * 0.3);
            float scale = (mDuration % itemTime) * 1f / itemTime;
            params[0] = (int) (params[0] + ThumbNailUtils.THUMB_WIDTH * scale);
        } else {
            thumbCount = maxCount;
        }
        sceenCount = ScreenUtils.getDisplayMetrics2().widthPixels / ThumbNailUtils.THUMB_WIDTH + 1;
        tempbg.set(getpadding(), mProgressLineH + 2, getpadding() + params[0], ThumbNailUtils.THUMB_WIDTH - mProgressLineH - 2);
        Arrays.toString(params);
        // The theme pixels depend on the new params[0], so they are computed last.
        initThemePx();
        return params;
    }

    public void setEnableAnim(boolean enable) {
        mEnableAnim = enable;
    }

    public void setEnableRepeat(boolean enable) {
        mEnableRepeat = enable;
    }

    /**
     * Hides the highlight but keeps mCurrentSub, so edits through update() still reach the
     * listener.
     */
    public void setHideCurrent() {
        showCurrent = false;
        stopAnim();
    }

    public void setSceneList(List<Scene> list) {
        // The list is kept by reference; later changes to it show on the next draw.
        mSceneList = list;
        invalidate();
    }

    /** Width of the handles at the ends of the selected item. */
    public int getSelectedBmpWidth() {
        return mPadding;
    }

    public void setScrollView(TimelineHorizontalScrollView scrollView) {
        // The scroll view is also given a reference back to this view.
        this.mScrollView = scrollView;
        if (scrollView != null) {
            scrollView.setThumbNailLines(this);
        }
    }

    /**
     * Restarts the single shared animator from 0. mIsIn chooses slide-in or slide-out. Nothing
     * runs when animation is disabled or nothing is shown, but a running animation is stopped
     * first in the second case.
     */
    private void startAnim(boolean isIn) {
        if (!mEnableAnim)
            return;
        stopAnim();
        if (!showCurrent)
            return;
        this.mIsIn = isIn;
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
            mValueAnimator.setDuration(500);
            mValueAnimator.setInterpolator(new DecelerateInterpolator());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAnimValue = animation.getAnimatedFraction();
                    invalidate();
                }
            });
        }
        mValueAnimator.start();
    }

    private void stopAnim() {
        if (mValueAnimator != null) {
            // Cancelling leaves mAnimValue at the last fraction reached.
            mValueAnimator.cancel();
            clearAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Velocity is tracked only when whole-item moves are enabled, because only that path
        // flings in actionUp.
        if (mIsNeedOverall) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
        }
        int moveX = 0;
        // 与按下位置的水平距离(取反)
        int deltaX = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(event.getPointerCount() - 1);
                mPointerIndex = event.findPointerIndex(mActivePointerId);
                mDownMotionX = event.getX(mPointerIndex);
                mDownMotionY = event.getY(mPointerIndex);
                lastDownRawX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                mPointerIndex = event.findPointerIndex(mActivePointerId);
                if (mPointerIndex >= 0) {
                    moveX = (int) event.getX(mPointerIndex);
                    deltaX = -(int) (moveX - mDownMotionX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                performClick();
                // When the handled block below is active it calls actionUp itself, so actionUp
                // runs once per gesture end.
                if (!cantouch || !showCurrent) {
                    actionUp();
                }
                break;
            default:
                break;
        }
        if (cantouch && showCurrent) {
            if (action == MotionEvent.ACTION_DOWN) {
                if (listener != null) {
                    listener.onDown();
                }
                mCanFastMove = true;
                mIsFastMove = false;
                isLongClick = false;
                isReleased = false;
                mDifference = 0;
                mIsFirst = true;
                mIsOverall = false;
                // Stops any running fling so the timeline does not slide under the touch.
                mScrollView.fling(0);
                onActionDown(mDownMotionX, mDownMotionY);
                boolean longEnabled = false;
                // A long press may start a whole-item move only when the down is inside the
                // current item's pixel span, or on one of its handles.
                if (showCurrent && mIsNeedOverall && mCurrentSub != null) {
                    if (mCurrentSub.getStart() < mDownMotionX && mCurrentSub.getEnd() > mDownMotionX) {
                        longEnabled = true;
                    } else if (pressedThumb == 1 || pressedThumb == 2) {
                        longEnabled = true;
                    }
                }
                mCanLong = longEnabled;
                // A down inside the item but off its handles enters whole-item mode. Returning
                // true keeps the later events of the gesture.
                if (!result && mIsNeedOverall && mCurrentSub != null
                        && mDownMotionX < mCurrentSub.getEnd() && mDownMotionX > mCurrentSub.getStart()) {
                    // 按在当前特效内部，整体移动
                    mIsOverall = true;
                    return true;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (mPointerIndex < 0) {
                    return false;
                }
                // With visible width 880 and lMargin 200, the left zone ends at raw x 464 and the
                // right zone starts at 816.
                float fastRange = MIN_PADD * mViewVisibleWidth;
                float leftEdge = fastRange + lMargin;
                float rightEdge = mViewVisibleWidth * 0.7f + lMargin;
                float rawX = (int) event.getRawX();
                if (!result) {
                    if (mIsOverall) {
                        if (!isLongClick) {
                            if (mOnMoveThumbLineListener != null) {
                                mOnMoveThumbLineListener.move();
                            }
                            if (!isReleased) {
                                // A drag of 150 px before the long press fires switches the
                                // gesture to scrolling the timeline.
                                if (Math.abs(deltaX) >= 150) {
                                    isReleased = true;
                                    isLongClick = false;
                                    return false;
                                }
                                isReleased = false;
                            }
                        }
                        if (isLongClick) {
                            int index = getIndex(mCurrentSub.getId());
                            SubInfo item = getItem(index);
                            if (item != null) {
                                float currentRawX = (int) event.getRawX();
                                float offset = currentRawX - lastDownRawX;
                                float x = event.getX(mPointerIndex);
                                float y = event.getY(mPointerIndex);
                                if (currentRawX < leftEdge) {
                                    mIsFastMove = true;
                                    // In the left zone, the speed grows with the distance past the
                                    // edge, capped at fastRange. At raw x 364 it is -(100/880),
                                    // about -0.114, or about -6.8 px per tick.
                                    mSpeed = -(Math.min(leftEdge - currentRawX, fastRange) / mViewVisibleWidth);
                                    if (!mIsFastMoveing) {
                                        mIsFastMoveing = true;
                                        onFastMoveOver();
                                    }
                                } else if (currentRawX > rightEdge) {
                                    mSpeed = (currentRawX - rightEdge) / mViewVisibleWidth;
                                    mIsFastMove = true;
                                    if (!mIsFastMoveing) {
                                        mIsFastMoveing = true;
                                        onFastMoveOver();
                                    }
                                } else {
                                    mSpeed = 0;
                                    mIsFastMove = false;
                                    // In the middle zone, the segment follows the raw x change
                                    // since the last event and keeps its length. The end stops at
                                    // getMaxRight() and the start at getpadding(), or at the
                                    // neighbouring limits when repeat is off.
                                    if (offset != 0) {
                                        int length = item.getEnd() - item.getStart();
                                        int start = 0;
                                        int end;
                                        if (offset > 0) {
                                            int maxRight = mEnableRepeat ? getMaxRight() : getMaxRightbyself(item.getStart());
                                            end = (int) Math.min(item.getEnd() + offset, maxRight);
                                            start = end - length;
                                        } else if (offset < 0) {
                                            int minLeft = mEnableRepeat ? getpadding() : getMinLeftByself(false, item.getEnd());
                                            start = (int) Math.max(minLeft, item.getStart() + offset);
                                            end = start + length;
                                        } else {
                                            end = 0;
                                        }
                                        item.setStart(start);
                                        item.setEnd(end);
                                        int progress = getProgress(start);
                                        int progressEnd = getProgress(end);
                                        item.setTimeLine(progress, progressEnd);
                                        listSubInfos.set(index, item);
                                        mCurrentSub.setStart(start);
                                        mCurrentSub.setEnd(end);
                                        mCurrentSub.setTimeLine(progress, progressEnd);
                                    }
                                }
                                update();
                                invalidate();
                                // Storing the current raw x makes each offset the change since the
                                // previous event, not since the down.
                                lastDownRawX = currentRawX;
                                mDownMotionX = x;
                                mDownMotionY = y;
                            }
                        } else if (isReleased) {
                            ((HorizontalScrollView) getParent().getParent()).scrollBy(deltaX, 0);
                            // A positive deltaX means the finger moved left. At zero the previous
                            // direction is kept, and actionUp uses it for the fling.
                            mLeftMove = deltaX > 0 || (deltaX == 0 && mLeftMove);
                            return false;
                        }
                        return true;
                    }
                    ((HorizontalScrollView) getParent().getParent()).smoothScrollBy(deltaX, 0);
                    return false;
                }
                if (mScrollView != null && mCurrentSub != null) {
                    if (1 == pressedThumb || 2 == pressedThumb) {
                        // A handle drag also marks the gesture as released, so a later long press
                        // cannot turn it into a whole-item move.
                        isReleased = true;
                        if (rawX < leftEdge) {
                            mIsFastMove = true;
                            mSpeed = -(Math.min(leftEdge - rawX, fastRange) / mViewVisibleWidth);
                        } else if (rawX > rightEdge) {
                            mIsFastMove = true;
                            mSpeed = (rawX - rightEdge) / mViewVisibleWidth;
                        } else {
                            mIsFastMove = false;
                        }
                        lastDownRawX = rawX;
                    } else {
                        mIsFastMove = false;
                    }
                } else {
                    mIsFastMove = false;
                }
                // Inside an edge zone the handler loop moves the edge, and moveByHandCenter is not
                // called. Outside the zones the edge follows the finger directly.
                if (mIsFastMove && mCanFastMove) {
                    if (!mIsFastMoveing) {
                        mIsFastMoveing = true;
                        onFastMove();
                    }
                } else if (Math.abs(deltaX) > 0) {
                    result = moveByHandCenter(moveX);
                }
                if (result) {
                    update();
                    invalidate();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                actionUp();
                result = false;
            } else {
                result = false;
            }
            return result;
        }
        HorizontalScrollView parent = (HorizontalScrollView) getParent().getParent();
        if (deltaX != 0) {
            parent.smoothScrollBy(deltaX, 0);
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Ends a gesture in one of three ways: after a handle drag, the new range is reported and the
     * handle cleared; after a long-press move, the range is reported; after a whole-item gesture
     * without a long press, the parent is flung. listener is called without a null check, so it
     * must be set before touches reach these paths.
     */
    private void actionUp() {
        mIsFastMove = false;
        mCanLong = false;
        if (result) {
            if (pressedThumb != 0) {
                update();
                listener.onTouchUp();
                pressedThumb = 0;
            }
        } else {
            if (mIsOverall && isLongClick) {
                update();
                listener.onTouchUp();
            } else {
                if (mIsOverall) {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000, 8000);
                        float xVelocity = Math.abs(mVelocityTracker.getXVelocity());
                        if (xVelocity > 50) {
                            HorizontalScrollView v = (HorizontalScrollView) getParent().getParent();
                            // The fling uses twice the measured speed, capped at 8000: a speed of
                            // 1500 flings at 3000.
                            xVelocity = Math.min(xVelocity * 2, 8000);
                            if (mLeftMove) {
                                v.fling((int) xVelocity);
                            } else {
                                v.fling(-(int) xVelocity);
                            }
                        }

                        mVelocityTracker.clear();
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                }
            }
        }
        mIsOverall = false;
        invalidate();
    }

    /**
     * 判断按下的是左把手(1)还是右把手(2)，都不是返回0
     */
    private int evalPressedThumb(float touchX, float touchY) {
        // When both rects contain the point, the left handle wins.
        if (mCurrentSub != null) {
            boolean inLeft = leftRect.contains((int) touchX, (int) touchY);
            boolean inRight = rightRect.contains((int) touchX, (int) touchY);
            if (inLeft) {
                return 1;
            }
            if (inRight) {
                return 2;
            }
        }
        return 0;
    }

    private void onActionDown(float x, float y) {
        pressedThumb = 0;
        int thumb = 0;
        if (canMoveItem) {
            thumb = evalPressedThumb(x, y);
            pressedThumb = thumb;
        }
        // A down counts as a handle grab only when item moving is enabled and a handle was hit.
        result = canMoveItem && thumb != 0;
    }

    /**
     * Replaces the list with the given objects themselves, not copies. Items whose timelineTo is 0
     * are added without pixel values.
     */
    public void prepareData(ArrayList<SubInfo> sublis) {
        listSubInfos.clear();
        int size = sublis.size();
        int mTimeline = 0;
        SubInfo subInfo = null;
        for (int i = 0; i < size; i++) {
            subInfo = sublis.get(i);
            mTimeline = subInfo.getTimelineTo();
            if (mTimeline != 0) {
                int min = getScrollXByPadding(subInfo.getTimelinefrom());
                int max = getScrollXByPadding(subInfo.getTimelineTo());
                // The segment's pixel span too, which a selection and a handle drag start from.
                subInfo.setStart(min);
                subInfo.setEnd(max);
                subInfo.getRect().set(min, 0, max, THUMB_HEIGHT);
            }
            listSubInfos.add(subInfo);
        }
        invalidate();
    }

    /**
     * all also recycles the handle bitmaps. Every call resets the playhead and the animation
     * state, drops pending handler messages and recycles the download handler.
     */
    public void recycle(boolean all) {
        if (all) {
            if (mSelectedBmpLeft != null && !mSelectedBmpLeft.isRecycled()) {
                mSelectedBmpLeft.recycle();
                mSelectedBmpLeft = null;
            }
            if (mSelectedBmpRight != null && !mSelectedBmpRight.isRecycled()) {
                mSelectedBmpRight.recycle();
                mSelectedBmpRight = null;
            }
        }
        mCurrentDuration = 0;
        mAnimValue = 0;
        mIsIn = false;

        mHandler.removeCallbacksAndMessages(null);
        mDownHandler.recycle();
    }

    public void recycle() {
        recycle(false);
    }

    public void removeById(int stringId) {
        int index = getIndex(stringId);
        // Ids that are not found give index -1 and leave the list unchanged.
        if (-1 < index && index <= listSubInfos.size() - 1) {
            SubInfo remove = listSubInfos.remove(index);
            if (remove != null && mCurrentSub != null) {
                if (remove.getId() == mCurrentSub.getId()) {
                    clearCurrent();
                    return;
                }
            }
        }
        invalidate();
    }

    public void replace(int stringId, int startTime, int endTime) {
        int index = getIndex(stringId);
        int min = getScrollXByPadding(startTime);
        int max = getScrollXByPadding(endTime);
        if (index > -1 && index <= listSubInfos.size() - 1) {
            SubInfo item = listSubInfos.get(index);
            item.setStart(min);
            item.setEnd(max);
            item.setTimeLine(startTime, endTime);
            listSubInfos.set(index, item);
        }
        // mCurrentSub is overwritten whether or not its id matches stringId.
        if (mCurrentSub != null) {
            mCurrentSub.setStart(min);
            mCurrentSub.setEnd(max);
            mCurrentSub.setTimeLine(startTime, endTime);
        }
        invalidate();
    }

    public void replace(int stringId, String f) {
        int index = getIndex(stringId);
        if (index > -1 && index <= listSubInfos.size() - 1) {
            SubInfo item = listSubInfos.get(index);
            item.setStr(f);
            listSubInfos.set(index, item);
        }
        if (mCurrentSub != null) {
            mCurrentSub.setStr(f);
        }
        invalidate();
    }

    public void setCallBack(IPlayerCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setCantouch(boolean cantouch) {
        this.cantouch = cantouch;
    }

    public void setMask(boolean isMask) {
        this.isMask = isMask;
        invalidate();
    }

    public void setMoveItem(boolean can) {
        this.canMoveItem = can;
    }

    /**
     * 添加整体移动特效功能
     */
    public void setNeedOverall(boolean f) {
        this.mIsNeedOverall = f;
    }


    /**
     * Same as replace(int, int, int), but it returns the list entry, or null when the id is
     * absent.
     */
    public SubInfo update(int stringId, int startTime, int endTime) {
        int index = getIndex(stringId);
        int min = getScrollXByPadding(startTime);
        int max = getScrollXByPadding(endTime);
        SubInfo item = null;
        if (index > -1 && index <= listSubInfos.size() - 1) {
            item = listSubInfos.get(index);
            item.setStart(min);
            item.setEnd(max);
            item.setTimeLine(startTime, endTime);
            listSubInfos.set(index, item);
        }
        if (mCurrentSub != null) {
            mCurrentSub.setStart(min);
            mCurrentSub.setEnd(max);
            mCurrentSub.setTimeLine(startTime, endTime);
        }
        invalidate();
        return item;
    }

    public SubInfo update(int stringId, long startTime, long endTime) {
        return update(stringId, (int) startTime, (int) endTime);
    }

    /**
     * Reports the current item's ms range to the listener, which must be set when an item is
     * selected.
     */
    private void update() {
        if (mCurrentSub != null) {
            listener.updateThumb(mCurrentSub.getId(), getProgress(mCurrentSub.getStart()),
                    getProgress(mCurrentSub.getEnd()));
        }
    }

    /**
     * Returns [start, end] of a scene as sums of Utils.s2ms of the scene durations, with the index
     * clamped into the list. With values 2000, 3000 and 4000, index 1 gives [2000, 5000].
     */
    private int[] getIndexTime(int index) {
        int time[] = new int[2];
        int pos = Math.min(index, mSceneList.size() - 1);
        pos = Math.max(0, pos);
        int tempS = 0;
        for (int i = 0; i < pos; i++) {
            Scene scene = mSceneList.get(i);
            tempS += Utils.s2ms(scene.getDuration());
        }
        time[0] = tempS;
        tempS += Utils.s2ms(mSceneList.get(pos).getDuration());
        time[1] = tempS;
        return time;
    }

    public void setShowCurrentFalse() {
        // A request to hide is ignored during an edge scroll, so the item being pushed stays
        // visible.
        if (!mIsFastMove) {
            setHideCurrent();
            invalidate();
        }
    }

    /**
     * Right end of the track less the tail theme width. With params[0] 2000, lastPx 100 and
     * getpadding() 50, it is 1950.
     */
    private int getMaxRight() {
        int max = params[0] - getLastPx() + getpadding();
        return max;
    }

    /**
     * Right limit: the smallest start among the other items that begin after start. With none, it
     * is getMaxRight().
     */
    private int getMaxRightbyself(int start) {
        int size = listSubInfos.size();
        SubInfo selectSub = null;
        boolean IsNoCurrent = (mCurrentSub == null) ? true : false;
        for (int i = 0; i < size; i++) {
            SubInfo sub = listSubInfos.get(i);
            if (!IsNoCurrent && mCurrentSub.getId() == sub.getId()) {
                continue;
            }
            if (start < sub.getStart()) {
                if (selectSub == null) {
                    selectSub = sub;
                } else if (selectSub.getStart() > sub.getStart()) {
                    selectSub = sub;
                }
            }

        }
        if (selectSub != null) {
            return selectSub.getStart();
        }
        return getMaxRight();
    }

    private float getLeftAcceleration() {
        if (lastDownRawX > lMargin && mScrollView.getScrollX() + lastDownRawX < lMargin + mScrollView.getHalfParentWidth() + mCurrentSub.getStart()) {
            return 1.2f;
        }
        return 1.0f;
    }

    private float getRightAcceleration() {
        if (lastDownRawX < fullScreenWidth && mScrollView.getScrollX() + lastDownRawX > lMargin + mScrollView.getHalfParentWidth() + mCurrentSub.getEnd()) {
            return 1.2f;
        }
        return 1.0f;
    }

    /**
     * MIN_TIME in pixels: with params[0] 2000 and mDuration 10000, it is 200.
     */
    private int getMin() {
        return getScrollX(MIN_TIME);
    }

    /**
     * 时间(ms)转为加上padding后的px
     */
    private int getScrollXByPadding(long value) {
        return getScrollX(value) + getpadding();
    }

    /**
     * ms to pixels without the padding, truncated. 1000 ms at 2000/10000 is 200.
     */
    private int getScrollX(long value) {
        double width = getThumbWidth();
        return (int) (width * value / mDuration);
    }

    private Bitmap getBitmapCache(MediaObject obj, Integer index) {
        String key = getKey(obj, index);
        return getBitmapCache(key);
    }

    private Bitmap getBitmapCache(String key) {
        return ThumbNailCache.getInstance().getCache(key);
    }

    /**
     * 容错处理
     */
    private SubInfo getItem(int index) {
        if (index < 0 || index > listSubInfos.size() - 1)
            return null;
        return listSubInfos.get(index);
    }

    /**
     * The key joins the media path and the time, or a "null" prefix and the time for time-only
     * frames, and it is hashed. drawing and downloadImage must build it the same way to meet in
     * the cache.
     */
    private String getKey(MediaObject obj, int time) {
        String key = "";
        if (obj != null) {
            key = "" + obj.getMediaPath() + time;
        } else {
            key = "null" + time;
        }
        return CacheKeyHelper.hashKey(key);
    }

    /**
     * Same width formula as setDuration, for any duration of at least 100 ms. It also overwrites
     * lastTime from mDuration.
     */
    private int getDurationWidth(int duration) {
        duration = Math.max(SNAP_BEGIN_TIME, duration);
        int itemTime = (int) (ThumbNailUtils.ZOOM * 1000);
        int maxCount = Math.max(1, duration / itemTime);
        int params0 = maxCount * ThumbNailUtils.THUMB_WIDTH;
        //存在不够item_time的情况
        if (duration % itemTime > 0) {
            lastTime = mDuration - (int) (itemTime * 0.3);
            float scale = (duration % itemTime) * 1f / itemTime;
            params0 = (int) (params0 + ThumbNailUtils.THUMB_WIDTH * scale);
        }
        return params0;
    }

    /**
     * Rounds down to a multiple of 100 ms: 2150 becomes 2100.
     */
    private int formatTime(int time) {
        return (time / SNAP_BEGIN_TIME) * SNAP_BEGIN_TIME;
    }

    private int getThumbWidthPx() {
        return params[0];
    }

    private int getLastPx() {
        return lastPx;
    }

    /**
     * Text that fits is drawn centred at 14sp. Otherwise it is set at 12sp in two lines at 1/3 and
     * 2/3 of the height. If it is wider than twice the item's width, it is first cut to that width
     * divided by the width of one sample character: a width of 100 and a character width of 20
     * keep 10 characters.
     */
    private void drawText(SubInfo subInfo, Canvas canvas) {
        // 字幕文字大小为 14
        pText.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        int measureText = (int) pText.measureText(subInfo.getStr());
        Paint.FontMetrics fontMetrics = pText.getFontMetrics();
        int length = (subInfo.getEnd() - subInfo.getStart());
        if (measureText > length) {
            // 字体大小变小为 12
            pText.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
            measureText = (int) pText.measureText(subInfo.getStr());
            /**
             * 大于显示长度的2倍
             */
            String oriStr = subInfo.getStr();
            length = length * 2;
            if (length < measureText) {
                int end = length / ((int) pText.measureText("\u4e32"));
                if (end > oriStr.length()) {
                    end = oriStr.length() - 1;
                }
                try {
                    oriStr = oriStr.substring(0, end);
                } catch (Exception e) {
                    e.printStackTrace();
                    oriStr = subInfo.getStr();
                }
            }
            // The first line takes floor(n/2) characters and the second the rest, so a 5-character
            // string splits 2 and 3.
            int skipCount = oriStr.length() / 2;// 2:换行的行数
            for (int i = 0; i < 2; i++) {
                String tmpStr = null;
                if (i == 1) {
                    tmpStr = oriStr.substring(skipCount * i);
                } else {
                    tmpStr = oriStr.substring(skipCount * i, skipCount * (i + 1));
                }
                int x = subInfo.getStart();
                x = DrawableUtils.getCenterX(
                        subInfo.getEnd() - subInfo.getStart(),
                        (int) pText.measureText(tmpStr), 2, x);
                int y = mHeight * (i + 1) / 3;
                y = (int) (y + Math.abs(fontMetrics.ascent) / 2) - (int) Math.abs(fontMetrics.descent);//普通画字幕垂直居中
                y += mAnimMove;
                canvas.drawText(tmpStr, x, y, pText);
            }
        } else {
            int x = subInfo.getStart();
            x = DrawableUtils.getCenterX(length,
                    measureText, 2, x);// 字体居中
            int y = (int) (mHeight / 2 + Math.abs(fontMetrics.ascent) / 2) - (int) Math.abs(fontMetrics.descent) / 2;
            y += mAnimMove;
            canvas.drawText(subInfo.getStr(), x, y, pText);
        }
    }

    /**
     * Linear search for the first item with this id, or -1.
     */
    private synchronized int getIndex(int flag) {
        int size = listSubInfos.size();
        for (int i = 0; i < size; i++) {
            SubInfo sub = listSubInfos.get(i);
            if (flag == sub.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化画框线的画笔
     */
    private void initCurrentPaint() {
        // The 3 px width set here is replaced by BORDER_LINE_WIDTH on each draw of the current
        // item.
        pCurrent.reset();
        pCurrent.setColor(getResources().getColor(R.color.white));
        pCurrent.setStyle(Paint.Style.STROKE);
        pCurrent.setStrokeWidth(3);
        pCurrent.setAntiAlias(true);
    }

    /**
     * 初始化头尾的主题的，pix
     */
    private void initThemePx() {
        // Theme lengths in ms scaled to strip pixels: a 1000 ms header with params[0] 2000 and
        // mDuration 10000 gives 200 px.
        headerPx = (int) (TempVideoParams.getInstance().getThemeHeader() / (mDuration + 0d) * params[0]);
        lastPx = (int) (TempVideoParams.getInstance().getThemeLast() / (mDuration + 0d) * params[0]);
    }

    /**
     * 获取头主题对应的Px数值
     */
    private int getHeaderPx() {
        return headerPx;
    }

    /**
     * Sets the player position (mCurrentDuration), not the total length that the two-argument
     * overload sets.
     */
    public void setDuration(int duration) {
        this.mCurrentDuration = duration;
        invalidate();
    }

    private final int THUMB_ITEM = 6;
    private int mItemTime;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case THUMB_ITEM:
                    invalidate();
                    break;
                case MSG_FAST_MOVE:
                    onFastMove();
                    break;
                case MSG_FAST_MOVE_OVER:
                    onFastMoveOver();
                    break;
                case DELAYED_DOWNLOAD:
                    startLoadPicture();
                    break;
                default:
                    break;
            }
        }
    };

    /** Whether a held handle may scroll the timeline at the screen edge. */
    public void setCanFastMove(boolean canFastMove) {
        mCanFastMove = canFastMove;
    }

    /** The player's position (ms): thumbnails near it load first, and the line is redrawn. */
    public void setProgress(int progress) {
        RunnablePriority.setPlayerProgress(progress);
        invalidate();
    }

    /**
     * Whether an item can start at position (ms): inside the video less its theme head and tail,
     * and not on an item that is already there.
     */
    public boolean canAddSub(int position, int duration, int width, int header, int last) {
        if (width <= 0 || position < header || position >= duration - last) {
            return false;
        }
        // Ranges are half-open, so a position equal to an item's end is accepted.
        for (SubInfo info : listSubInfos) {
            if (info.getTimelinefrom() <= position && position < info.getTimelineTo()) {
                return false;
            }
        }
        return true;
    }

    public void setSubtitleThumbNailListener(IThumbLineListener l) {
        this.listener = l;
    }

    /**
     * Any previous selection is dropped first. An unknown id leaves nothing selected, but
     * showCurrent keeps its old value.
     */
    public void showCurrent(int index) {
        SubInfo item = getItem(getIndex(index));
        mCurrentSub = null;
        if (item != null) {

            mCurrentSub = new SubInfo(item, THUMB_HEIGHT);
            showCurrent = true;
            startAnim(true);
        }
        invalidate();
    }

    private final int DELAYED_DOWNLOAD = 9;
    private final int MSG_FAST_MOVE = 7;
    private final int MSG_FAST_MOVE_OVER = 8;
    private float lastDownRawX;

    /**
     * Renders the frame at time into a new bitmap through the download handler. On success it
     * caches the bitmap and asks for a redraw. On failure it stores a ThumbInfo that is no longer
     * loading, so a later draw can request the frame again, and recycles the bitmap.
     */
    private void saveSnapshot(int time, String key) {
        Bitmap bitmap = Bitmap.createBitmap(mThumWidth, mThumHeight, Bitmap.Config.ARGB_8888);
        boolean snapshot = mDownHandler.getSnapshot(getContext(), time, bitmap, mExMode);
        if (snapshot) {
            addCache(key, bitmap, !bUseVirtualVideo);
            mHandler.sendEmptyMessage(THUMB_ITEM);
        } else {
            ThumbInfo info = new ThumbInfo(null);
            info.setIsloading(false);
            ThumbNailCache.getInstance().addMemoryCache(key, info);
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Redrawing is enough to load pictures, since onDraw requests every missing thumbnail.
     */
    public void startLoadPicture() {
        invalidate();
    }

    private void reloadPicture() {
        // Removing first merges bursts of callbacks into a single pending redraw.
        mHandler.removeMessages(DELAYED_DOWNLOAD);
        mHandler.sendEmptyMessage(DELAYED_DOWNLOAD);
    }

    private void addCache(String key, Bitmap bmp, boolean isLocal) {
        ThumbNailCache.getInstance().addCache(key, bmp, isLocal);
    }

    private int mPointerIndex;

    private final ThumbDownHandler mDownHandler = new ThumbDownHandler();

    /**
     * Switches to scene drawing, registers the scenes with the download handler (with
     * reloadPicture as callback) and schedules a redraw after 500 ms. mSceneList must not be
     * empty.
     */
    public void smallFunctionLoadPicture() {
        bUseVirtualVideo = false;
        setThumbNail(mSceneList, this::reloadPicture);
        setScene(mSceneList.get(0));
        mHandler.removeMessages(DELAYED_DOWNLOAD);
        mHandler.sendEmptyMessageDelayed(DELAYED_DOWNLOAD, 500);
        invalidate();
    }

    private void setThumbNail(List<Scene> list, IThumbNailListener l) {
        mDownHandler.addScene(mContext, list, l);
    }

    /**
     * Images get one snapshot at 100 ms. Videos get one per whole second at i*1000+100, plus one
     * halfway into the remainder. A value of 2500 gives 100, 1100 and 2250.
     */
    private void setScene(Scene scene) {
        if (scene == null) {
            return;
        }
        MediaObject obj = scene.getAllMedia().get(0);
        mTimes.clear();
        if (Utils.isImage(obj)) {
            mTimes.add(Integer.valueOf(SNAP_BEGIN_TIME));
        } else {
            int duration = Utils.s2ms(scene.getAllMedia().get(0).getIntrinsicDuration());
            int seconds = duration / 1000;
            for (int i = 0; i < seconds; i++) {
                int t = (i * 1000) + SNAP_BEGIN_TIME;
                mTimes.add(Integer.valueOf(t));
            }
            int remain = duration % 1000;
            if (remain > 0) {
                remain = (int) (remain * .5f);
                mTimes.add(Integer.valueOf(duration - remain));
            }
        }
    }

    /**
     * Requests a frame unless it is cached or already loading; the cache entry marked loading
     * blocks duplicates. The priority position is timeInScene + time. px is that position in
     * time-only mode or with no media. Otherwise it is tempDuration plus the time after trimStart
     * (allowing 2 ms below it), or 0 with no callback or outside the trim.
     */
    private void downloadImage(MediaObject obj, int time, int timeInScene, int tempDuration) {
        String key = getKey(obj, time);
        Bitmap bitmap = getBitmapCache(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return;
        }
        ThumbInfo info = ThumbNailCache.getInstance().getMemoryCache(key);
        if (info != null && info.isloading) {
            return;
        }
        info = new ThumbInfo(null);
        info.setIsloading(true);
        final int progress = timeInScene + time;
        int px;
        if (bUseVirtualVideo || obj == null) {
            px = progress;
        } else {
            if (mCallBack == null) {
                px = 0;
            } else {
                final int trimStart = Utils.s2ms(Math.abs(obj.getTrimStart()));
                int temp = time - trimStart;
                int trimEnd = Utils.s2ms(obj.getTrimEnd());
                if ((trimStart == 0 && trimEnd == 0)
                        || (temp >= -2 && trimStart >= 0 && time <= trimEnd)) {
                    px = tempDuration + temp;
                } else {
                    px = 0;
                }
            }
        }
        RunnablePriority task = new RunnablePriority(progress,
                time, () -> saveSnapshot(progress, key), px);
        ThumbNailCache.getInstance().addMemoryCache(key, info);
        mDownHandler.execute(task);
    }

    /**
     * One edge-scroll tick for a handle: it moves the edge and scrolls by mSpeed * 60 px, then
     * repeats every 30 ms until mIsFastMove is cleared by the middle zone, by actionUp or by
     * setCanFastMove(false). When the loop stops, mIsFastMoveing is cleared so the next edge entry
     * restarts it.
     */
    private void onFastMove() {
        if (mIsFastMove) {
            float scroll = mSpeed * 60;
            onAutoMoveByHand(scroll);
            if (mCanFastMove) {
                mScrollView.appScrollBy((int) scroll, true);
            } else {
                mIsFastMove = false;
                mIsFastMoveing = false;
            }
            if (mIsFastMove) {
                mHandler.sendEmptyMessageDelayed(MSG_FAST_MOVE, 30);
            }
        } else {
            mIsFastMoveing = false;
        }
    }

    /**
     * The same loop for a whole-item move, shifting the item through onOverMove.
     */
    private void onFastMoveOver() {
        if (mIsFastMove) {
            float scroll = mSpeed * 60;
            onOverMove(scroll);
            if (mCanFastMove) {
                mScrollView.appScrollBy((int) scroll, true);
            } else {
                mIsFastMove = false;
                mIsFastMoveing = false;
            }
            if (mIsFastMove) {
                mHandler.sendEmptyMessageDelayed(MSG_FAST_MOVE_OVER, 30);
            }
        } else {
            mIsFastMoveing = false;
        }
    }

    /**
     * Shifts the whole item, keeping its length, by the scaled step but no further than the room
     * to the limit. With 5 px of room and an 8 px step, it moves 5. The left limit always comes
     * from getMinLeftByself, even with repeat on.
     */
    private void onOverMove(float scroll) {
        if (pressedThumb == 0) {
            float min = 0;
            if (scroll > 0) {
                int right = 0;
                if (mEnableRepeat) {
                    right = getMaxRight();
                } else {
                    right = getMaxRightbyself(mCurrentSub.getStart());
                }
                min = Math.min(right - mCurrentSub.getEnd(), scroll * getRightAcceleration());
                mCurrentSub.offset((int) min);
                mCurrentSub.setTimeLine(getProgress(mCurrentSub.getStart()), getProgress(mCurrentSub.getEnd()));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setEnd(mCurrentSub.getEnd());
                    item.setStart(mCurrentSub.getStart());
                    item.setTimeLine(mCurrentSub.getTimelinefrom(), mCurrentSub.getTimelineTo());
                    listSubInfos.set(index, item);
                }
            } else if (scroll < 0) {
                int left = 0;
                left = getMinLeftByself(false, mCurrentSub.getEnd());
                min = Math.max(left - mCurrentSub.getStart(), scroll * getLeftAcceleration());
                mCurrentSub.offset((int) min);
                mCurrentSub.setTimeLine(getProgress(mCurrentSub.getStart()), getProgress(mCurrentSub.getEnd()));
                int index = getIndex(mCurrentSub.getId());
                SubInfo item = getItem(index);
                if (item != null) {
                    item.setEnd(mCurrentSub.getEnd());
                    item.setStart(mCurrentSub.getStart());
                    item.setTimeLine(mCurrentSub.getTimelinefrom(), mCurrentSub.getTimelineTo());
                    listSubInfos.set(index, item);
                }
            }
        }
    }

    private IPlayerCallBack mCallBack;

    /**
     * onDown returns true so the detector keeps following the gesture and can report a long press.
     */
    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // A long press starts a whole-item move only when the down allowed it and the gesture
            // has not already turned into scrolling. It then vibrates for 50 ms and redraws.
            if (!mCanLong) {
                isLongClick = false;
                return;
            }
            if (!isReleased) {
                Vibrator myVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (myVibrator != null) {
                    myVibrator.vibrate(50);
                }
                isLongClick = true;
                invalidate();
            } else {
                isLongClick = false;
            }
        }
    }

}
