/*
 * Maps times in milliseconds to x positions across the view's width minus `padding` on each side,
 * and back again. `onDraw` shades the clip outside the selection, outlines the selection and draws
 * the play position inside it. A touch runs down, move, then up. `ACTION_DOWN` picks what the
 * gesture drives and records the touch start in `touchHandle`, `downX` and `downMin`.
 * `ACTION_MOVE` reads those fields to update the values, and `ACTION_UP` or `ACTION_CANCEL`
 * reports the final range to whichever listener belongs to the current mode.
 */
package com.dralatro.maker.publik.ui.extrangseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Range bar over a clip of {@link #setDuration duration} ms. In move mode both handles can be
 * dragged (handle 1 = start, 2 = end, 3 = the play position between them) and an
 * {@link OnRangeSeekBarChangeListener} is told; otherwise the range is a window of fixed
 * {@link #setItemDuration item duration} that is dragged as a whole and an
 * {@link onRangDurationListener} is told.
 */
public class TrimRangeSeekbarPlus extends RangSeekBarBase {

    public interface onRangDurationListener {
        void onItemVideoChanged(long start, long end);

        void onItemVideoChanging(long start, long end);

        void onItemVideoPasue(int position);

        void onSeekto(long position);
    }

    /**
     * `HANDLE_NONE` means no handle is taken, so moves change nothing and the release sends no
     * range change.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MIN = 1;
    private static final int HANDLE_MAX = 2;
    private static final int HANDLE_PROGRESS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private long duration;
    private long selectedMinValue;
    private long selectedMaxValue;
    private long progress;
    private int itemDuration;
    private boolean moveMode = true;
    private int touchHandle = HANDLE_NONE;
    /**
     * Set on each down so that `moveWindow` measures the whole drag from where the finger first
     * landed, not step by step.
     */
    private float downX;
    private long downMin;

    private OnRangeSeekBarChangeListener rangeListener;
    private onRangDurationListener itemListener;

    public TrimRangeSeekbarPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimRangeSeekbarPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A negative duration is raised to 0, and the selection is reset to cover the whole clip.
     */
    public void setDuration(int duration) {
        this.duration = Math.max(0, duration);
        selectedMinValue = 0;
        selectedMaxValue = this.duration;
        invalidate();
    }

    public void setItemDuration(int itemDuration) {
        this.itemDuration = itemDuration;
        // The window ends `itemDuration` after its start but never past the clip, so with a
        // duration of 10000, a start of 8000 and an item duration of 3000, the end is 10000 and
        // the window shrinks to 2000.
        selectedMaxValue = Math.min(duration, selectedMinValue + itemDuration);
        invalidate();
    }

    public void setSeekBarRangeValues(long min, long max) {
        selectedMinValue = Math.max(0, min);
        // The end is first raised to the start, then capped at the duration, so (-500, 20000) with
        // a duration of 10000 becomes (0, 10000).
        selectedMaxValue = Math.min(duration, Math.max(selectedMinValue, max));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMinValue;
    }

    public long getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    public void setOnRangSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.rangeListener = listener;
    }

    public void setItemVideo(onRangDurationListener listener) {
        this.itemListener = listener;
    }

    private float valueToX(long value) {
        float usable = getWidth() - 2f * padding;
        // With a width of 1000, padding of 20 and a duration of 10000, the value 2500 maps to 20 +
        // 960 × 0.25 = 260. A duration of 0 puts every value at the left edge instead of dividing
        // by zero.
        return duration <= 0 ? padding : padding + usable * value / duration;
    }

    private long xToValue(float x) {
        float usable = getWidth() - 2f * padding;
        // Before layout, or with no duration, every touch maps to 0.
        if (usable <= 0 || duration <= 0) {
            return 0;
        }
        // Touches past either end are clamped, so the result stays within 0 to duration. With the
        // numbers above, an x of 260 gives 2500.
        float ratio = Math.max(0f, Math.min(1f, (x - padding) / usable));
        return (long) (ratio * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = valueToX(selectedMinValue);
        float right = valueToX(selectedMaxValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        rect.set(padding, top, left, bottom);
        canvas.drawRect(rect, paint);
        rect.set(right, top, getWidth() - padding, bottom);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        rect.set(left, top + 2f, right, bottom - 2f);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.FILL);
        // The play line is clamped into the selection so it is drawn inside the frame even when
        // the progress lies outside it.
        float px = valueToX(Math.max(selectedMinValue, Math.min(progress, selectedMaxValue)));
        canvas.drawRect(px - 2f, top, px + 2f, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downMin = selectedMinValue;
                if (moveMode) {
                    // The start handle is tested first, so when both handles sit at the same place
                    // the start handle is taken.
                    if (isNear(x, (int) valueToX(selectedMinValue))) {
                        touchHandle = HANDLE_MIN;
                    } else if (isNear(x, (int) valueToX(selectedMaxValue))) {
                        touchHandle = HANDLE_MAX;
                    } else {
                        touchHandle = HANDLE_PROGRESS;
                    }
                    // The listener can refuse the touch. The handle then stays `HANDLE_NONE` for
                    // the rest of the gesture.
                    if (rangeListener != null && !rangeListener.beginTouch(touchHandle)) {
                        touchHandle = HANDLE_NONE;
                    }
                } else {
                    // In window mode any touch drags the whole window, and playback is paused at
                    // the window's start.
                    touchHandle = HANDLE_PROGRESS;
                    if (itemListener != null) {
                        itemListener.onItemVideoPasue((int) selectedMinValue);
                    }
                }
                // Returning true on down keeps the move and up events of this gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moveMode) {
                    moveHandle(x);
                } else {
                    moveWindow(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveMode) {
                    if (rangeListener != null && touchHandle != HANDLE_NONE) {
                        // The final start, end and play position are reported only when a handle
                        // was actually taken.
                        rangeListener.rangeSeekBarValuesChanged(selectedMinValue, selectedMaxValue, progress);
                    }
                } else if (itemListener != null) {
                    itemListener.onItemVideoChanged(selectedMinValue, selectedMaxValue);
                    // The new range is reported first, then playback seeks to its start.
                    itemListener.onSeekto(selectedMinValue);
                }
                touchHandle = HANDLE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHandle(float x) {
        long value = xToValue(x);
        long changing;
        if (touchHandle == HANDLE_MIN) {
            // The start cannot pass the end, and below, the end cannot pass the start.
            selectedMinValue = Math.min(value, selectedMaxValue);
            changing = selectedMinValue;
        } else if (touchHandle == HANDLE_MAX) {
            selectedMaxValue = Math.max(value, selectedMinValue);
            changing = selectedMaxValue;
        } else if (touchHandle == HANDLE_PROGRESS) {
            progress = Math.max(selectedMinValue, Math.min(value, selectedMaxValue));
            changing = progress;
        } else {
            return;
        }
        invalidate();
        if (rangeListener != null) {
            // The listener is given only the value that moved.
            rangeListener.rangeSeekBarValuesChanging(changing);
        }
    }

    private void moveWindow(float x) {
        long width = selectedMaxValue - selectedMinValue;
        long delta = xToValue(x) - xToValue(downX);
        // With a duration of 10000, a window of 2000 to 5000 and a drag of +6000, the start
        // becomes min(8000, 7000) = 7000 and the window becomes 7000 to 10000, keeping its width.
        long min = Math.max(0, Math.min(downMin + delta, duration - width));
        selectedMinValue = min;
        selectedMaxValue = min + width;
        // The play position follows the window's start.
        progress = min;
        invalidate();
        if (itemListener != null) {
            itemListener.onItemVideoChanging(selectedMinValue, selectedMaxValue);
        }
    }
}
