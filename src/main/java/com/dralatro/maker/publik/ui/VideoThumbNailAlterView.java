/*
 * The frame count comes from giving each frame the view's height and a width of height times
 * aspect. A background thread then renders each frame at the middle of its slice of the summed
 * scene duration. It posts each frame to the main thread, where frames are appended and drawn left
 * to right. recycle interrupts the loader and drops queued posts. A post from a loader that is no
 * longer current recycles its bitmap instead of adding it. Highlight marks are placed by time over
 * the same summed duration.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.core.VirtualVideo;
import com.core.models.Scene;

import java.util.ArrayList;

/**
 * A strip of frames of a {@link VirtualVideo}, evenly spaced over its duration and drawn side by
 * side across the view. The frames are taken off the main thread once {@link #setStartThumb} is
 * called.
 */
public class VideoThumbNailAlterView extends View {

    /**
     * Frames in strip order; read and changed only on the main thread.
     */
    private final ArrayList<Bitmap> thumbs = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect dst = new Rect();
    private VirtualVideo virtualVideo;
    private float aspect = 1.0f;
    /**
     * The current loader; frame posts compare against it so that frames of a stopped loader are
     * discarded.
     */
    private Thread loader;
    private int[] highlights;
    private final android.graphics.Paint markPaint = new android.graphics.Paint();

    public VideoThumbNailAlterView(Context context) {
        super(context);
    }

    public VideoThumbNailAlterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoThumbNailAlterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVirtualVideo(float aspect, VirtualVideo virtualVideo) {
        // A zero or negative aspect falls back to 1, giving square frames.
        this.aspect = aspect > 0 ? aspect : 1.0f;
        this.virtualVideo = virtualVideo;
    }

    /** Starts taking the frames; the view must be laid out for its size to be known. */
    public void setStartThumb() {
        if (getWidth() == 0 || getHeight() == 0) {
            // Once a layout gives it a size (re-posting until then never ends for a view left unsized).
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // Only a layout with positive width and height removes the listener and
                    // retries.
                    if (r > l && b > t) {
                        removeOnLayoutChangeListener(this);
                        setStartThumb();
                    }
                }
            });
            return;
        }
        // Copied into a final local, so the thread keeps this video even if setVirtualVideo or
        // recycle later changes the field.
        final VirtualVideo video = virtualVideo;
        if (video == null) {
            return;
        }
        final int height = getHeight();
        // E.g. height 100 and aspect 0.5625 give frames 56 px wide, so a 400 px view needs
        // ceil(400 / 56) = 8 frames, the last one running past the right edge.
        final int width = Math.max(1, (int) (height * aspect));
        final int count = Math.max(1, (int) Math.ceil(getWidth() / (double) width));
        final float duration = durationOf(video);
        final Context context = getContext().getApplicationContext();
        loader = new Thread(() -> {
            // The loop ends early once recycle interrupts the thread.
            for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Each frame is taken at the middle of its slice: duration 10 and 4 frames give
                // times 1.25, 3.75, 6.25 and 8.75.
                float time = duration * (i + 0.5f) / count;
                if (video.snapshotSync(context, time, bitmap, false)) {
                    final Thread self = Thread.currentThread();
                    mainHandler.post(() -> {
                        // A loader that was replaced or stopped since this frame was taken no
                        // longer matches the field, so its bitmap is recycled rather than shown.
                        if (loader != self) {
                            bitmap.recycle();
                            return;
                        }
                        thumbs.add(bitmap);
                        invalidate();
                    });
                } else {
                    // The bitmap of a failed snapshot is freed at once.
                    bitmap.recycle();
                }
            }
        }, "thumb-strip");
        loader.start();
    }

    /**
     * Sums the duration of each pending scene while holding the lock of the video's sceneHolder;
     * the elements are cast to Scene.
     */
    private static float durationOf(VirtualVideo video) {
        float duration = 0f;
        synchronized (video.sceneHolder) {
            for (Object scene : video.sceneHolder.pendingScenes) {
                duration += ((Scene) scene).getDuration();
            }
        }
        return duration;
    }

    /** Marks the given times (ms) of the video on the strip. */
    public void setHighLights(int[] highlights) {
        this.highlights = highlights;
        invalidate();
    }

    public void recycle() {
        recycle(false);
    }

    /** Stops the loading and drops the frames; keepVideo leaves the video for a new start. */
    public void recycle(boolean keepVideo) {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
        // Drops frame posts still queued, so no frame of the stopped loader is added after the
        // list is cleared.
        mainHandler.removeCallbacksAndMessages(null);
        for (Bitmap bitmap : thumbs) {
            bitmap.recycle();
        }
        thumbs.clear();
        if (!keepVideo) {
            virtualVideo = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = Math.max(1, (int) (height * aspect));
        for (int i = 0; i < thumbs.size(); i++) {
            // Frames sit side by side from x 0, each as wide as in setStartThumb.
            dst.set(i * width, 0, (i + 1) * width, height);
            canvas.drawBitmap(thumbs.get(i), null, dst, null);
        }
        float duration = virtualVideo != null ? durationOf(virtualVideo) : 0f;
        if (highlights != null && duration > 0) {
            markPaint.setColor(0xFFFFC107);
            for (int ms : highlights) {
                // Marks are in ms while the summed duration is multiplied by 1000; e.g. width 400,
                // duration 10 and a mark at 2500 give x = 400 * 2500 / 10000 = 100.
                float x = getWidth() * ms / (duration * 1000f);
                canvas.drawRect(x - 2f, 0, x + 2f, height, markPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the video, so a later setStartThumb can load the frames again.
        recycle(true);
    }
}
