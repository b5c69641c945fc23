/*
 * Shows a horizontally scrolling strip of clip thumbnails, one ThumbNailLineItem child per Scene,
 * padded by half the screen width at each end. It draws add or active transition icons between
 * clips, and a selection box with left and right trim handles around the selected clip.
 * onTouchEvent resets per-gesture state, then picks a mode: a left-handle drag, a right-handle
 * drag, or (via the long-press callback) a drag-to-reorder. Handle drags turn the pixel offset
 * mMoveX into seconds in changeTrim and write the result into the live scene list, and a Handler
 * loop keeps trimming while the finger rests near a screen edge. actionUp commits the gesture,
 * while mIndex, mMoveStatue and the parallel lists mItems, mRects and mTransRect are shared by
 * every step; setListener and setVideoHandleListener must be called before touches, refresh or
 * trimming reach them.
 */
package com.dralatro.maker.publik.ui.edit;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.core.models.Transition;
import com.core.models.TransitionType;
import com.dralatro.maker.publik.listener.IPlayerCallBack;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.ScreenUtils;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThumbNailLineGrop extends ViewGroup {
    private String TAG = "ThumbNailLineGrop";

    /**
     * Host callbacks. getScroll() is dereferenced on every touch-down and in several trim paths,
     * so it must return a view while touches are handled. After a reorder, the transition clamp
     * reads getSceneList() from here, while the swaps go to the VideoHandleListener's list.
     */
    public interface OnThumbNailListener {
        void onTransition(int index);

        void onScene(int index);

        /**
         * Receives mTrimLeftLength when a fast left trim first extends the strip, and 0 when the
         * finger lifts.
         */
        void onLeft(int left);

        void onLong();

        /**
         * actionUp passes true after a left trim or a reorder, and false after a right trim; the
         * second argument is the selected index at release.
         */
        void onUp(boolean refresh, int currentIndex);

        /**
         * Milliseconds of the new trim start (left handle) or trim end (right handle); called for
         * video clips only.
         */
        void onSeek(int time);

        TimelineHorizontalScrollView getScroll();

        List<Scene> getSceneList();

        /**
         * While this returns true, onTouchEvent ignores every event.
         */
        boolean isShowMenu();
    }

    /**
     * Display width in pixels. Half of it pads each end of the strip so the first clip starts at
     * screen centre; its fifths also define the edge bands that drive auto-scroll.
     */
    private int mScreenWidth;

    /**
     * 转场照片
     **/
    private Bitmap mTransitionAdd, mTransitionOn;
    /**
     * Taken from the add icon and used for both transition icons, so both are drawn at that size.
     */
    private int mTransitionW, mTransitionH;

    private Bitmap mMuteBitmap, mVolumeBitmap;
    /**
     * 构建左右
     **/
    private RectF mLeftRect = new RectF();
    private RectF mRightRect = new RectF();
    private Bitmap mLeftBmp, mRightBmp;
    private Bitmap mLeftSelectBmp;
    private Bitmap mRightSelectBmp;
    /**
     * mItems, mRects and mTransRect are indexed in step with the child views; every add, remove
     * and replace path changes all three, and onLayout reads mRects.get(i) for each child.
     */
    private ArrayList<ThumbNailLineItem> mItems = new ArrayList<>();
    /**
     * Filled by onLayout with each child's bounds; these are the hit areas for taps and long
     * presses.
     */
    private ArrayList<RectF> mRects = new ArrayList<>();
    /**
     * 当前选中的位置
     **/
    private int mIndex = -1;
    /**
     * Receives every event after onTouchEvent's own switch, including events that started a trim.
     */
    private GestureDetector mGestureDetector;
    /**
     * Scratch rectangle reused for each transition icon during drawing.
     */
    private RectF mTransitionRect = new RectF();
    /**
     * 选择框画笔
     **/
    private Paint mPaint;
    /**
     * 这个是选择框
     **/
    private RectF mSelectRect = new RectF();
    /**
     * 转场contrl
     **/
    private ArrayList<RectF> mTransRect = new ArrayList<>();
    /**
     * 数据
     **/
    private Paint mDataPaint;
    /**
     * 封面
     **/
    private String mCover;
    /**
     * 背景色
     **/
    private Paint mBgPaint;
    /**
     * 隐藏控制
     **/
    private boolean mIsHideHandle = false;
    private RectF mCoverTextRectF = new RectF();
    /**
     * Background band recomputed on every dispatchDraw.
     */
    private Rect mBgRect = new Rect();


    /**
     * 移动状态
     **/
    private int mMoveStatue = 0;

    /**
     * 不移动
     **/
    private static final int MOVE_NO = 0;

    /**
     * 左侧移动
     **/
    private static final int MOVE_LEFT = 1;

    /**
     * 右侧可移动
     **/
    private static final int MOVE_RIGHT = 2;

    /**
     * 长按移动
     **/
    private static final int MOVE_LONG = 3;

    /**
     * 比例
     **/
    private static final float DENOMINATOR = 5.0F;
    /**
     * 分子
     **/
    private static final int MOLECULAR = 4;
    /**
     * 视频修剪到点
     **/
    private static final double TRIM_MIN = 0.1;
    /**
     * 画面大最大值
     **/
    private static final float IMAGE_MAX = 30F;
    /**
     * 判定 移动到了多大距离
     **/
    public static final int CORRECTION_WIDTH = 30;

    public static final int LINE_WIDTH = 4;

    /**
     * 长按监听
     **/
    private boolean mLongTouch = false;
    /**
     * 用于构建长按的时候跟随移动
     **/
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Scratch destination rectangle reused for each bitmap in drawLongTouch.
     */
    private Rect mBitmapRect = new Rect();
    /**
     * Current finger x during a reorder; the dragged thumbnail is drawn centred on it.
     */
    private float mLongX = 0;
    /**
     * Selected index at the start of the gesture; actionUp compares it with the final mIndex to
     * decide how far the clip moved.
     */
    private int mTempIndex = 0;
    /**
     * Sum of the child widths without the screen padding, set in onMeasure; mHeight is the tallest
     * child.
     */
    private int mWidth;
    private int mHeight;

    private VideoHandleListener mVideoHandleListener;
    private OnThumbNailListener mListener;
    private Context mContext;
    /**
     * -100 marks that the reorder layout is not yet anchored; the first drawLongTouch frame sets
     * it to the leftmost thumbnail's x.
     */
    private int mStartX = -100;

    /**
     * Horizontal handle offset in pixels since touch-down, positive to the right. changeTrim
     * overwrites it with the clamped value, so onMeasure and onLayout never move a clip past a
     * trim limit.
     */
    private float mMoveX;

    private boolean mIsMute = false;

    /**
     * Touch-down time; actionMove hands the gesture to the scroll view after 500 ms without a
     * hold.
     */
    private long mDownTime = 0;
    /**
     * Shared by every thumbnail item created here and by setThumbNail.
     */
    private final ThumbDownHandler mDownHandler = new ThumbDownHandler();
    private IPlayerCallBack mCallBack;

    public ThumbNailLineGrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decodes every bitmap and builds the paints and gesture detector before any measuring or
        // drawing.
        init(context);

    }

    /**
     * Items capture the callback when they are created, so set it before setSceneList or addScene.
     */
    public void setCallBack(IPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 用于标记裁剪是不是完了
     **/
    private boolean mIsComplete = false;

    /**
     * 缩放改变时隐藏手柄并刷新
     **/
    public void zoomChange() {
        mIsHideHandle = true;
        // Ends a reorder in progress so the hidden items become visible again and the new order is
        // committed before item widths change.
        if (mMoveStatue == MOVE_LONG) {
            actionUp();
        }
        for (int i = 0; i < mItems.size(); i++) {
            ThumbNailLineItem item = mItems.get(i);
            item.changeZoom();
        }

        refresh();
    }

    /**
     * mMoveX recorded when a fast left trim first widens the strip; changeTrim then holds mMoveX
     * at this value until the finger's offset reaches it.
     */
    private float mIsTrim = 0;
    /**
     * 移动速度
     **/
    private float mSpeed = 0;

    /**
     * Extra pixels added to the left during a left trim, so the scroll view has room. For images
     * it is the width of IMAGE_MAX seconds; for video it is the width of the already trimmed start
     * plus one screen width.
     */
    private int mTrimLeftLength = 0;

    /**
     * Extra measured width during a right trim: the width of the time still available up to the
     * limit, plus one screen width.
     */
    private int mTrimRightLength = 0;
    /**
     * 比例
     **/
    private static final int SPEED = 70;
    /**
     * Message code for the auto-scroll loop in mHandler.
     */
    private static final int TRIM = 31;

    /**
     * Handles taps, long presses and flings; handle drags are recognised in onTouchEvent before
     * this detector runs.
     */
    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to report taps and long presses for
            // the same gesture.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            final int x = (int) e.getX();
            final int y = (int) e.getY();
            // The transition rectangle at index i is tested before the clip rectangle at i because
            // the icon is centred on that clip's right edge and overlaps it.
            for (int i = 0; i < mRects.size() && i < mTransRect.size(); i++) {
                if (mTransRect.get(i).contains(x, y)) {
                    mListener.onTransition(i);
                    mIndex = -1;
                    invalidate();
                    return true;
                } else if (mRects.get(i).contains(x, y)) {
                    // Tapping the selected clip again clears the selection; while handles are
                    // hidden, a tap always selects.
                    if (mIsHideHandle || mIndex != i) {
                        mIndex = i;
                    } else {
                        mIndex = -1;
                    }
                    mIsHideHandle = false;
                    mListener.onScene(mIndex);
                    for (int j = 0; j < mItems.size(); j++) {
                        ThumbNailLineItem item = mItems.get(j);
                        // The second flag is true only for the item directly after the selected
                        // one.
                        item.setSelect(mIndex == j, j > 0 && mIndex == j - 1);
                    }

                    invalidate();
                    return true;
                }
            }
            // Taps that hit nothing are still reported as consumed.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // No reorder or hold while handles are hidden, for example just after a zoom change.
            if (mIsHideHandle) {
                return;
            }
            if (mIndex == -1) {
                //这里用来识别是不是选择了 如果选择了 让该条转变成为剪辑模式
                final int x = (int) e.getX();
                final int y = (int) e.getY();
                // isEnding() returns false, so every clip rectangle is tested.
                for (int i = 0; i < (isEnding() ? mRects.size() - 1 : mRects.size()); i++) {
                    if (mRects.get(i).contains(x, y)) {
                        mIndex = i;
                        break;
                    }
                }
                if (mIndex != -1) {
                    // Enters reorder mode. mLongPress makes actionUp clear the selection
                    // afterwards, and mTempIndex keeps the starting slot.
                    mMoveStatue = MOVE_LONG;
                    mLongTouch = true;
                    mLongPress = true;
                    mTempIndex = mIndex;
                    // Starts the dragged thumbnail under the finger's down position.
                    mLongX = mDownX;
                    mBitmaps.clear();
                    // Snapshots each item's thumbnail and hides the items; dispatchDraw then draws
                    // only these bitmaps through drawLongTouch.
                    for (int i = 0; i < (isEnding() ? mItems.size() - 1 : mItems.size()); i++) {
                        ThumbNailLineItem item = mItems.get(i);
                        mBitmaps.add(item.getThumb());
                        item.setVisibility(GONE);
                    }
                    postInvalidate();
                    vibration();
                }
            } else if (isMoveLong && mMoveStatue != 0) {
                if (mMoveStatue == MOVE_LONG) {
                    for (int i = 0; i < (isEnding() ? mItems.size() - 1 : mItems.size()); i++) {
                        ThumbNailLineItem item = mItems.get(i);
                        mBitmaps.add(item.getThumb());
                        item.setVisibility(GONE);
                    }
                }
                mLongTouch = true;
                isLongTouch = true;
                postInvalidate();
                vibration();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Lets the scroll view take over the gesture so the fling scrolls the strip.
            mListener.getScroll().setIntercept(true);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }


    /**
     * 用户问题告诉是否是在修剪不一定还在修剪
     **/
    private boolean mFastIng = false;

    /**
     * Auto-scroll loop while a handle sits in an edge band. Each frame adds mSpeed * SPEED pixels
     * to mMoveX and re-runs changeTrim; with mSpeed 0.5 that is 35 pixels per frame.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TRIM) {
                if (mFastIng) {
                    if (mSpeed != 0) {
                        mMoveX += mSpeed * SPEED;
                        changeTrim();
                        // Keeps at most one pending TRIM message before scheduling the next frame.
                        mHandler.removeMessages(TRIM);
                        mHandler.sendEmptyMessageDelayed(TRIM, ValueAnimator.getFrameDelay());
                    } else {
                        // A zero speed means the finger left the edge band, so the loop stops.
                        mFastIng = false;
                    }

                }
            }
            return false;
        }
    });

    private float mDownX;
    private float mDownY;
    private boolean onDownLift = false;
    private boolean onDownRight = false;
    /**
     * Scroll x at touch-down; scroll targets are computed from it plus the clamped offset.
     */
    private int mScrollTo = 0;
    /**
     * Raw finger travel since touch-down, subtracted when computing scroll targets.
     */
    private float mRawX = 0;
    private float mDownRaw = 0;
    /**
     * Set when a reorder began from a long press with nothing selected; actionUp then resets
     * mIndex to -1.
     */
    private boolean mLongPress = false;
    /**
     * Edge auto-scroll is allowed only after the finger has moved more than MOVING_THRESHOLD, so
     * touching a handle that already sits in an edge band does not scroll at once.
     */
    private boolean mAllowFast = false;

    private boolean mCorrectCenter = false;

    /**
     * One-shot flag so that onLong fires only once per hold.
     */
    private boolean isLongTouch = true;

    /**
     * When false, a long press on an already selected clip does not re-arm the hold.
     */
    public void setMoveLong(boolean moveLong) {
        isMoveLong = moveLong;
    }

    public boolean isMoveLong = true;

    /**
     * Time of the last vibration, used to allow at most one per second.
     */
    private long mVibrationTime = 0L;

    private void actionDown(MotionEvent event) {
        // Every gesture starts in MOVE_NO, with offsets and extensions cleared, before the handle
        // hit test below.
        mMoveStatue = MOVE_NO;
        onDownLift = false;
        onDownRight = false;
        mLongTouch = false;
        mDownX = event.getX();
        mDownY = event.getY();

        mTempIndex = mIndex;
        mStartX = -100;
        mTrimLeftLength = 0;
        mDownTime = System.currentTimeMillis();
        mLongPress = false;
        mAllowFast = false;
        // Baseline scroll position for all trim scroll calculations in this gesture.
        mScrollTo = mListener.getScroll().getScrollX();
        mMoveX = 0;
        mRawX = 0;
        mFastIng = false;
        mDownRaw = event.getRawX();

        mLongLeftRectRight = 0;
        mTrimRightLength = 0;

        mIsTrim = 0;
        mProRawX = event.getRawX();
        mCorrectCenter = false;

        // Handle rectangles keep their positions from the last drawTransition, so they are
        // hit-tested only while a clip is selected.
        if (mIndex != -1) {
            onDownLift = mLeftRect.contains(mDownX, mDownY);
            onDownRight = mRightRect.contains(mDownX, mDownY);
        }
    }

    /**
     * Last video trim range produced by changeTrim; -1 means no range, and changeTrimUP consumes
     * it on release.
     */
    private float mStart = -1;
    private float mEnd = -1;

    /**
     * Returns true when the gesture belongs to the scroll view: not holding, and the finger moved
     * more than 10 px or has been down over 500 ms. onTouchEvent then returns false.
     */
    private boolean actionMove(MotionEvent event) {
        if (mLongTouch) {
            if (isLongTouch) {
                mListener.onLong();
                isLongTouch = false;
            }

            if (mMoveStatue == MOVE_LEFT) {
                // Speed from the outer fifths of the screen. With a 1000 px screen the bands are
                // below 200 and above 800: raw x 900 gives (900 - 800) / 200 = 0.5, raw x 100
                // gives 100 / 200 - 1 = -0.5, and anything in between gives 0.
                if (event.getRawX() > mScreenWidth / DENOMINATOR * MOLECULAR) {
                    mSpeed = (event.getRawX() - (mScreenWidth / DENOMINATOR * MOLECULAR)) / (mScreenWidth / DENOMINATOR);
                } else if (event.getRawX() < mScreenWidth / DENOMINATOR) {
                    mSpeed = ((event.getRawX() / (mScreenWidth / DENOMINATOR)) - 1);
                } else {
                    mSpeed = 0;
                }

                float dir = 0F;
                // Snap to centre. Raw x minus mDeviationRawX follows the handle edge; within 30 px
                // of screen centre, dir adds the remaining gap. With centre 500 and an edge at
                // 480, dir is +20, so the edge lands on 500.
                if (event.getRawX() - mDeviationRawX > mScreenWidth / 2 - CORRECTION_WIDTH &&
                        event.getRawX() - mDeviationRawX < mScreenWidth / 2 + CORRECTION_WIDTH) {
                    vibration();
                    //校正最终值
                    dir = mScreenWidth / 2 - (event.getRawX() - mDeviationRawX);
                }

                mRawX = event.getRawX() - mDownRaw;
                if (!mAllowFast && Math.abs(event.getX() - mDownX) > MOVING_THRESHOLD) {
                    mAllowFast = true;
                }
                if (!mAllowFast) {
                    mSpeed = 0;
                }
                // The loop is started once. After that, finger moves only update mSpeed, and the
                // handler moves mMoveX.
                if (mSpeed != 0) {
                    if (!mFastIng) {
                        mFastIng = true;
                        mHandler.removeMessages(TRIM);
                        mHandler.sendEmptyMessage(TRIM);
                    }
                } else {
                    // Direct drag: offset equals finger travel plus the snap correction, and
                    // changeTrim clamps it.
                    mMoveX = (event.getX() - mDownX) + dir;
                    mFastIng = false;
                    changeTrim();
                }
            } else if (mMoveStatue == MOVE_RIGHT) {
                // Same speed, snap and drag logic as the left handle; only changeTrim and
                // onMeasure treat the two sides differently.
                if (event.getRawX() > mScreenWidth / DENOMINATOR * MOLECULAR) {
                    mSpeed = (event.getRawX() - (mScreenWidth / DENOMINATOR * MOLECULAR)) / (mScreenWidth / DENOMINATOR);
                } else if (event.getRawX() < mScreenWidth / DENOMINATOR) {
                    mSpeed = ((event.getRawX() / (mScreenWidth / DENOMINATOR)) - 1);
                } else {
                    mSpeed = 0;
                }

                float dir = 0F;
                if (event.getRawX() - mDeviationRawX > mScreenWidth / 2 - CORRECTION_WIDTH &&
                        event.getRawX() - mDeviationRawX < mScreenWidth / 2 + CORRECTION_WIDTH) {
                    vibration();
                    //校正最终值
                    dir = mScreenWidth / 2 - (event.getRawX() - mDeviationRawX);
                }
                mRawX = event.getRawX() - mDownRaw;
                if (!mAllowFast && Math.abs(event.getX() - mDownX) > MOVING_THRESHOLD) {
                    mAllowFast = true;
                }
                if (!mAllowFast) {
                    mSpeed = 0;
                }
                if (mSpeed != 0) {
                    if (!mFastIng) {
                        mFastIng = true;
                        mHandler.removeMessages(TRIM);
                        mHandler.sendEmptyMessage(TRIM);
                    }
                } else {
                    mMoveX = (event.getX() - mDownX) + dir;
                    mFastIng = false;
                    changeTrim();
                }
            } else if (mMoveStatue == MOVE_LONG) {
                mLongX = event.getX();
                if (mLongTouch) {
                    // Reorder step. If THUMB_WIDTH were 100, moving more than 50 px right of
                    // mDownX swaps the bitmap with its right neighbour, increments mIndex and
                    // moves mDownX by 100, so the next swap needs another half-thumb of travel.
                    if (Math.abs(mLongX - mDownX) > EditValueUtils.THUMB_WIDTH / 2f) {
                        if (mIndex >= 0 && mIndex < mBitmaps.size()) {
                            if (mLongX > mDownX && mIndex < mBitmaps.size() - 1) {
                                Collections.swap(mBitmaps, mIndex, mIndex + 1);
                                mIndex += 1;
                                mDownX += EditValueUtils.THUMB_WIDTH;
                            } else if (mLongX < mDownX && mIndex > 0) {
                                Collections.swap(mBitmaps, mIndex, mIndex - 1);
                                mIndex -= 1;
                                mDownX -= EditValueUtils.THUMB_WIDTH;
                            }
                        }
                    }
                    // Redraws every move so the dragged thumbnail follows the finger.
                    invalidate();
                }
            }
        } else {
            // Not holding anything: a drag or a slow press goes to the scroll view.
            if (Math.abs(event.getX() - mDownX) > MOVING_THRESHOLD ||
                    Math.abs(event.getY() - mDownY) > MOVING_THRESHOLD ||
                    System.currentTimeMillis() - mDownTime > 500) {
                mListener.getScroll().setIntercept(true);
                return true;
            }
        }
        return false;
    }


    /**
     * Pixel travel that separates a drag from a tap, and that arms edge auto-scroll.
     */
    private static final int MOVING_THRESHOLD = 10;
    //记录 初始化的 x y 坐标
    private float mProRawX = 0;
    /**
     * 偏移值
     **
     */
    private float mDeviationRawX = 0;
    /**
     * Right edge of the selected clip at left-handle down. onLayout pins the clip's right edge
     * there, so a left trim grows or shrinks the clip leftward while later clips stay put.
     */
    private float mLongLeftRectRight = 0;

    /**
     * Converts mMoveX to seconds and applies it against mObject, the unchanging copy taken at
     * touch-down, so the offset is total rather than per-move. If mMoveX were two thumb widths,
     * time is two ITEM_TIME units, truncated through whole milliseconds. The clamped result is
     * written back into mMoveX and into the live scene's first media.
     */
    private void changeTrim() {
        if (mIndex >= 0 && mIndex < mVideoHandleListener.getSceneList().size()) {
            // After onLeft widens the strip, mIsComplete is false. mMoveX is held at mIsTrim and
            // the scroll view is kept in place until the finger's offset catches up.
            if (mTrimLeftLength > 0) {
                if (!mIsComplete) {
                    if (Math.abs(mMoveX) >= Math.abs(mIsTrim)) {
                        mIsComplete = true;
                    } else {
                        mMoveX = mIsTrim;
                        int toX = (int) (mScrollTo + mMoveX - mRawX + mTrimLeftLength);
                        mListener.getScroll().scrollTo(toX, 0);
                    }
                }
            }

            // Pixel offset to milliseconds, truncated to int, then converted back to seconds.
            int mTime = (int) (mMoveX / EditValueUtils.THUMB_WIDTH * Utils.s2ms(EditValueUtils.ITEM_TIME));
            float time = Utils.ms2s(mTime);
            boolean iv = false;
            float start = 0;
            float end = 0;
            if (mObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                start = mObject.getTrimStart();
                end = mObject.getTrimEnd();
                // Left video handle: new start = baseline start + time, clamped to [0, end -
                // TRIM_MIN]. Reaching 0 stops auto-scroll; reaching the minimum length sets iv,
                // which nudges the scroll through fastEnd.
                if (mMoveStatue == MOVE_LEFT) {
                    start = mObject.getTrimStart() + time;
                    if (start <= 0) {
                        start = 0;
                        mFastIng = false;
                    } else if (start >= mObject.getTrimEnd() - TRIM_MIN) {
                        start = (float) (mObject.getTrimEnd() - TRIM_MIN);
                        iv = true;
                    }

                    // Recomputes the pixel offset from the clamped start, so the handle stops
                    // exactly at the limit.
                    mMoveX = ((start - mObject.getTrimStart()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;
                    if (iv) {
                        if (mFastIng) {
                            fastEnd(true);
                        }
                        mFastIng = false;
                    }
                    mListener.onSeek((int) (start * 1000));
                } else if (mMoveStatue == MOVE_RIGHT) {
                    // Right video handle: new end = baseline end + time, clamped to [start +
                    // TRIM_MIN, intrinsic duration].
                    end = mObject.getTrimEnd() + time;
                    if (end >= mObject.getIntrinsicDuration()) {
                        end = mObject.getIntrinsicDuration();
                        iv = true;
                    } else if (end <= mObject.getTrimStart() + TRIM_MIN) {
                        end = (float) (mObject.getTrimStart() + TRIM_MIN);
                        mFastIng = false;
                    }
                    mMoveX = ((end - mObject.getTrimEnd()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;
                    if (iv) {
                        if (mFastIng) {
                            fastEnd(false);
                        }
                        mFastIng = false;
                    }
                    mListener.onSeek((int) (end * 1000));
                }
                mStart = start;
                mEnd = end;
                // The range goes into the live scene's first media, not into the mObject copy, so
                // the baseline stays fixed for the whole drag.
                mVideoHandleListener.getSceneList().get(mIndex).getAllMedia().get(0).setTimeRange(start, end);
            } else {
                // Images change length instead of a range. Dragging the left handle left gives a
                // negative time, which lengthens the image: a baseline of 3 s with time -1 gives 4
                // s, limited to [TRIM_MIN, IMAGE_MAX].
                float image = 0;
                if (mMoveStatue == MOVE_LEFT) {
                    image = mObject.getIntrinsicDuration() - time;
                    if (image <= TRIM_MIN) {
                        image = (float) TRIM_MIN;
                        mFastIng = false;
                    } else if (image >= IMAGE_MAX) {
                        image = IMAGE_MAX;
                        iv = true;
                    }

                    // Negated because a longer image on the left side means the handle moved left.
                    mMoveX = -(((image - mObject.getIntrinsicDuration())) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;
                    if (iv) {
                        if (mFastIng) {
                            fastEnd(true);
                        }
                        mFastIng = false;
                    }
                } else {
                    image = mObject.getIntrinsicDuration() + time;
                    if (image <= TRIM_MIN) {
                        image = (float) TRIM_MIN;
                        iv = true;
                    } else if (image >= IMAGE_MAX) {
                        image = IMAGE_MAX;
                        mFastIng = false;
                    }
                    mMoveX = (((image - mObject.getIntrinsicDuration())) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;
                    if (iv) {
                        if (mFastIng) {
                            fastEnd(false);
                        }
                        mFastIng = false;
                    }
                }
                if (mMoveStatue == MOVE_LEFT) {
                    //如果向左移动 开始位置在图片时候调整
                    float m = mVideoHandleListener.getSceneList().get(mIndex).getAllMedia().get(0).getIntrinsicDuration() - image;
                    float startTrim = (m / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;
                    mItems.get(mIndex).setImageTrimDistance(startTrim);
                }

                mVideoHandleListener.getSceneList().get(mIndex).getAllMedia().get(0).setIntrinsicDuration(image);
            }

            // The first fast left trim that needs the extension notifies the host, marks the
            // catch-up as pending and records the offset to hold.
            if (mFastIng && mIsTrim == 0 && mMoveStatue == MOVE_LEFT && mTrimLeftLength != 0) {
                mListener.onLeft(mTrimLeftLength);
                mIsComplete = false;
                mIsTrim = mMoveX;
            }

            // During auto-scroll, the scroll view follows the clamped offset so the handle stays
            // in view.
            if (mFastIng && mIsComplete) {
                int toX = (int) (mScrollTo + mMoveX - mRawX + mTrimLeftLength);
                mListener.getScroll().appScrollTo(toX, false);
            }
            refresh();
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("all")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Multi-touch gestures and gestures while the host menu is open are ignored entirely.
        if (mListener == null || mListener.isShowMenu()) {
            return false;
        }
        int action = event.getAction();
        if (event.getPointerCount() != 1) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                actionDown(event);
                if (!mLongTouch) {
                    // A touch-down on a handle starts a trim: it sets the mode, computes the strip
                    // extension, records the snap deviation and copies the scene as the baseline.
                    if (onDownLift || onDownRight) {
                        mIsComplete = true;
                        mLongLeftRectRight = 0;
                        if (onDownLift && mIndex != -1) {
                            //向左边滚动
                            mMoveStatue = MOVE_LEFT;
                            mLongLeftRectRight = mRects.get(mIndex).right;
                            MediaObject object = mVideoHandleListener.getSceneList().get(mIndex).getAllMedia().get(0);
                            if (object.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                                // Image left extension: IMAGE_MAX seconds converted to pixels at
                                // THUMB_WIDTH per ITEM_TIME.
                                float iamgeS = Utils.s2ms(IMAGE_MAX);
                                float image = Utils.s2ms(EditValueUtils.ITEM_TIME) + 0F;
                                float m = (iamgeS / image);

                                //计算到最大值应该拖动多少
                                mTrimLeftLength = (int) (m * EditValueUtils.THUMB_WIDTH);
                            } else {
                                // Video left extension: the already trimmed start converted to
                                // pixels, plus one screen width.
                                float mS = Utils.s2ms(object.getTrimStart());
                                float m = (mS / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0F));
                                mTrimLeftLength = (int) (m * EditValueUtils.THUMB_WIDTH) + mScreenWidth;
                            }
                            //校正移动
                            mDeviationRawX = mDownX - mLeftRect.right - 8F;

                        } else if (onDownRight && mIndex != -1) {
                            mMoveStatue = MOVE_RIGHT;
                            MediaObject object = mVideoHandleListener.getSceneList().get(mIndex).getAllMedia().get(0);
                            if (object.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                                // Image headroom is IMAGE_MAX minus the current length; video
                                // headroom is the untrimmed tail after the trim end.
                                float iamgeS = Utils.s2ms(IMAGE_MAX - object.getIntrinsicDuration());
                                float image = Utils.s2ms(EditValueUtils.ITEM_TIME) + 0F;
                                float m = (iamgeS / image);
                                mTrimRightLength = (int) (m * EditValueUtils.THUMB_WIDTH);
                            } else {
                                float mS = Utils.s2ms(object.getIntrinsicDuration() - object.getTrimEnd());
                                float m = (mS / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0F));
                                mTrimRightLength = (int) (m * EditValueUtils.THUMB_WIDTH);
                            }
                            //最初偏移值
                            mTrimRightLength += mScreenWidth;
                            refresh();
                            //校正移动
                            mDeviationRawX = mDownX - mRightRect.left + 8F;
                        }
                        // mIndex is not -1 here because a handle hit requires a selection. The
                        // copy stays fixed as changeTrim's baseline until the next touch-down.
                        Scene s = mVideoHandleListener.getSceneList().get(mIndex).copy();
                        mObject = s.getAllMedia().get(0);
                        mLongTouch = true;
                        isLongTouch = true;
                    }
                }

            }
            break;
            case MotionEvent.ACTION_MOVE:
                if (actionMove(event)) {
                    // The scroll view has taken over, so this view reports the event as not
                    // consumed.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs before actionUp because actionUp may reset mIndex, which changeTrimUP needs
                // to find the scene.
                changeTrimUP();
                actionUp();
                performClick();
                break;
            default:
                break;
        }

        // Every event that is not returned early also goes to the gesture detector, including
        // those that started a trim.
        return mGestureDetector.onTouchEvent(event);
    }


    /**
     * 停止编辑修剪模式
     **/
    public void actionUp() {
        mLongLeftRectRight = 0;
        mTrimRightLength = 0;
        mFastIng = false;
        if (mMoveStatue != MOVE_NO) {
            if (mLongTouch) {
                if (mMoveStatue == MOVE_LEFT) {
                    // onMeasure stops adding mTrimLeftLength once the mode is reset, so the scroll
                    // position drops the same amount to keep the content still.
                    int scrollTo = mListener.getScroll().getScrollX() - mTrimLeftLength;
                    mListener.getScroll().scrollTo(scrollTo, 0);
                    mTrimLeftLength = 0;
                    mListener.onLeft(0);
                    mListener.onUp(true, mIndex);
                    mMoveStatue = MOVE_NO;
                    refresh();
                } else if (mMoveStatue == MOVE_RIGHT) {
                    mListener.onUp(false, mIndex);
                    mMoveStatue = MOVE_NO;
                    refresh();
                } else if (mMoveStatue == MOVE_LONG) {
                    // Reorder commit: items become visible again and the bitmap snapshot is
                    // discarded.
                    for (int i = 0; i < mItems.size(); i++) {
                        ThumbNailLineItem item = mItems.get(i);
                        item.setVisibility(VISIBLE);
                    }
                    mBitmaps.clear();
                    mMoveStatue = MOVE_NO;
                    mLongTouch = false;
                    int tempIndex = mTempIndex;
                    if (tempIndex == mIndex) {
                        //如果原来的位置 现在的位置是个相等的 不做处理
                        invalidate();
                    } else {
                        // Moves the clip one step at a time from its start slot to the final slot,
                        // applying the same swaps to mItems and to the scene list so both keep the
                        // on-screen order.
                        if (tempIndex > mIndex) {
                            //向左移动，逐个交换顺序
                            while (tempIndex > mIndex) {
                                if (tempIndex > 0) {
                                    Collections.swap(mItems, tempIndex, tempIndex - 1);
                                    Collections.swap(mVideoHandleListener.getSceneList(), tempIndex, tempIndex - 1);
                                }
                                tempIndex--;
                            }
                        } else {
                            //向右交换
                            while (tempIndex < mIndex) {
                                if (tempIndex < 0) {
                                    return;
                                }
                                Collections.swap(mItems, tempIndex, tempIndex + 1);
                                Collections.swap(mVideoHandleListener.getSceneList(), tempIndex, tempIndex + 1);
                                tempIndex++;
                            }
                        }

                        // Re-clamps transitions for the new order. Each transition is limited to
                        // its scene's duration minus the previous transition, then to half the
                        // next scene. With durations 3, 2 and a 1.5 s transition: 1.5 fits in 3,
                        // but 2 < 3, so it becomes 1.0, and the next scene's limit starts from 2 -
                        // 1.0.
                        List<Scene> scenes = mListener.getSceneList();
                        float old = 0;
                        for (int i = 0; i < scenes.size() - 1; i++) {
                            Scene scene = scenes.get(i);
                            Transition transition = scene.getTransition();
                            if (transition == null) {
                                old = 0;
                                continue;
                            }
                            float time = transition.getDuration();

                            float mo = scene.getDuration() - old;
                            if (time > mo) {
                                transition.setDuration(mo);
                                time = transition.getDuration();
                            }
                            // isEnding() is false, so the half-of-next-scene rule is the one
                            // applied.
                            if (isEnding() && i == scenes.size() - 2) {
                                if (1.0F < time) {
                                    transition.setDuration(1.0F);
                                    old = transition.getDuration();
                                    continue;
                                }
                            } else {
                                float next = scenes.get(i + 1).getDuration();
                                if (next < time * 2) {
                                    transition.setDuration(next / 2);
                                    old = transition.getDuration();
                                    continue;
                                }
                            }
                            old = time;
                        }

                        // Children are re-added in list order because onLayout places them by
                        // child index.
                        removeAllViews();
                        for (int i = 0; i < mItems.size(); i++) {
                            addView(mItems.get(i));
                        }
                        // Reloads the thumbnails for the new order.
                        setThumbNail(mListener.getSceneList());
                        mListener.onUp(true, mIndex);
                        refresh();
                    }
                }
            }
        }
        mMoveX = 0;
        // A reorder started from a long press with nothing selected ends with nothing selected.
        if (mLongPress) {
            mIndex = -1;
            mLongPress = false;
        }
        mLongTouch = false;
        mStartX = -100;
        mTrimLeftLength = 0;
    }

    /**
     * Copies the last video trim range and the clip rectangle onto the scene background when its
     * ExtSceneParam has a blur value other than -1. The range is cleared afterwards whenever one
     * was stored.
     */
    private void changeTrimUP() {
        if (mStart != -1 && mEnd != -1) {
            if (mIndex >= 0 && mIndex <= mVideoHandleListener.getSceneList().size() - 1) {
                Scene scene = mVideoHandleListener.getSceneList().get(mIndex);
                Object o = scene.getTag();
                if (o instanceof ExtSceneParam) {
                    ExtSceneParam extSceneParam = (ExtSceneParam) o;
                    MediaObject background = scene.getBackground();
                    if (extSceneParam.getBgBlur() != -1f) {
                        if (background != null) {
                            background.setClipRectF(scene.getAllMedia().get(0).getClipRectF());
                            background.setTimeRange(mStart, mEnd);
                            scene.setBackground(background);

                        }
                    }
                }
            }
            mEnd = -1;
            mStart = -1;
        }
    }

    public void setListener(OnThumbNailListener listener) {
        mListener = listener;
    }
    private MediaObject mObject;
    /**
     * The first frame anchors mStartX by drawing the neighbours outward from the finger with 10 px
     * gaps. Later frames draw every other thumbnail left to right from mStartX and skip over the
     * dragged slot. The dragged thumbnail is drawn last, on top, with the selection stroke.
     */
    private void drawLongTouch(Canvas canvas) {
        Bitmap bmp = mBitmaps.get(mIndex);
        if (bmp == null) {
            mBitmaps.size();
            return;
        }
        int width = bmp.getWidth();
        int left = (int) (mLongX - width / 2);
        int right = (int) (mLongX + width / 2);
        int top = 0;
        // First frame of the drag: the left neighbours are laid out right to left from the dragged
        // thumbnail, and mStartX ends at the leftmost one.
        if (mStartX == -100) {
            mStartX = left;
            for (int i = mIndex - 1; i >= 0; i--) {
                bmp = mBitmaps.get(i);
                if (bmp != null) {
                    mBitmapRect.set(left - (bmp.getWidth() + 10), top, left - 10, bmp.getHeight());
                    mStartX = left = left - (bmp.getWidth() + 10);
                    canvas.drawBitmap(bmp, null, mBitmapRect, null);
                } else {
                    mBitmaps.size();
                    return;
                }
            }
            for (int i = mIndex + 1; i < mBitmaps.size(); i++) {
                bmp = mBitmaps.get(i);
                if (bmp == null) {
                    return;
                }
                mBitmapRect.set(right + 10, top, right + (bmp.getWidth() + 10), bmp.getHeight());
                right = right + (bmp.getWidth() + 10);
                canvas.drawBitmap(bmp, null, mBitmapRect, null);
            }
        } else {
            // Later frames reuse the anchor, so the other thumbnails stay put while the dragged
            // one follows the finger.
            int startX = mStartX;
            for (int i = 0; i < mBitmaps.size(); i++) {
                if (i == mIndex) {
                    startX = startX + bmp.getWidth() + 10;
                } else {
                    bmp = mBitmaps.get(i);
                    if (bmp == null) {
                        return;
                    }
                    mBitmapRect.set(startX, top, startX + bmp.getWidth(), bmp.getHeight());
                    startX = startX + bmp.getWidth() + 10;
                    canvas.drawBitmap(bmp, null, mBitmapRect, null);
                }
            }
        }
        // Drawn after the others so it stays on top, with the selection stroke around it.
        bmp = mBitmaps.get(mIndex);
        width = bmp.getWidth();
        int height = bmp.getHeight();
        left = (int) (mLongX - width / 2);
        right = (int) (mLongX + width / 2);
        top = 0;
        mBitmapRect.set(left, top, right, height);
        canvas.drawBitmap(bmp, null, mBitmapRect, null);
        canvas.drawRect(mBitmapRect, mPaint);
    }

    /**
     * 画转场
     **/
    private void drawTransition(Canvas canvas) {
        List<Scene> scenes = null;
        if (mVideoHandleListener != null) {
            scenes = mVideoHandleListener.getSceneList();
        }
        if (scenes != null && scenes.size() == mItems.size() && scenes.size() == mTransRect.size()) {
            for (int i = 0; i < mItems.size() - 1; i++) {
                // The icons next to the selected clip get an empty rectangle, so they are neither
                // drawn nor tappable.
                if (mIndex == i || mIndex - 1 == i) {
                    mTransRect.get(i).set(0, 0, 0, 0);
                    continue;
                }
                RectF rectF = mRects.get(i);
                float left = rectF.right - (mTransitionW / 2);
                float right = rectF.right + (mTransitionW / 2);
                // Centres the icon vertically within the strip height.
                float top = (mHeight - mTransitionH) / 2;
                float bottom = (mHeight + mTransitionH) / 2;
                mTransitionRect.set(left, top, right, bottom);
                Scene scene = scenes.get(i);
                Transition transition = scene.getTransition();
                if (transition != null && transition.getType() != TransitionType.TRANSITION_NULL) {
                    canvas.drawBitmap(mTransitionOn, null, mTransitionRect, null);
                } else {
                    canvas.drawBitmap(mTransitionAdd, null, mTransitionRect, null);
                }
                mTransRect.get(i).set(mTransitionRect);
            }

            if (mIndex >= 0 && mIndex < mItems.size()) {
                RectF rectF = mRects.get(mIndex);
                float dis = 8;
                //绘制选中框
                float left = rectF.left - dis / 2;
                float top = 0 + dis / 2;
                float right = rectF.right + dis / 2;
                float bottom = getHeight() - dis / 2;
                mSelectRect.set(left, top, right, bottom);
                canvas.drawRect(new RectF(mSelectRect), mPaint);

                // Handles sit one stroke width outside the selection box. The pressed variants are
                // used while that side is being held.
                if (!mIsHideHandle && !(isEnding() && mIndex >= mItems.size() - 1)) {
                    //绘制手柄
                    // 左面的操作按钮
                    float leftButLeft = rectF.left - mLeftBmp.getWidth() - dis;
                    float leftButRight = leftButLeft + (mLeftBmp.getWidth());
                    mLeftRect.set(leftButLeft, 0, leftButRight, getHeight());
                    Bitmap bmp = mLongTouch && mMoveStatue == MOVE_LEFT ? mLeftSelectBmp : mLeftBmp;
                    canvas.drawBitmap(bmp, null, mLeftRect, null);

                    // 右边的操作按钮
                    float rightButLeft = rectF.right + dis;
                    float rightButRight = rightButLeft + (mRightBmp.getWidth());
                    mRightRect.set(rightButLeft, 0, rightButRight, getHeight());
                    bmp = mLongTouch && mMoveStatue == MOVE_RIGHT ? mRightSelectBmp : mRightBmp;
                    canvas.drawBitmap(bmp, null, mRightRect, null);
                }

            }
        }
    }

    private boolean isEnding() {
        // Constant false, so every "minus one when ending" bound in this class covers all items.
        return false;
    }

    /**
     * When a trim hits its limit during auto-scroll, the scroll target goes 20 px further in the
     * drag direction.
     */
    private void fastEnd(boolean is) {
        int toX = (int) (mScrollTo + mMoveX - mRawX + mTrimLeftLength);
        mListener.getScroll().appScrollTo(is ? toX + 20 : toX - 20, false);
    }

    /**
     * Width = sum of the children + one screen width (half at each end), plus the left or right
     * trim extension. Three 100 px clips on a 1000 px screen give 1300 before any extension.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int measureWidth = child.getMeasuredWidth();
            int measureHeight = child.getMeasuredHeight();
            width += measureWidth;
            height = Math.max(height, measureHeight);
        }
        mWidth = width;
        width += mScreenWidth;
        mHeight = height;
        if (mMoveStatue == MOVE_LEFT) {
            // Adds mMoveX because the left-trimmed clip shifts the start of the strip.
            width = (int) (width + mMoveX) + mTrimLeftLength;
        } else if (mMoveStatue == MOVE_RIGHT) {
            width = width + mTrimRightLength;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Layout starts at half the screen width, so the first clip begins at screen centre when
        // scrolled to 0.
        int[] center = {mScreenWidth / 2, 0};
        int count = getChildCount();
        int left = center[0];
        if (mMoveStatue == MOVE_LEFT) {
            // During a left trim the whole strip starts mMoveX further along, which moves the left
            // edge of the pinned clip.
            left = Math.round(left + mMoveX);
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int measureWidth = child.getMeasuredWidth();
            int tempL = 0;
            int tempR = 0;
            // The pinned clip spans from the current left to mLongLeftRectRight instead of its
            // measured width; later clips continue from that fixed edge.
            if (mIndex == i && mLongLeftRectRight != 0) {
                tempL = left;
                tempR = (int) mLongLeftRectRight;
                child.layout(tempL, 0, tempR, mHeight);
                mRects.get(i).set(left, 0, tempR, mHeight);
                left = (int) mLongLeftRectRight;
                continue;
            }
            tempL = left;
            tempR = left + measureWidth;
            child.layout(tempL, 0, tempR, mHeight);
            mRects.get(i).set(left, 0, left + measureWidth, mHeight);
            left += measureWidth;
        }
    }

    private void init(Context context) {
        mContext = context;
        mScreenWidth = ScreenUtils.getDisplayMetrics2().widthPixels;
        mHeight = EditValueUtils.THUMB_HEIGHT;
        mTransitionAdd = BitmapFactory.decodeResource(getResources(), R.drawable.transition_add);
        mTransitionOn = BitmapFactory.decodeResource(getResources(), R.drawable.transition_on);
        mTransitionW = mTransitionAdd.getWidth();
        mTransitionH = mTransitionAdd.getHeight();

        mMuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_enable_mute);
        mVolumeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_unable_mute);

        mLeftBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ve_hand_left);
        mRightBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ve_hand_right);
        // The pressed-handle bitmaps are decoded from the same drawables as the normal ones.
        mLeftSelectBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ve_hand_left);
        mRightSelectBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ve_hand_right);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(getContext().getColor(R.color.bg_edit_menu));
        mBgPaint.setStyle(Paint.Style.FILL);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Stroke width 8 matches the dis inset used for the selection box and handles in
        // drawTransition.
        mPaint.setStrokeWidth(8);
        mPaint.setColor(context.getColor(R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);

        mDataPaint = new Paint();
        mDataPaint.setAntiAlias(true);
        mDataPaint.setTextAlign(Paint.Align.LEFT);
        mDataPaint.setTextSize(ScreenUtils.dpToPxRounded(8F));
        mDataPaint.setStyle(Paint.Style.FILL);
        mCover = getContext().getString(R.string.cover);

        Rect rect = new Rect();
        mDataPaint.getTextBounds(mCover, 0, mCover.length(), rect);
        mCoverTextRectF.set(rect);

        mGestureDetector = new GestureDetector(getContext(), new MyGestureDetector());

    }

    private void setThumbNail(List<Scene> scenes) {
        // startLoadPicture is passed as the callback.
        mDownHandler.addScene(mContext, scenes, () -> startLoadPicture());
    }

    /**
     * 设置是否静音
     *
     * @param isMute
     */
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        for (ThumbNailLineItem thumbNailLineItem : mItems) {
            thumbNailLineItem.setMute(mIsMute);
            thumbNailLineItem.invalidate();
        }
        invalidate();
    }

    /**
     * 设置场景
     *
     * @param scenes
     */
    public void setSceneList(List<Scene> scenes) {
        // Rebuilds everything. A null list leaves the strip empty.
        mItems.clear();
        mRects.clear();
        mTransRect.clear();
        removeAllViews();
        if (scenes == null) {
            return;
        }
        // startTime adds up intrinsic durations in ms, with each image counting as 3000 ms;
        // totalDuration adds up getDuration in ms. A 3 s image followed by a video leaves
        // startTime at 3000 for the video.
        int startTime = 0;
        int totalDuration = 0;
        for (int i = 0; i < scenes.size(); i++) {
            ThumbNailLineItem item = new ThumbNailLineItem(mContext, null, mDownHandler, mCallBack);
            Scene scene = scenes.get(i);
            item.setScene(scene);
            item.setTimeInfo(startTime, totalDuration);
            // If a scene has no first media, the exception only skips the time totals; the item is
            // still added.
            try {
                MediaObject mediaObject = scene.getAllMedia().get(0);
                if (Utils.isImage(mediaObject)) {
                    //图片的总时长， 图片的裁剪时间是一样的  所以特殊处理状况
                    startTime += 3 * 1000;
                } else {
                    startTime += Utils.s2ms(mediaObject.getIntrinsicDuration());
                }
                totalDuration += Utils.s2ms(mediaObject.getDuration());
            } catch (Exception e) {
            }
            mItems.add(item);
            mRects.add(new RectF());
            mTransRect.add(new RectF());
            addView(item);
        }

        setThumbNail(scenes);
        invalidate();
    }

    /**
     * 增加一个场景
     *
     * @param position
     * @param scene
     */
    public void addScene(int position, Scene scene) {
        ThumbNailLineItem item = new ThumbNailLineItem(mContext, null, mDownHandler, mCallBack);
        addView(item, position);
        item.setScene(scene);
        mItems.add(position, item);
        // Rects are appended rather than inserted at position; they hold only geometry, which
        // onLayout rewrites for every index.
        mRects.add(new RectF());
        mTransRect.add(new RectF());
        refreshView();
        if (mListener != null) {
            setThumbNail(mListener.getSceneList());
        }
    }

    /**
     * 添加 List 视频截列表
     */
    public void addSceneList(List<Scene> scenes) {
        // Appends the new items after the existing ones. Empty input still clears the selection
        // and requests layout.
        if (scenes == null || scenes.size() <= 0) {
        } else {
            int size = 0;
            if (isEnding()) {
                size = 1;
            }
            for (int i = 0; i < scenes.size(); i++) {
                ThumbNailLineItem item = new ThumbNailLineItem(mContext, null, mDownHandler, mCallBack);
                addView(item, mItems.size() - size);
                item.setScene(scenes.get(i));
                mItems.add(mItems.size() - size, item);
                mRects.add(new RectF());
                mTransRect.add(new RectF());
            }
        }
        setIndex(-1);
        refreshView();
    }

    /**
     * 刷新scene的时间
     */
    public void refresh() {
        // Returns early when mListener is null, but reads scenes from mVideoHandleListener, so
        // both must be set.
        if (mIndex >= 0 && mIndex < mItems.size()) {
            if (mListener == null) {
                return;
            }
            List<Scene> scenes = mVideoHandleListener.getSceneList();
            ThumbNailLineItem item = mItems.get(mIndex);
            item.changeScene(scenes.get(mIndex));
            requestLayout();
            invalidate();
        }
    }

    /**
     * 删除场景
     *
     * @param position
     */
    public void delete(int position) {
        // The position must be valid for all three lists and the children, otherwise the removals
        // throw.
        mItems.remove(position);
        mRects.remove(position);
        mTransRect.remove(position);
        removeViewAt(position);
        refreshView();
        if (mListener != null) {
            setThumbNail(mListener.getSceneList());
        }
    }

    public void setVideoHandleListener(VideoHandleListener videoHandleListener) {
        mVideoHandleListener = videoHandleListener;
    }

    public void setIndex(int index) {
        // Any index other than -1 shows the handles again; -1 clears every item's selection flags.
        mIndex = index;
        if (mIndex != -1) {
            mIsHideHandle = false;
        }
        for (int i = 0; i < mItems.size(); i++) {
            ThumbNailLineItem item = mItems.get(i);
            item.setSelect(mIndex == i, i > 0 && mIndex == i - 1);
        }
        invalidate();
    }

    public void setHideHandle(boolean b) {
        mIsHideHandle = b;
        invalidate();
    }

    public void replace(int index, Scene scene) {
        mItems.remove(index);
        removeViewAt(index);
        mRects.remove(index);
        mTransRect.remove(index);
        // setIndex is reapplied so the new item gets the selection flags of the current mIndex.
        addScene(index, scene);
        setIndex(mIndex);
    }

    public int getIndex() {
        return mIndex;
    }

    /** True while a finger holds a clip's handle or drags a clip to a new place (the player plays that clip alone). */
    public boolean isHolding() {
        return mLongTouch;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Background fills the clip area between the two half-screen paddings, inset 6 px at each
        // end.
        mBgRect.set((mScreenWidth / 2) + 6, 0, getWidth() - 6 - (mScreenWidth / 2), getHeight());
        canvas.drawRect(mBgRect, mBgPaint);
        super.dispatchDraw(canvas);
        // While reordering, only the bitmap snapshot is drawn; otherwise the transitions,
        // selection box and handles are drawn.
        if (mLongTouch && mBitmaps.size() > 0 && mIndex >= 0 && mIndex < mBitmaps.size()) {
            drawLongTouch(canvas);
        } else {
            drawTransition(canvas);
        }
    }

    public int[] getViewSize() {
        int[] worh = new int[4];
        worh[0] = getWidth();
        worh[1] = getHeight();
        // Holds width, height, left of the first rect, and the distance from the last rect's
        // right edge to the view's right. Requires at least one rect.
        worh[2] = (int) mRects.get(0).left;
        worh[3] = getWidth() - ((int) (((RectF) ListUtils.getElementAt(mRects.size() - 1, mRects)).right));
        return worh;
    }

    public void recycle() {
        // Stops the auto-scroll loop first, so no TRIM message reaches changeTrim after the
        // bitmaps are released.
        mHandler.removeCallbacksAndMessages(null);
        mRects.clear();
        mTransRect.clear();
        // The bitmaps are recycled and set to null, so the view must not draw or be touched after
        // this call.
        if (mTransitionAdd != null) {
            mTransitionAdd.recycle();
            mTransitionAdd = null;
        }

        if (mTransitionOn != null) {
            mTransitionOn.recycle();
            mTransitionOn = null;
        }

        if (mLeftBmp != null) {
            mLeftBmp.recycle();
            mLeftBmp = null;
        }

        if (mRightBmp != null) {
            mRightBmp.recycle();
            mRightBmp = null;
        }
        if (mLeftSelectBmp != null) {
            mLeftSelectBmp.recycle();
            mLeftSelectBmp = null;
        }

        if (mRightSelectBmp != null) {
            mRightSelectBmp.recycle();
            mRightSelectBmp = null;
        }
        if (mMuteBitmap != null) {
            mMuteBitmap.recycle();
            mMuteBitmap = null;
        }
        if (mVolumeBitmap != null) {
            mVolumeBitmap.recycle();
            mVolumeBitmap = null;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).recycle();
        }
        mItems.clear();
        mDownHandler.recycle();
    }

    private void refreshView() {
        requestLayout();
        invalidate();
    }

    public void startLoadPictureSeek() {
        startLoadPicture();
    }

    /**
     * Gives each item the offset in ms of the screen centre into that clip, which is negative for
     * clips to its right and clamped to 0. Running totals are passed along as in setSceneList. It
     * stops when the item and scene counts differ.
     */
    public void startLoadPicture() {
        if (mListener == null) {
            return;
        }
        List<Scene> scenes = mListener.getSceneList();
        if (scenes == null || scenes.size() <= 0) {
            return;
        }
        //thumbnail 与Scene 需要一一对应
        if (mItems.size() != scenes.size()) {
            return;
        }

        if (mListener == null || mListener.getScroll() == null) {
            return;
        }
        float scrollViewLeft = mListener.getScroll().getScrollX();
        float scrollViewCenterX = (mScreenWidth / 2f) + scrollViewLeft;

        int totalTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        int scenePlayTime = 0;
        int totalDuration = 0;

        for (int i = 0; i < mRects.size(); i++) {
            if (i < mItems.size()) {
                // With THUMB_WIDTH 100 and a centre 250 px past a clip's left edge, time is 2.5
                // ITEM_TIME units in milliseconds.
                int time = (int) (((scrollViewCenterX - mRects.get(i).left) / EditValueUtils.THUMB_WIDTH) * totalTime);
                time = Math.max(time, 0);
                ThumbNailLineItem item = mItems.get(i);

                item.startLoadBitmap(time, scenePlayTime, totalDuration);

                MediaObject mediaObject = scenes.get(i).getAllMedia().get(0);
                if (Utils.isImage(mediaObject)) {
                    scenePlayTime += 3 * 1000;
                } else {
                    scenePlayTime += Utils.s2ms(mediaObject.getIntrinsicDuration());
                }
                totalDuration += Utils.s2ms(mediaObject.getDuration());

            }
        }
    }

    private void vibration() {
        // At most one vibration per second; calls inside that window return without doing
        // anything.
        if (System.currentTimeMillis() - mVibrationTime < 1000) {
            return;
        }
        mVibrationTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            mFastIng = false;
            return;
        }
        Utils.onVibrator(getContext());
        // Every call that gets past the throttle also stops the fast mode, so a snap vibration in
        // actionMove also halts auto-scroll.
        mFastIng = false;
    }
}
