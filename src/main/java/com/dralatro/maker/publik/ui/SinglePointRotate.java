/*
 * Builds a sticker from a style's frame pictures, decoded into a SparseArray keyed by each frame's
 * time in milliseconds, with text in the given colour, size, shadow and font. Frames and text are
 * drawn in the box and turned by the angle held by DragView. DragView's tap, change and delete
 * hooks are passed on to the two listeners here. While playing, each draw picks the frame for the
 * time elapsed since play began and asks for another draw, so the frames loop until paused or
 * recycled.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.core.models.FlipType;
import com.dralatro.maker.publik.model.FrameInfo;
import com.dralatro.maker.publik.model.StyleInfo;

/**
 * A sticker over the preview: its style's frame pictures (played in turn) with the sticker's
 * text over them, moved with one finger and scaled and turned with the corner handle. The
 * top-left handle deletes it; the view listener hears each change.
 */
public class SinglePointRotate extends DragView {

    /** Hears a tap on the sticker. */
    public interface onClickListener {
        void onClick(SinglePointRotate view);
    }

    /** Hears the delete handle and each move, scale or turn. */
    public interface ViewListener {
        void onDelete(SinglePointRotate view);

        void onRectChanged(SinglePointRotate view);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> frames = new SparseArray<>();
    private String text;
    private int textColor;
    private int shadowColor;
    private int frameDuration;
    private boolean playing;
    private long startTime;
    private ViewListener viewListener;
    private onClickListener rotateClickListener;

    public SinglePointRotate(Context context, float rotateAngle, String text, int textColor, String ttfPath,
                             float disf, Point canvasSize, Point center, float textSize, int shadowColor,
                             StyleInfo styleInfo, String stickerPath) {
        super(context, (int) rotateAngle, disf, new int[]{canvasSize.x, canvasSize.y}, FlipType.FLIP_TYPE_NONE);
        this.text = text;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A text size of zero or less falls back to 36 pixels.
        textPaint.setTextSize(textSize > 0 ? textSize : 36);
        if (shadowColor != 0) {
            // A shadow colour of 0 means no shadow; any other colour is offset 2 pixels right and
            // down with a 4-pixel blur.
            textPaint.setShadowLayer(4, 2, 2, shadowColor);
        }
        if (!TextUtils.isEmpty(ttfPath)) {
            try {
                textPaint.setTypeface(Typeface.createFromFile(ttfPath));
            } catch (RuntimeException e) {
                textPaint.setTypeface(Typeface.DEFAULT);
            }
        }
        // The center is passed on as a fraction of the container: in a 1000 by 800 container,
        // center (500, 200) becomes (0.5, 0.25).
        update(new PointF(center.x / (float) containerWidth, center.y / (float) containerHeight));
        // A style takes precedence over a sticker path; with neither, the sticker has no picture.
        if (styleInfo != null) {
            setImageStyle(styleInfo);
        } else if (stickerPath != null) {
            setImageStyle(stickerPath, true);
        }
        setControl(true);
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    /** Hears a tap on the sticker. */
    public void setOnClickListener(onClickListener listener) {
        rotateClickListener = listener;
    }

    @Override
    protected void notifyTap() {
        if (rotateClickListener != null) {
            rotateClickListener.onClick(this);
        } else {
            super.notifyTap();
        }
    }

    /** Takes the style's frame pictures (the first one sets the sticker's shape). */
    public void setImageStyle(StyleInfo styleInfo) {
        clearFrames();
        if (styleInfo == null) {
            return;
        }
        // Frames whose pic is null or fails to decode are skipped. Frames with the same time keep
        // only the later one.
        for (int i = 0; i < styleInfo.frameArray.size(); i++) {
            FrameInfo frame = styleInfo.frameArray.valueAt(i);
            Bitmap bitmap = frame.pic == null ? null : BitmapFactory.decodeFile(frame.pic);
            if (bitmap != null) {
                frames.put(frame.time, bitmap);
            }
        }
        if (frames.size() > 0) {
            Bitmap first = frames.valueAt(0);
            // The height follows the aspect ratio of the earliest frame: a base width of 200 and a
            // 400 by 100 picture give 200 * 100 / 400 = 50.
            baseHeight = baseWidth * first.getHeight() / Math.max(1, first.getWidth());
        }
        invalidate();
    }

    /**
     * Sets the style and plays its frames over duration (ms); with reset the sticker takes the
     * given scale.
     */
    public void setStyleInfo(boolean play, StyleInfo styleInfo, int duration, boolean reset, float disf) {
        setImageStyle(styleInfo);
        frameDuration = duration;
        if (reset) {
            setSize(disf);
        }
        if (play) {
            previewSpecailByUserEdit();
        }
    }

    public void setInputText(String text) {
        this.text = text;
        invalidate();
    }

    public void setRotate(float angle) {
        setAngle((int) angle);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The sticker's unturned box in pixels of the canvas. */
    public RectF getOriginalRect() {
        return box();
    }

    /** Plays the style's frames from the first. */
    public void previewSpecailByUserEdit() {
        // Playback starts only with two or more frames, and the clock restarts so the cycle begins
        // at the first frame.
        playing = frames.size() > 1;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void onResume() {
        // Unlike previewSpecailByUserEdit, this keeps the old start time, so the frame shown
        // follows the time elapsed since then, pause included.
        if (frames.size() > 1) {
            playing = true;
            invalidate();
        }
    }

    public void onPasue() {
        playing = false;
    }

    @Override
    public void recycle() {
        playing = false;
        clearFrames();
        super.recycle();
    }

    private void clearFrames() {
        for (int i = 0; i < frames.size(); i++) {
            // Each decoded bitmap is recycled before the array is emptied, releasing its memory
            // when the style changes or the sticker is recycled.
            frames.valueAt(i).recycle();
        }
        frames.clear();
    }

    private Bitmap currentFrame() {
        if (frames.size() == 0) {
            return null;
        }
        if (!playing || frames.size() == 1) {
            return frames.valueAt(0);
        }
        int last = frames.keyAt(frames.size() - 1);
        // A cycle lasts the last frame's time plus 100 ms, or frameDuration when that is set and
        // shorter. Frames at 0, 100 and 200 give a 300 ms cycle; a frameDuration of 250 makes it
        // 250.
        int span = Math.max(1, frameDuration > 0 ? Math.min(frameDuration, last + 100) : last + 100);
        int t = (int) ((SystemClock.uptimeMillis() - startTime) % span);
        Bitmap shown = frames.valueAt(0);
        // Keys are sorted ascending, so the last frame whose time is not past t is shown: at t
        // 150, with frames at 0, 100 and 200, the frame at 100 shows.
        for (int i = 0; i < frames.size(); i++) {
            if (frames.keyAt(i) <= t) {
                shown = frames.valueAt(i);
            }
        }
        return shown;
    }

    @Override
    protected void notifyChanged() {
        if (viewListener != null) {
            viewListener.onRectChanged(this);
        }
    }

    @Override
    protected void notifyDelete() {
        if (viewListener != null) {
            viewListener.onDelete(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = box();
        canvas.save();
        // Turning about the center rotates the frame and the text together. The controls are drawn
        // after the restore, outside this rotation.
        canvas.rotate(getRotateAngle(), mCenter.x, mCenter.y);
        Bitmap frame = currentFrame();
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, box, null);
        }
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.save();
            canvas.scale(mDisf, mDisf, mCenter.x, mCenter.y);
            // Subtracting half of ascent plus descent centres the glyphs vertically on the center
            // point rather than setting their baseline there.
            canvas.drawText(text, mCenter.x, mCenter.y - (fm.ascent + fm.descent) / 2, textPaint);
            canvas.restore();
        }
        canvas.restore();
        super.drawControls(canvas);
        if (playing) {
            // Asks for another draw on the next display frame, so the animation runs for as long
            // as playing stays true.
            postInvalidateOnAnimation();
        }
    }
}
