/*
 * Shows a horizontally scrolling strip of video thumbnails behind a fixed middle window that is
 * one third of the view wide and spans selectionDuration milliseconds, and reports the chosen
 * times to a TrimListener. setupAtOffset derives the frame size, strip width and frame count from
 * the view size and the Timeline's duration. preloadFrames then calls requestFrame once per frame,
 * which renders each thumbnail on a four-thread pool and hands it back through updateHandler into
 * frameCache. onDraw clamps scrollOffset, paints the cached frames, masks, handles and selector,
 * and converts pixels to milliseconds. A touch drags either the selector (dragMode 1) or the strip
 * (dragMode 2), and a strip drag may end in a decelerating fling; release frees the source, the
 * bitmaps and the pool.
 */
package com.dralatro.maker.publik.ui.extrangseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;

import com.dralatro.maker.publik.utils.Utils;

/**
 * <p>生命周期
 *
 * <p>1 public void setup(float ratio, Timeline tliteObject, int selectionDuration) 先设置最原始的值
 *
 * <p>2 public void preloadFrames()
 *
 * <p>3 用户拖动
 *
 * <p>4 public void release()
 *
 */
public class VideoTrimFixedView extends View {
  /** The video whose frames the strip shows. */
  public interface Timeline {
    /**
     * Fills the passed bitmap with the frame at the given second; a false return makes
     * requestFrame recycle the bitmap instead of caching it.
     */
    boolean getSnapshot(Context context, float seconds, Bitmap bitmap);

    float getDuration();

    void recycle();
  }

  public Timeline source; // 视频数据
  public long duration; // 视频总时长

  public VelocityTracker velocityTracker; // 速度
  /**
   * Milliseconds spanned by the middle window; also the divisor that scales duration into
   * totalWidth.
   */
  public long selectionDuration = 1000; // 选择的时间
  public int frameWidth = 90; // 一帧的宽度
  public int frameHeight = 160; // 一帧的高度
  /**
   * Strip width in pixels, set to edgeWidth * duration / selectionDuration so that the middle
   * window always covers selectionDuration ms.
   */
  public float totalWidth = 0; // 整个时间轴的宽度
  public int frameCount = 40; // 帧的个数


  public int frameTimeStep = 1; // 一帧对应的时间
  public boolean scrollable = true; // 是否应该滑动
  /**
   * 0 is idle, 1 is dragging the selector, 2 is dragging or flinging the strip; onDraw reports to
   * the listener only in modes 1 and 2.
   */
  public int dragMode = 0; // 拖动模式,selector or list

  public int selectorWidth = 5; // 选择框的宽度
  public int handleWidth = 10; // 选择框的手柄 宽度
  /**
   * Stays 0 from the constructor because the view has no size yet; setupAtOffset sets it from the
   * laid-out width.
   */
  public int edgeWidth = 0; // 两侧蒙版的宽度 view 宽度的 1/3

  public TrimListener listener; // 拖动的动作 监听器
  public int lastRawX;  // 最后手指划过的 x坐标
  public Animation flingAnimation;
  public float flingVelocity = 0;

  public Paint maskPaint = new Paint(); // 蒙版的画笔
  public Paint selectionPaint = new Paint(); // 选择框的画笔

  public Rect leftMaskRect = new Rect(); // 蒙版rect
  public Rect rightMaskRect = new Rect();
  public Rect selectionRect = new Rect();

  public Drawable frontHandle; // 开始的手柄图标
  public Drawable rearHandle; // 结尾的手柄图标
  public Rect frontHandleRect = new Rect();
  public Rect rearHandleRect = new Rect();
  public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public Rect frameRect = new Rect();

  public boolean edgeReached = false;
  /**
   * Pixels of strip scrolled past the window's left edge; onDraw clamps it to 0..totalWidth -
   * edgeWidth.
   */
  public int scrollOffset = 0; // 时间轴的滚动偏移量
  public ExecutorService threadPool = null;

  /**
   * Keyed by frame time in ms. SparseArray keeps keys sorted, so index order is on-screen order
   * and the last index is the last frame; a null value marks a frame still loading.
   */
  public SparseArray<Bitmap> frameCache; // 图片的缓存
  public final int cacheSize = 10;
  public boolean destroyed = false;
  public boolean lastFrameTrimmed = false;

  public VideoTrimFixedView(Context context, AttributeSet attrs) {
    super(context, attrs);

    maskPaint.setAntiAlias(true);
    maskPaint.setStyle(Paint.Style.FILL);
    maskPaint.setColor(ContextCompat.getColor(context, R.color.transparent_black95));

    selectionPaint.setColor(ContextCompat.getColor(context, R.color.main_orange));
    selectionPaint.setAntiAlias(true);

    frontHandle = ContextCompat.getDrawable(context, R.drawable.trim_front_handle);
    rearHandle = ContextCompat.getDrawable(context, R.drawable.trim_rear_handle);

    edgeWidth = (int) (getWidth() / 3f);

    frameCache = new SparseArray<>();
  }

  /**
   * Runs on the looper of the thread that created the view, so cache writes and invalidate happen
   * there. Message 10 redraws and, once all frameCount entries exist and the final one has loaded,
   * crops that frame to the strip's end. Example: totalWidth 900, frameWidth 120 and frameCount 8
   * give overflow 8*120 - 900 = 60, so the last bitmap keeps its left 60 pixels.
   */
  public Handler updateHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case 10:
          if (destroyed) return false;
          if (frameCache != null) {
            Bitmap lastFrame = frameCache.valueAt(frameCache.size() - 1);
            if (frameCache.size() == frameCount && lastFrame != null && !lastFrameTrimmed) {
              // 最后一帧超出时间轴总宽度的部分要裁掉
              float overflowWidth = frameCount * frameWidth - totalWidth;
              if (!(overflowWidth > 0)) {
                overflowWidth = 0;
              }
              Bitmap bitmap = Bitmap.createBitmap(lastFrame, 0, 0, Math.max(1, (int) (frameWidth - overflowWidth)), frameHeight);
              frameCache.setValueAt(frameCache.size() - 1, bitmap);
              lastFrameTrimmed = true;
            }

            invalidate();
          }
          break;
      }
      return false;
    }
  });

  /**
   * Frees the tracker if the view leaves the window mid-gesture; onTouchEvent obtains a new one on
   * the next event.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (velocityTracker != null) {
      velocityTracker.clear();
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);


    // 如果视频总宽度 小于两侧的宽度 就返回了
    if (totalWidth < edgeWidth) return;

    // 滑动到边界0  突破了左侧边界
    if (scrollOffset < 0) {
      scrollOffset = 0;
      edgeReached = true;
    } else if (scrollOffset + edgeWidth > totalWidth) {
        //突破了右侧边界
      scrollOffset = (int) (totalWidth - edgeWidth);
      edgeReached = true;
    } else {
      edgeReached = false;
    }

    // The loop adds frameWidth before drawing, so the first frame lands at edgeWidth -
    // scrollOffset; at the maximum offset totalWidth - edgeWidth, the strip's end meets the
    // window's right edge at 2 * edgeWidth.
    int offset = edgeWidth - scrollOffset - frameWidth; // 偏移量 显示的x坐标
    //如果视频 view滑动过 则回调开始时间
    //按宽度的比例换算成时间
    if (listener != null && dragMode == 2) {
      // Example: duration 30000, selectionDuration 10000, totalWidth 900 and scrollOffset 600 give
      // start 20000 and stop 30000. When stop passes duration only start is pulled back, and start
      // is then floored at 0 for clips shorter than the selection.
      long startTime = (int) ((scrollOffset / totalWidth) * duration);
      long stopTime = startTime + selectionDuration;
      if (stopTime > duration) {
        startTime = duration - selectionDuration;
      }
      if (startTime <= 0) {
        startTime = 0;
      }
      listener.onRangeChanged(startTime, stopTime);
      listener.onProgressChanged(startTime);
    }
    canvas.setDrawFilter(drawFilter);
    // 所有的缓存 遍历一遍 画上去
    if (frameCache != null && frameCache.size() > 0) {
        //遍历缓存的图片
      for (int i = 0; i < frameCache.size(); i++) {
        //每个frameCache 进行累加 表示之前的图片 和 自己图片的宽度和
        offset += frameWidth;
        // Frames wholly left of the view are skipped but still advance offset, which keeps later
        // frames aligned.
        if (offset + frameWidth < 0) {
          // all hidden
        } else if (offset > getWidth()) {// 后边的不用画 已经显示不下了
          break;
        } else {
          Bitmap bitmap = frameCache.valueAt(i);
          if (bitmap != null) {
            // The width comes from the bitmap, so the cropped last frame is drawn at its real
            // width rather than stretched to frameWidth.
            frameRect.set(offset, 0, bitmap.getWidth() + offset, frameHeight);
            canvas.drawBitmap(bitmap, null, frameRect, null);
          }
        }
      }
    }

    // The masks shade the outer thirds and leave the window from edgeWidth to 2 * edgeWidth
    // uncovered.
    leftMaskRect.set(0, 0, edgeWidth, getHeight()); int
    leftRightRectRight = edgeWidth * 2;
    rightMaskRect.set(leftRightRectRight, 0, getWidth(), getHeight());
    canvas.drawRect(leftMaskRect, maskPaint);// 左右两侧的蒙版
    canvas.drawRect(rightMaskRect, maskPaint);

    frontHandleRect.set(edgeWidth, 0, handleWidth + edgeWidth, getHeight());
    rearHandleRect.set(edgeWidth * 2 - handleWidth, 0, edgeWidth * 2, getHeight());
    frontHandle.setBounds(frontHandleRect); // 手柄的  框
    rearHandle.setBounds(rearHandleRect);

    frontHandle.draw(canvas);
    rearHandle.draw(canvas);

    // Keeps the selector inside the window: anything left of it snaps to the left edge, anything
    // past 2 * edgeWidth snaps flush to the right edge.
    if (selectionRect.left < edgeWidth) {
      selectionRect.set(edgeWidth, 0, selectorWidth + edgeWidth, frameHeight);
    } else if (selectionRect.left > edgeWidth * 2) {
      selectionRect.set(edgeWidth * 2 - selectorWidth, 0, edgeWidth * 2, frameHeight);
    }

    // 拖动选择框时 回调选择框所在位置的时间
    if (listener != null && dragMode == 1) {
      // Selector time is its pixel distance from the window's left edge plus scrollOffset, taken
      // as a fraction of totalWidth and multiplied by duration.
      listener.onProgressChanged((long) (((selectionRect.left - edgeWidth + scrollOffset) / totalWidth) * duration));
    }
    canvas.drawRect(selectionRect, selectionPaint);

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When the clip is no longer than the selection, nothing scrolls and touches go to the default
    // handling.
    if (!scrollable) return super.onTouchEvent(event);
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }

    velocityTracker.addMovement(event);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
          // 拖动开始时 回调 listener
        if (listener != null) listener.onScrollStart();
        // 如果手指 横向 点在 两侧手柄之间
        if (event.getX() < edgeWidth * 2 && event.getX() > edgeWidth) {
            // 设置为 拖动模式 1
          dragMode = 1;
        } else {
            // 手指在 两侧的图片 区域
          lastRawX = (int) event.getRawX();
          dragMode = 2; // 横向拖动时间轴
        }
        // A new touch stops any running fling so that the finger takes over the offset.
        cancelFlingAnimation(); // 速度动画取消
        break;

      case MotionEvent.ACTION_MOVE:
        if (dragMode == 1) { // 直接移动 selector
          int x = (int) event.getX();
          selectionRect.set(x, 0, selectorWidth + x, frameHeight);
          invalidate();
          return true;
        } else if (dragMode == 2) {
          int x_raw = (int) event.getRawX();
          // At a clamped edge, motion pushing further out is dropped: a leftward finger move at
          // the right end (scrollOffset > 0), a rightward one at the left end. Moving left raises
          // scrollOffset, scaled by 0.7.
          if (edgeReached && ((scrollOffset > 0 && lastRawX - x_raw > 0) || (scrollOffset <= 0
              && lastRawX - x_raw < 0))) {
              // 如果已经滑动到边界了
            return true;
          }
          //0.7 是 手感
          scrollOffset = (int) (scrollOffset + (lastRawX - x_raw) * 0.7);
          // 赋值为x_raw
          lastRawX = x_raw;
          // A strip drag pins the selector to the window's left edge, which is the range start.
          selectionRect.set(edgeWidth, 0, selectorWidth + edgeWidth, frameHeight);
          // Velocity is only computed during strip drags, in pixels per second, and is read on
          // release.
          velocityTracker.computeCurrentVelocity(1000);// 以每1000ms为单位计算速度
          invalidate();
        }
        return true;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // fling is called before dragMode is reset because it acts only in mode 2.
        flingVelocity = velocityTracker.getXVelocity(); // 获得沿X轴滑动的速率
        fling();
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
        dragMode = 0;
        break;

    }
    return true;
  }

  public final void requestFrame(final int time) {
    if (frameCache == null) frameCache = new SparseArray<>();
    Bitmap bitmap = frameCache.get(time);
    if (bitmap != null) {
      updateHandler.sendEmptyMessage(10);
    } else {
      // A null placeholder is stored so the key counts toward frameCache.size() and holds its
      // sorted place while the worker loads; onDraw skips it and the handler's crop waits for it.
      if (frameCache.get(time) == null) {
        frameCache.put(time, bitmap);
        // The posted callback compares against this captured map, so a bitmap that arrives after
        // release has dropped the map is recycled rather than stored.
        final SparseArray<Bitmap> cache = frameCache;
        getThreadPool().execute(new Runnable() {
          @Override
          public void run() {
            final Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            if (source == null || !source.getSnapshot(getContext(), Utils.ms2s(time), bitmap)) {
              bitmap.recycle();
            } else {
              updateHandler.post(new Runnable() {
                @Override
                public void run() {
                  if (frameCache != cache) {
                    bitmap.recycle();
                    return;
                  }
                  frameCache.put(time, bitmap);
                  updateHandler.sendEmptyMessage(10);
                }
              });
            }
          }
        });
      }
    }
  }
  /**
   * 通过懒加载的方式创建ThreadPool 而且加锁了 并没有 static
   */
  private ExecutorService getThreadPool() {
    if (threadPool == null) {
      // Lazy creation checked twice; the lock is the ExecutorService class object, shared by every
      // instance.
      synchronized (ExecutorService.class) {
        if (threadPool == null) {
          threadPool = Executors.newFixedThreadPool(4);
        }
      }
    }
    return threadPool;
  }
  /**
   * 释放视频数据和所有缓存的帧
   */
  public void release() {
    if (source != null) {
      source.recycle();
      source = null;
    }

    // Placeholders are null, so only loaded bitmaps are recycled.
    for (int i = 0; i < frameCache.size(); i++) {
      Bitmap bitmap = frameCache.valueAt(i);
      if (bitmap != null) bitmap.recycle();
    }

    frameCache.clear();
    // A null map makes in-flight loads fail their identity check; the next requestFrame creates a
    // new map.
    frameCache = null;

    scrollOffset = 0;
    lastFrameTrimmed = false;
    cancelFlingAnimation();
    flingAnimation = null;
    if (threadPool != null) {
      // shutdownNow interrupts running loads and drops queued ones.
      threadPool.shutdownNow();
      threadPool = null;
    }
    invalidate();
  }

  public void setListener(TrimListener listener) {
    this.listener = listener;
  }

  /**
   * 根据时间 设置选择框的位置
   * @param progress 时间
   * left = progress/duration * totalWidth - scrollOffset + edgeWidth
   */
  public void setProgress(long progress) {
      //Math.max取两个值的较大值  Math.min取两个数的较小值
    progress = Math.min(Math.max(0, progress), duration);
    // The inverse of onDraw's selector-time formula, after clamping progress to 0..duration.
    int left = (int) ((progress * totalWidth) / duration - scrollOffset + (getWidth()) / 3f);
    selectionRect.set(left, 0, selectorWidth + left, frameHeight);
    invalidate();
  }

  // 在setup() 之后 进行调用
  public void preloadFrames() { //按需要的帧个数 进行遍历
    // Each frame is sampled at the middle of its step: with a step of 3750 the times are 1875,
    // 5625 and so on. Resetting lastFrameTrimmed lets the new last frame be cropped.
    int time = frameTimeStep / 2;
    lastFrameTrimmed = false;
    for (int i = 0; i < frameCount; i++) {
      requestFrame(time);
      time += frameTimeStep;
    }
  }

  /**
   * @param ratio            帧的宽高比，限定在 0.75 到 4/3 之间
   * @param tliteObject      视频数据
   * @param selectionDuration 选择区块的显示时长，也是两侧操作区应该有多少时间的视频宽度
   */
  public void setup(float ratio, Timeline tliteObject, int selectionDuration) {
      setupAtOffset(ratio,tliteObject,selectionDuration, 0);
  }
  /**
   * deepOffset is a start time in ms turned into scrollOffset. Example: a view 900 by 160, ratio
   * 0.75, a 30 s clip and a 10000 ms selection give edgeWidth 300, frameWidth 120, totalWidth 900,
   * frameCount 8 (7.5 + 1 truncated) and frameTimeStep 3750. It must run before preloadFrames,
   * which reads frameCount and frameTimeStep.
   */
  public void setupAtOffset(float ratio, Timeline tliteObject, int selectionDuration, long deepOffset) {
    this.selectionDuration = selectionDuration;
    edgeWidth = (int) (getWidth() / 3f); // 设置 整个 view的 1/3 作为 两侧 取整(int)
    //限定范围
    ratio = Math.max(0.75f, Math.min(ratio, 4f / 3f));
    source = tliteObject;

    frameHeight = getHeight();
    if (frameHeight == 0) {  // 还没有布局时 使用默认的高度
        frameHeight = getResources()
                .getDimensionPixelSize(R.dimen.preview_rangseekbarplus_height);
    }
    frameWidth = (int) (frameHeight * ratio); // 计算单个frame 的宽度

      duration = Math.max(0, Utils.s2ms(source.getDuration()));
      long selectionDurationFinal = selectionDuration;
//totalWidth 就是 边框之间的 滑动宽度     frameCount:frame 个数
      totalWidth =  edgeWidth*duration  / (selectionDurationFinal + 0.0f);  // 计算 时间轴的 总体宽度
      frameCount = (int) (totalWidth / frameWidth + 1); // 得到需要的frame 的数量
      frameTimeStep = (int) (duration / frameCount);
    scrollable = duration > selectionDuration;
      scrollOffset =  (int) (deepOffset*totalWidth/duration); // offset单位 是 ms 转化为滚动的宽度
    // The selector starts at x 0; onDraw's bounds check moves it to edgeWidth on the first draw.
    selectionRect.set(0, 0, selectorWidth, frameHeight);
  }


  /**
   * 惯性滑动动画
   */
  public final void fling() {
      // 速度的绝对值小于 300 则不进行 fling
    if (dragMode != 2 || Math.abs(flingVelocity) < 300) return;

    // The animation and its listener are built once and reused for later flings.
    if (flingAnimation == null) {
      flingAnimation =
          new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                //如果到达边界 则 直接取消该动画
                if (edgeReached) {
                    // Each step subtracts (1 - t) * flingVelocity / 100, e.g. 20 px at the start
                    // of a 2000 px/s fling, shrinking to 0; a positive velocity (finger moving
                    // right) lowers the offset as a drag would. Hitting an edge in onDraw stops
                    // it.
                    cancelFlingAnimation();
                } else {
                    //逐步设置 scrollOffset
                  scrollOffset -= (1 - interpolatedTime) * flingVelocity / 100;
                  invalidate();//引起界面重绘
                }
            }
          };
        //设置一个新的动画监听器，用于接收动画事件。
      flingAnimation.setAnimationListener(
          new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              // Mode 2 during the fling keeps onDraw reporting the range.
              dragMode = 2;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              // A non-null tracker means a new touch began during the fling, so its mode is left
              // alone.
              if (velocityTracker == null) {
                dragMode = 0;
                flingVelocity = 0;
              }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
          });
      // 它执行先快后慢的动画
      flingAnimation.setInterpolator(new DecelerateInterpolator());
    }
    // Cancelling first makes a running fling restart from the beginning with the new velocity.
    cancelFlingAnimation();//取消动画 再 播放动画
    flingAnimation.setDuration(2000); //设置动画的时长
      startAnimation(flingAnimation);
  }

  public final void cancelFlingAnimation() {
    if (flingAnimation != null && !flingAnimation.hasEnded()) {
      flingAnimation.cancel();
      clearAnimation();
    }
  }

  /**
   * onRangeChanged fires only while the strip moves; onProgressChanged fires for both strip and
   * selector moves.
   */
  public interface TrimListener {
    void onRangeChanged(long startTime, long stopTime);

    void onScrollStart();

    void onProgressChanged(long currentTime);
  }
}
