/*
 * Draws one scene's media as a row of timeline thumbnails and loads the frames it needs on demand.
 * setScene builds mTime, the list of sample times in milliseconds (one per whole second plus 100,
 * and one inside any trailing partial second), and sizes the view from the scene duration.
 * startLoadBitmap picks the mTime entries near the player position; each missing one is marked
 * loading in ThumbNailCache and queued on the ThumbDownHandler, whose job calls takeSnapshot to
 * fill and cache a bitmap and then post THUMB_ITEM to the main-looper handler. That message
 * invalidates the view, and onDraw reads the cache by the same media-path-plus-time key to lay out
 * tiles and then the duration, ending, speed and mute labels.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.listener.IPlayerCallBack;
import com.dralatro.maker.publik.model.ThumbInfo;
import com.dralatro.maker.publik.ui.edit.thumb.RunnablePriority;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.maker.publik.utils.ThumbNailUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.cache.ThumbNailCache;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.ScreenUtils;

import util.ListUtils;

import app.http.CacheKeyHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 时间轴缩略图单个控件
 */
public class ThumbNailLineItem
        extends View {
    /**
     * Static, so every instance shares it; each constructor overwrites it with half a screen of
     * thumbnails plus 2, and startLoadBitmap multiplies it by the speed step to get how far around
     * the play position to load.
     */
    public static int NAIL_NUM = 6;
    /**
     * Horizontal inset in pixels: the background and the thumbnail tiles are clipped to start at
     * SHRINK_WIDTH and stop at width - SHRINK_WIDTH.
     */
    public static final int SHRINK_WIDTH = 6;
    /**
     * Start x of the first label and the gap drawText leaves after each label.
     */
    public static final int TEXT_DISTANCE = 20;
    public static final int PADDING_TOP = 10;
    private String TAG = "ThumbNailLineItem";
    private Context mContext;
    private Scene mScene;
    private MediaObject mMediaObject;
    private Bitmap mMuteBitmap;
    private RectF mMuteRct;
    private boolean mIsMute = false;
    /**
     * Width and height that onMeasure reports regardless of the measure specs; both are 0 until
     * setScene or changeScene fills them.
     */
    private int[] mParams = new int[2];
    private Paint mPaint, mTextPain, mBgPaint, mEndingText;
    /**
     * Milliseconds of media covered by one thumbnail width; it is re-read from
     * EditValueUtils.ITEM_TIME in onDraw and changeZoom.
     */
    private int mItemTime;
    private int mThumWidth;
    private int mThumHeight;
    /**
     * Destination of the tile being drawn; top and bottom stay 0 and mThumHeight from the
     * constructor, and its right edge after the tile loops is where the trailing fill starts.
     */
    private RectF mRectImage = new RectF();
    private boolean mIsSelect = false;
    private boolean mIsUpSelect = false;
    private DecimalFormat mDf = new DecimalFormat("0.0");
    private Rect mTimeRect = new Rect();
    private RectF mTimeBgRect = new RectF();
    private boolean mIsEnding = false;
    /**
     * Accumulated sideways shift of the still-image tiles, reduced modulo mThumWidth so it is
     * always less than one tile width in size.
     */
    private float mImageTrimDistance = 0;

    /**
     * Frame reused for still-image tiles and for video slots whose own frame is not cached;
     * setScene clears it so the next draw searches again.
     */
    private Bitmap mFixedInfo;
    /**
     * Placeholder resource scaled to the thumbnail width; fallback when no frame is cached and the
     * default of getThumb.
     */
    private Bitmap mPlaceholderBmp;

    /**
     * Reset to 0 by changeScene and setScene so a new scene gets its own batch of retries.
     */
    private int nCount = 0; //记录自动重绘次数

    private final int MAX_AUTO_REFRESH = 10; //自动重绘次数上限

    /**
     * Passed unchanged to ThumbDownHandler.getSnapshot.
     */
    private boolean mExMode = false;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call is kept for its side effects, but the size it measures is replaced by
        // mParams.
        setMeasuredDimension(mParams[0], mParams[1]);
    }

    /**
     * 用来存放视频时间集合
     */
    private ArrayList < Integer > mTime = new ArrayList < Integer > ();

    /**
     * 视频开始时间，单位毫秒
     */
    private int mStartTime = 0; //视频开始时间,毫秒

    /**
     * 加载图片具体实现
     */
    private final ThumbDownHandler mThumbDownHandler;

    /**
     * Source of the playback position; when null, seek positions become 0 and drawImage does not
     * limit its slot range around the position.
     */
    private final IPlayerCallBack mCallBack;

    private final int SCREEN_WIDTH;

    /**
     * 最小重绘间隔
     */
    private int MIN_REFRESH = 20000;
    /**
     * Player progress at the last forced redraw; startLoadBitmap redraws at once when progress has
     * moved more than MIN_REFRESH from it.
     */
    private int nLast = 0;
    private final int SCREEN_FRAME_COUNT; //一屏可容纳的缩略图数
    /**
     * Offset added to each whole-second sample time; mTime holds i * 1000 + 100, so every lookup
     * rounds down to the second and adds this to hit the same key.
     */
    private final int SNAP_BEGIN_TIME = 100;
    /**
     * Message code for the delayed and immediate redraws sent to mHandler.
     */
    private final int THUMB_ITEM = 100;
    /**
     * Timeline start of this item, set by setTimeInfo; added to media-relative positions for
     * seeking and subtracted from player progress in drawImage.
     */
    private int nTimelineFrom;

    /**
     * Reads thumbnail size and item time from EditValueUtils, derives screen-based counts,
     * prepares the placeholder, paints and mute icon; mThumWidth must be non-zero for the
     * divisions below.
     */
    public ThumbNailLineItem(Context context, AttributeSet attrs, ThumbDownHandler thumbDownHandler, IPlayerCallBack callBack) {
        super(context, attrs);
        mThumbDownHandler = thumbDownHandler;
        mCallBack = callBack;

        SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

        mContext = context;

        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        mThumWidth = EditValueUtils.THUMB_WIDTH;
        mThumHeight = EditValueUtils.THUMB_HEIGHT;
        {
            mRectImage.set(0, 0, 0, mThumHeight);

            // Example: screen 1080 px and thumbnails 120 px give 1080 / 120 = 9, so NAIL_NUM = 9 /
            // 2 + 2 = 6 and SCREEN_FRAME_COUNT = 9.
            NAIL_NUM = (SCREEN_WIDTH / mThumWidth) / 2 + 2;
            SCREEN_FRAME_COUNT = (int) Math.ceil(SCREEN_WIDTH / mThumWidth);
        }

        {
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
            // Uniform scale makes the placeholder exactly one thumbnail wide while keeping its
            // aspect ratio for the height.
            float scaleW = mThumWidth * 1.0f / src.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleW);
            mPlaceholderBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
            if (!src.isRecycled()) {
                src.recycle();
            }
        }
        {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            mTextPain = new Paint();
            mTextPain.setAntiAlias(true);
            mTextPain.setStyle(Paint.Style.FILL);
            mTextPain.setTextSize(ScreenUtils.dpToPxRounded(10));
            mTextPain.setTextAlign(Paint.Align.CENTER);
            mTextPain.setColor(Color.WHITE);

            mEndingText = new Paint();
            mEndingText.setAntiAlias(true);
            mEndingText.setTextSize(ScreenUtils.dpToPxRounded(8));
            mEndingText.setTextAlign(Paint.Align.CENTER);
            mEndingText.setColor(Color.WHITE);

            mBgPaint = new Paint();
            mBgPaint.setAntiAlias(true);
            mBgPaint.setStyle(Paint.Style.FILL);
            // Same paint fills the strip background and the rounded label backgrounds in drawText.
            mBgPaint.setColor(mContext.getColor(R.color.bg_audio));

            // The icon's height also fixes the vertical centre of every label in drawText.
            mMuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mute);
            mMuteRct = new RectF();
        }
    }

    private void addCache(Integer key, Bitmap bmp) {
        ThumbNailCache.getInstance().addCache(getKey(key), bmp, true);
    }

    /**
     * Example: width 120, stored 100, startTrim 50 gives 150 % 120 = 30.
     */
    public void setImageTrimDistance(float startTrim) {
        mImageTrimDistance += startTrim;
        mImageTrimDistance = mImageTrimDistance % mThumWidth;
    }

    /**
     * Resizes the item for a new scene without rebuilding mTime or clearing mFixedInfo; width
     * rounds up, e.g. 5500 ms at 1000 ms per 120 px tile gives 5.5 * 120 = 660.
     */
    public void changeScene(Scene scene) {
        if (scene == null) return;

        nCount = 0;

        mScene = scene;
        mMediaObject = (MediaObject) scene.getAllMedia().get(0);
        int duration = Utils.s2ms(scene.getDuration());
        mParams[0] = (int) Math.ceil(duration / (mItemTime + 0.0f) * mThumWidth);
        mParams[1] = mThumHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mParams[0], mParams[1]);
        setLayoutParams(params);

        invalidate();
    }

    /**
     * Picks up a new ITEM_TIME and re-lays out; does nothing until a scene has been set, because
     * changeScene returns on null.
     */
    public void changeZoom() {
        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        changeScene(mScene);
    }

    public Scene getScene() {
        return mScene;
    }

    /**
     * pos is an mTime sample time; a cached frame only schedules a redraw, otherwise a loading
     * marker is stored first so startLoadBitmap will not queue the same key twice.
     */
    private void downloadImage(final int pos) {
        Bitmap bmp = getBitmapCache(pos);
        if (bmp != null && !bmp.isRecycled()) {
            refresh();
        } else {
            ThumbInfo info = new ThumbInfo(null);
            info.setIsloading(true);
            ThumbNailCache.getInstance().addMemoryCache(getKey(pos), info);
            // Start time plus sample time is both the job's ordering value and the time
            // takeSnapshot asks getSnapshot for.
            int tmp = mStartTime + pos;
            final int seekPos;

            int offset = Utils.s2ms(Math.abs(mMediaObject.getTrimStart()));

            if (mCallBack != null) {
                int curPos = pos - offset;
                int Rightoffset = Utils.s2ms(mMediaObject.getTrimEnd());

                // Untrimmed media seeks to timeline start plus pos, e.g. 10000 + 3100 = 13100;
                // trimmed media shifts by the trim start and falls back to 0 past the trim end,
                // e.g. trims 2 s and 8 s: pos 5100 gives 13100, pos 9100 gives 0.
                if (offset == 0 && (Rightoffset == 0)) {
                    seekPos = curPos + nTimelineFrom;
                } else
                    seekPos = (curPos >= -2 && offset >= 0 && pos <= Rightoffset) ? nTimelineFrom + curPos : 0;

            } else {
                seekPos = 0;
            }


            // The key is computed now, so the result is stored for the media that was current when
            // the job was queued.
            final String snapKey = getKey(pos);
            RunnablePriority lowPriorityJob = new RunnablePriority(tmp, pos, () -> takeSnapshot(tmp, snapKey), seekPos);

            mThumbDownHandler.execute(lowPriorityJob);
        }
    }

    private Bitmap getBitmapCache(Integer pos) {
        String key = getKey(pos);
        return ThumbNailCache.getInstance().getCache(key);
    }

    /**
     * Key is a hash of the media path followed by the sample time, e.g. path + 3100, so items
     * showing the same file share cached frames.
     */
    private String getKey(int pos) {
        return CacheKeyHelper.hashKey(mMediaObject.getMediaPath() + pos);
    }

    /**
     * Returns the first cached frame found scanning slots in order, each slot rounded down to its
     * second plus 100, or the placeholder if none is cached.
     */
    public Bitmap getThumb() {
        for (int i = 0; i < mTime.size(); i++) {
            int pos = i * mItemTime;
            pos = formatTime(pos) + 100;
            Bitmap bmp = getBitmapCache(pos);
            if (bmp != null) {
                return bmp;
            }
        }
        return mPlaceholderBmp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mTimeBgRect is shared with drawText, which overwrites it for each label; zero radii make
        // this a plain rectangle.
        mTimeBgRect.set(SHRINK_WIDTH, 0, getWidth() - SHRINK_WIDTH, getHeight());
        canvas.drawRoundRect(mTimeBgRect, 0, 0, mBgPaint);

        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        // True means nothing was drawn (no media or no sample times), so no labels are drawn
        // either.
        boolean isBreak = drawImage(canvas);
        if (isBreak) return;
        float x = TEXT_DISTANCE;
        // The ending label wins unless isUpSelect is set, in which case a selected item shows its
        // duration instead.
        if (mIsEnding && !mIsUpSelect) {
            x = drawText(canvas, x, mContext.getString(R.string.edit_menu_ending), mEndingText);
        } else if (mIsSelect) {
            x = drawText(canvas, x, mDf.format(mScene.getDuration()) + "s", mTextPain);
        }
        // Speed and mute markers apply only to video and are hidden on the ending item.
        if (!(mMediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE)) {
            return;
        }
        if (!mIsEnding) {
            if (mMediaObject.getSpeed() != 1)
                x = drawText(canvas, x, mDf.format(mMediaObject.getSpeed()) + "x", mTextPain);
            if (mIsMute) {
                mMuteRct.set(x, PADDING_TOP, x + mMuteBitmap.getWidth(), PADDING_TOP + mMuteBitmap.getHeight());
                canvas.drawBitmap(mMuteBitmap, null, mMuteRct, null);
            }
        }
    }

    /**
     * Draws tiles into an offscreen layer; every return after saveLayer restores it, and the
     * result is true only when there was nothing to draw.
     */
    private boolean drawImage(Canvas canvas) {
        if (mMediaObject == null) {
            return true;
        }

        // Hands the current player progress to RunnablePriority before drawing, as startLoadBitmap
        // also does.
        if (mCallBack != null)
            RunnablePriority.setPlayerProgress(mCallBack.getPlayerProgress());

        int width = getWidth();
        int saveArea = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);

        Bitmap fixedInfo = mFixedInfo;

        if (fixedInfo == null || fixedInfo.isRecycled()) {
            if (mTime == null || mTime.size() == 0) {
                canvas.restoreToCount(saveArea);
                return true;
            } else {
                // First tries the mTime entry ListUtils.getFromEnd(1, mTime) returns, then scans
                // slots from the last back to the first; the first hit is kept in mFixedInfo so
                // later draws skip this search.
                fixedInfo = getBitmapCache((Integer) ListUtils.getFromEnd(1, mTime));

                if (fixedInfo != null) {
                    fixedInfo = Bitmap.createBitmap(fixedInfo);
                    mFixedInfo = fixedInfo;
                } else {
                    for (int i = mTime.size() - 1; i >= 0; i--) {
                        int pos = i * mItemTime;
                        pos = formatTime(pos);
                        pos = pos + SNAP_BEGIN_TIME;
                        Bitmap bmp = getBitmapCache(pos);
                        if (bmp != null) {
                            fixedInfo = Bitmap.createBitmap(bmp);
                            mFixedInfo = fixedInfo;
                            break;
                        }

                    }
                }
            }
        }

        // With no frame at all, the placeholder stands in and the view redraws itself every 800
        // ms, at most MAX_AUTO_REFRESH - 1 times per scene.
        if (fixedInfo == null || fixedInfo.isRecycled()) {
            /**
             * 为间隙填充和其他后续绘制操作做保护
             */
            if (mPlaceholderBmp != null) fixedInfo = mPlaceholderBmp;
            /**
             * 最大自动重绘次数检查
             */
            if (++nCount < MAX_AUTO_REFRESH) {
                postInvalidateDelayed(800);
            }
        }

        Rect ActuralWidth;
        Bitmap draw = null;
        //图片
        if (Utils.isImage(mMediaObject)) {
            /**
             * 用同一张缩略图平铺整个宽度，首尾两块裁剪
             */
            int i = -1;
            // Tiles start one width left of 0 and stop when i is set to -100. Example: tile 120,
            // shift 30, width 400: tile -150..-30 is skipped, -30..90 becomes 6..90 using source
            // 36..120, then 90..210 and 210..330, and 330..450 ends at 394 using source 0..64.
            while (i >= -1) {
                ActuralWidth = new Rect(0, 0, mThumWidth, mThumHeight);
                float left = i * mThumWidth - mImageTrimDistance;
                i++;
                float right = i * mThumWidth - mImageTrimDistance;

                if (right <= SHRINK_WIDTH) {
                    continue;
                }
                if (left <= SHRINK_WIDTH) {
                    left = SHRINK_WIDTH;
                    ActuralWidth.left = (int) (mThumWidth - right + SHRINK_WIDTH);
                }
                if (width > left) {
                    if ( width - SHRINK_WIDTH <= right) {
                        ActuralWidth.right = (int) (mThumWidth - right + width - SHRINK_WIDTH);
                        right =  width - SHRINK_WIDTH;
                        i = -100; //到达右边界，结束绘制
                    }
                }

                mRectImage.left = left;
                mRectImage.right = right;
                if (fixedInfo.isRecycled()) {
                    if (mPlaceholderBmp != null) {
                        canvas.drawBitmap(mPlaceholderBmp, ActuralWidth, mRectImage, mPaint);
                        draw = mPlaceholderBmp;
                    }
                } else {
                    try {
                        canvas.drawBitmap(fixedInfo, ActuralWidth, mRectImage, mPaint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    draw = fixedInfo;
                }
            }
        } else {//视频
            int offset = Utils.s2ms(Math.abs(mMediaObject.getTrimStart()));
            int duration = Utils.s2ms(mMediaObject.getIntrinsicDuration());
            // Pixel shift that pushes the trimmed head off the left edge, e.g. 2000 ms trim, 1000
            // ms items, speed 1, 120 px tiles gives -240.
            int start = -(int) (offset / (mItemTime + 0.0f) / mMediaObject.getSpeed() * mThumWidth);

           // Media milliseconds covered by one tile at this speed, e.g. speed 2 with 1000 ms items
           // gives 2000.
           float timeSlice = (mMediaObject.getSpeed() * mItemTime);
            float speedZoom =  mMediaObject.getSpeed();
            // Upper slot limit from the sample count scaled by speed and ThumbNailUtils.ZOOM.
            int maxCount = (int)(mTime.size()/ speedZoom/ ThumbNailUtils.ZOOM); //计算最大长度
            int rightBoundCount = maxCount;
            int leftBoundCount = 0;
            if(mCallBack!= null) {
              int  currentTime = mCallBack.getPlayerProgress();

                // With a player, only about seven screens of slots are drawn, starting three
                // screens before the play position. Example: progress 40000, timeline start 10000,
                // 1000 ms items, 9 per screen: 30 - 27 = 3; with a 2000 ms trim at speed 1 the
                // range is slots 5 to 67.
                int x = Math.max(0, (currentTime  - nTimelineFrom) / mItemTime  - SCREEN_FRAME_COUNT * 3);
                leftBoundCount = (int) (offset / mItemTime/ mMediaObject.getSpeed() + x);
                rightBoundCount = SCREEN_FRAME_COUNT * 7 + leftBoundCount;
            }
            int i = leftBoundCount;
            // Ends when i leaves the slot range or is set to -1 at the right edge.
            while (i >= 0 && i < maxCount && i < rightBoundCount) {
                int timeSliceFinally = (int) (i * timeSlice);
                // Slot media time rounded down to its second plus 100, matching mTime entries,
                // e.g. slot 5 at 2000 ms per slot gives 10100.
                int pos = formatTime(timeSliceFinally) + SNAP_BEGIN_TIME;
                // Slots more than five slices before the trim start are skipped.
                if (pos < offset - 5 * timeSlice) {
                    i++;
                    continue;
                }

                // Within the last second the key switches to the entry ListUtils.getFromEnd(1,
                // mTime) returns, since setScene puts the final sample at duration - mod / 2, off
                // the whole-second grid.
                if((duration - pos) < 1000){
                    pos = (Integer) ListUtils.getFromEnd(1, mTime);
                }

                Bitmap bmp = getBitmapCache(pos);
                // A slot without its own frame shows the fallback frame; with none at all it is
                // skipped.
                if (bmp == null) bmp = fixedInfo;
                if (bmp == null) {
                    i++;
                    continue;
                }
                // Example: slot 5 with a -240 px shift spans 360..480 before clipping.
                int left = i * mThumWidth + start;
                int right = left + mThumWidth;
                i++;

                ActuralWidth = new Rect(0, 0, mThumWidth, mThumHeight);
                if (right < SHRINK_WIDTH) {
                    continue;
                }
                if (left <= SHRINK_WIDTH) {
                    left = SHRINK_WIDTH;
                    ActuralWidth.left = mThumWidth - right + SHRINK_WIDTH;
                }
                if (left <= width) {
                    if ( right >= width - SHRINK_WIDTH) {
                        ActuralWidth.right = (mThumWidth - right) + width  - SHRINK_WIDTH;
                        right = width - SHRINK_WIDTH;
                        i = -1; //到达右边界，结束绘制
                    }
                }

                mRectImage.left = left;
                mRectImage.right = right;

                if (bmp.isRecycled()) {
                    if (mPlaceholderBmp != null) {
                        canvas.drawBitmap(mPlaceholderBmp, ActuralWidth, mRectImage, mPaint);
                        draw = mPlaceholderBmp;
                    }
                } else {
                    canvas.drawBitmap(bmp, ActuralWidth, mRectImage, mPaint);
                    draw = bmp;
                }
            }
            // Leaving the loop at the window's right bound, rather than at the view's right edge,
            // suppresses the trailing fill.
            if (i >= rightBoundCount) {
                draw = null;
            }
        }
        // Repeats the last drawn bitmap from the last tile's right edge to the full width in
        // tile-sized steps. Example: last edge 394, width 400: 6 px left, 6 / 120 = 0 plus 1 for
        // the remainder, so one strip covers the right inset.
        if (draw != null) {
            float tmpLeft = mRectImage.right;
            int sizes = (int) (width - tmpLeft);
            int num = (int) (sizes / mThumWidth);
            if (sizes % mThumWidth != 0) num++;

            for (int i = 0; i < num; i++) {
                RectF currentSrc = new RectF(tmpLeft, mRectImage.top, Math.min(tmpLeft + mThumWidth, width), mRectImage.bottom);
                canvas.drawBitmap(draw, null, currentSrc, mPaint);
                tmpLeft = currentSrc.right;
            }
        }
        canvas.restoreToCount(saveArea);

        return false;
    }


    /**
     * Truncates to whole seconds, e.g. 3750 becomes 3000.
     */
    private int formatTime(int pos) {
        return pos / 1000 * 1000;
    }

    /**
     * Draws text on a rounded background, centred on the mute icon's vertical centre, and returns
     * the x for the next item, e.g. x 20 and text width 30 give 70.
     */
    private float drawText(Canvas canvas, float x, String text, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        paint.getTextBounds(text, 0, text.length(), mTimeRect);

        float baseX = x;
        // Distance from the text's vertical centre down to its baseline, so the baseline lands
        // where the text looks centred.
        float offsetY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseY = mMuteBitmap.getHeight() / 2.0f + PADDING_TOP + offsetY;

        float textCenterX = mTimeRect.width() / 2.0f + baseX;
        float textCenterY = baseY - offsetY;
        float newX = baseX + (mTimeRect.width() + TEXT_DISTANCE);

        // Background is padded 6 px left and right and 10 px top and bottom around the text
        // bounds.
        float bgRctWidth = mTimeRect.width() / 2.0f + 6;
        float bgRctHeight = mTimeRect.height() / 2.0f + 10;
        mTimeBgRect.set(textCenterX - bgRctWidth, textCenterY - bgRctHeight, textCenterX + bgRctWidth, textCenterY + bgRctHeight);
        canvas.drawRoundRect(mTimeBgRect, 5, 5, mBgPaint);

        canvas.drawText(text, textCenterX, baseY, paint);
        return newX;
    }

    /**
     * Cancels pending THUMB_ITEM redraws and releases the placeholder; afterwards getThumb returns
     * null when no frame is cached.
     */
    public void recycle() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlaceholderBmp != null) {
            mPlaceholderBmp.recycle();
            mPlaceholderBmp = null;
        }
    }

    public void setSelect(boolean isSelect, boolean isUpSelect) {
        mIsSelect = isSelect;
        mIsUpSelect = isUpSelect;
        invalidate();
    }

    public void setEnding(boolean isEnding) {
        mIsEnding = isEnding;
        invalidate();
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        invalidate();
    }

    /**
     * Main-looper handler, so redraws requested from snapshot jobs run invalidate on the UI thread
     * and record the progress in nLast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == THUMB_ITEM) {
                int progress = 0;
                if (mCallBack != null)
                    progress = mCallBack.getPlayerProgress();
                doInvalidate(progress);
            }
        }
    };

    /**
     * Records the timing, then requests frames: the single sample for a still image, only the
     * trim-end sample for a negative speed argument, otherwise every zoomMulti-th sample in a
     * window around the position derived from speed.
     */
    public void startLoadBitmap(int speed, int starTime, int endTime) {
        if (mCallBack != null)
            RunnablePriority.setPlayerProgress(mCallBack.getPlayerProgress());

        setTimeInfo(starTime, endTime);
        if (Utils.isImage(mMediaObject)) {
            downloadImage(mTime.get(0));
            return;
        }

        int begin;
        int end;

        {
            // Trim start and end turned into mTime indices, e.g. trim start 2.0 s gives (2000 -
            // 100) / 1000 = 1.
            begin = (Utils.s2ms(mMediaObject.getTrimStart()) - 100) / 1000;
            end = (Utils.s2ms(mMediaObject.getTrimEnd()) - 100) / 1000;
        }

        /*
         *   为负数时只加载裁剪结束位置的缩略图
         */
        if (speed < 0) {
            int size = mTime.size();
            ArrayList < Integer > useful = mTime;
            // Uses the sample at the trim-end index when it exists, otherwise the entry
            // ListUtils.getFromEnd(1, mTime) returns.
            if (end < size) {
                downloadImage(useful.get(end));
            } else {
                downloadImage((Integer) ListUtils.getFromEnd(1, useful));
            }
            return;
        }

        // Faster media loads every zoomMulti-th sample over a proportionally wider window, e.g.
        // speed 2.5 gives step 2 and half-width NAIL_NUM * 2.
        int zoomMulti = (int) Math.max(1, mMediaObject.getSpeed());
        int sTime = (NAIL_NUM * zoomMulti);

        int place = begin + (int) (mMediaObject.getSpeed() * speed / 1000f);

        /**
         * 只加载当前位置附近的缩略图
         */
        int lowerBound = Math.max(Math.max(begin - 2, place - sTime), 0);
        int upperBound = Math.max(Math.min(end + 2, place + sTime), 0);

                // A large jump in progress forces an immediate redraw and cancels pending ones;
                // isContinue then keeps cached entries from queueing a further delayed redraw.
                boolean isContinue = false;
        if (mCallBack != null) {
            int progress = mCallBack.getPlayerProgress();
            int timeDisS = Math.abs(nLast - progress);
            if (timeDisS > MIN_REFRESH) {
                mHandler.removeMessages(THUMB_ITEM);
                doInvalidate(progress);
                isContinue = true;
            }
        }

        for (int i = lowerBound; i < mTime.size() && i < upperBound; i += zoomMulti) {

            Integer integer = mTime.get(i);

            ThumbInfo memoryCache = ThumbNailCache.getInstance().getMemoryCache(getKey(integer));

            // A cached bitmap or a pending load only needs a redraw; an entry left with isloading
            // false after a failed snapshot is requested again.
            if (memoryCache != null && (memoryCache.getBmp() != null && !memoryCache.getBmp().isRecycled() || memoryCache.isIsloading())) {

                if(!isContinue)
                refresh();
            } else
                downloadImage(integer);

        }

    }

    private void doInvalidate(int progress) {
        nLast = progress;
        invalidate();
    }

    public void setTimeInfo(int startTime, int timelineFrom) {
        this.mStartTime = startTime;
        this.nTimelineFrom = timelineFrom;
    }

    /**
     * Debounce: each call cancels the pending THUMB_ITEM and posts a new one 150 ms later, so
     * calls in quick succession produce one redraw.
     */
    private void refresh() {
        mHandler.removeMessages(THUMB_ITEM);
        mHandler.sendEmptyMessageDelayed(THUMB_ITEM, 150);
    }

    /**
     * 调用截图
     */
    private void takeSnapshot(final int left, final String key) {
        int width = mThumWidth;

        Bitmap bmp = Bitmap.createBitmap(width, mThumHeight, Bitmap.Config.ARGB_8888);

        {
            boolean ret = mThumbDownHandler.getSnapshot(mContext, left, bmp, mExMode);

            if (ret) {
                ThumbNailCache.getInstance().addCache(key, bmp, true);
                mHandler.removeMessages(THUMB_ITEM);
                mHandler.sendEmptyMessage(THUMB_ITEM);
            } else {
                ThumbInfo info = new ThumbInfo(null);
                info.setIsloading(false);
                ThumbNailCache.getInstance().addMemoryCache(key, info);
                bmp.recycle();
            }
        }

    }

    public void setExMode(boolean sDeepThumb) {
        this.mExMode = sDeepThumb;
    }

    /**
     * Full reset for a new scene: width is zeroed before the null check, a scene without media is
     * stored but keeps the old media, and mTime and mFixedInfo are rebuilt.
     */
    public void setScene(Scene scene) {

        mParams[0] = 0;
        mParams[1] = mThumHeight;
        if (scene == null) return;

        nCount = 0;

        mScene = scene;
        if (scene.getAllMedia().isEmpty())
            return;


        mMediaObject = (MediaObject) scene.getAllMedia().get(0);
        mFixedInfo = null;
        mTime.clear();
        if (Utils.isImage(mMediaObject)) {
            mTime.add(SNAP_BEGIN_TIME);
        } else {
            // Example: 5500 ms gives 100, 1100, 2100, 3100, 4100 and, for the 500 ms remainder,
            // 5500 - 250 = 5250.
            int duration = Utils.s2ms(mMediaObject.getIntrinsicDuration());
            int size = duration / 1000;
            for (int i = 0; i < size; i++) {
                mTime.add(i * 1000 + SNAP_BEGIN_TIME);
            }
            int mod = duration % 1000;
            if (mod > 0) {
                mTime.add(duration - (int) (mod * 0.5));
            }


        }


        int duration = Utils.s2ms(scene.getDuration());
        // Width truncates here, e.g. 5500 ms at 1000 ms per 120 px tile gives 660.
        mParams[0] = (int) (duration / (mItemTime + 0.0f) * mThumWidth);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mParams[0], mParams[1]);
        setLayoutParams(params);
    }
}
