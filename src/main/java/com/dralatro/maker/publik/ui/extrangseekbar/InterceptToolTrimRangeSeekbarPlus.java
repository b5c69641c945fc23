/*
 * Holds start and end (ms) within 0..duration, with end never before start, and maps them linearly
 * to x between the base class's padding. A touch-down picks the start handle, then the end handle,
 * by the base class's isNear test, and otherwise the play position. The listener's beginTouch may
 * refuse the pick, and a picked start or end handle also becomes the selected handle. Moves go
 * through moveHandle, which clamps and reports rangeSeekBarValuesChanging; release reports the
 * whole state through rangeSeekBarValuesChanged. With moveMode off, touches go to the base class
 * unchanged. Drawing layers the shade, the white frame of the range, the yellow handles, the
 * dotted line and the play marker.
 */
package com.dralatro.maker.publik.ui.extrangseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar of the trim tool over a clip of {@link #setDuration duration} ms. Handle 1 is the
 * start, 2 the end, 3 the play position. The shadow type says what is removed: 1 (keep) shades
 * outside the range, 2 (cut) shades the range itself. The handle last touched (or chosen with
 * {@link #setHandle}) stays selected, and the adjust view (the step buttons) shows while one is.
 */
public class InterceptToolTrimRangeSeekbarPlus extends RangSeekBarBase {

    /**
     * Handle ids; also the numbers passed to beginTouch.
     */
    public final int HANDLE_NONE = 0;
    public final int HANDLE_MIN = 1;
    public final int HANDLE_MAX = 2;
    public final int HANDLE_PROGRESS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * 0 until setDuration is called; valueToX and xToValue treat 0 without dividing.
     */
    private long duration;
    private long selectedMinValue;
    private long selectedMaxValue;
    private long progress;
    /**
     * Time of the dotted line; 0 means none.
     */
    private long dottedLine;
    private boolean moveMode = true;
    private boolean playing;
    private boolean first;
    private int shadowType = 1;
    /**
     * The selected handle, which decides the adjust view's visibility and which handle is drawn
     * wider.
     */
    private int handle = HANDLE_NONE;
    /**
     * Handle of the current gesture, reset to HANDLE_NONE on release.
     */
    private int touchHandle = HANDLE_NONE;
    private View adjustView;
    private OnRangeSeekBarChangeListener rangeListener;

    public InterceptToolTrimRangeSeekbarPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptToolTrimRangeSeekbarPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2f);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{6f, 6f}, 0f));
    }

    public void setDuration(int duration) {
        // A new duration resets the range to the whole clip.
        this.duration = Math.max(0, duration);
        selectedMinValue = 0;
        selectedMaxValue = this.duration;
        invalidate();
    }

    public void setSeekBarRangeValues(long min, long max) {
        // Start is clamped first, then end to start..duration; e.g. duration 5000, min -10 and max
        // 9000 give 0 and 5000.
        selectedMinValue = Math.max(0, Math.min(min, duration));
        selectedMaxValue = Math.min(duration, Math.max(selectedMinValue, max));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMinValue;
    }

    public long getSelectedMaxValue() {
        return selectedMaxValue;
    }

    /** Moves the start to value (ms), not past the end. */
    public void setMin(int value) {
        // Holds start in 0..end; e.g. end 3000 and value 4000 give 3000.
        selectedMinValue = Math.max(0, Math.min(value, selectedMaxValue));
        invalidate();
    }

    /** Moves the end to value (ms), not before the start. */
    public void setMax(int value) {
        selectedMaxValue = Math.min(duration, Math.max(value, selectedMinValue));
        invalidate();
    }

    public void setProgress(long progress) {
        // Stored unclamped; onDraw clamps it to 0..duration only for drawing.
        this.progress = progress;
        invalidate();
    }

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    public void setOnRangSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.rangeListener = listener;
    }

    /** The view with the step buttons of the selected handle. */
    public void setAdjustView(View adjustView) {
        this.adjustView = adjustView;
    }

    /** First use: the start handle is selected, so the step buttons show what they move. */
    public void isfirst(boolean first) {
        this.first = first;
        if (first) {
            // Passing false leaves the current selection as it is.
            setHandle(HANDLE_MIN);
        }
    }

    public void setHandle(int handle) {
        this.handle = handle;
        if (adjustView != null) {
            // The step buttons show only for the start or end handle; none or the play position
            // hides them with GONE.
            adjustView.setVisibility(handle == HANDLE_MIN || handle == HANDLE_MAX ? View.VISIBLE : View.GONE);
        }
        invalidate();
    }

    /** Selects the start handle. */
    public void setHandle() {
        setHandle(HANDLE_MIN);
    }

    /** Draws a dotted line at the given time (ms); 0 draws none. */
    public void drawDottedline(int time) {
        this.dottedLine = time;
        invalidate();
    }

    /** 1 shades what lies outside the range (kept range), 2 shades the range (cut range). */
    public void setShaowType(int type) {
        this.shadowType = type;
        invalidate();
    }

    /** After a switch of mode, reports the range as it stands, with no seek position (-1). */
    public void tabSwitch() {
        if (rangeListener != null) {
            rangeListener.rangeSeekBarValuesChanged(selectedMinValue, selectedMaxValue, -1);
        }
    }

    public void setPlayingStatus(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    /** Width of the bar in pixels, between the paddings. */
    public int getSeekbarWith() {
        return getWidth() - 2 * padding;
    }

    private float valueToX(long value) {
        float usable = getWidth() - 2f * padding;
        // With no duration every value sits at the left padding; e.g. width 1080, padding 40,
        // duration 10000 and value 2500 give 40 + 1000 * 2500 / 10000 = 290.
        return duration <= 0 ? padding : padding + usable * value / duration;
    }

    private long xToValue(float x) {
        float usable = getWidth() - 2f * padding;
        // Before layout, or with no duration, every x maps to 0. Otherwise the ratio is held to
        // 0..1, so touches outside the bar give 0 or the duration.
        if (usable <= 0 || duration <= 0) {
            return 0;
        }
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
        // Type 2 shades the range itself; any other type shades both sides outside it.
        if (shadowType == 2) {
            rect.set(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        } else {
            rect.set(padding, top, left, bottom);
            canvas.drawRect(rect, paint);
            rect.set(right, top, getWidth() - padding, bottom);
            canvas.drawRect(rect, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        // Inset 2 px top and bottom, half the 4 px stroke, so the frame's outer edge stays on the
        // padding band.
        rect.set(left, top + 2f, right, bottom - 2f);
        canvas.drawRect(rect, paint);

        // the selected handle is drawn wider
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        // The selected handle is drawn 16 px wide and the other 8 px, each centred on its x.
        float w = handle == HANDLE_MIN ? 8f : 4f;
        canvas.drawRect(left - w, top, left + w, bottom, paint);
        w = handle == HANDLE_MAX ? 8f : 4f;
        canvas.drawRect(right - w, top, right + w, bottom, paint);

        if (dottedLine > 0) {
            float dx = valueToX(dottedLine);
            canvas.drawLine(dx, top, dx, bottom, dashPaint);
        }
        // The play marker shows while playing or once progress is above 0; a stored value beyond
        // the duration is drawn at the end.
        if (playing || progress > 0) {
            paint.setColor(Color.WHITE);
            float px = valueToX(Math.max(0, Math.min(progress, duration)));
            canvas.drawRect(px - 2f, top, px + 2f, bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With moveMode off, no handle is tracked and the base class gets the touch.
        if (!moveMode) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start handle is tested before the end handle, so when both are near the
                // touch (e.g. an empty range) the start wins. A touch near neither moves the play
                // position.
                if (isNear(x, (int) valueToX(selectedMinValue))) {
                    touchHandle = HANDLE_MIN;
                } else if (isNear(x, (int) valueToX(selectedMaxValue))) {
                    touchHandle = HANDLE_MAX;
                } else {
                    touchHandle = HANDLE_PROGRESS;
                }
                // A refusal leaves HANDLE_NONE, so moves are ignored and nothing is reported on
                // release.
                if (rangeListener != null && !rangeListener.beginTouch(touchHandle)) {
                    touchHandle = HANDLE_NONE;
                }
                // Only start or end becomes the selected handle; a play-position touch keeps the
                // previous selection and step buttons.
                if (touchHandle == HANDLE_MIN || touchHandle == HANDLE_MAX) {
                    setHandle(touchHandle);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchHandle == HANDLE_PROGRESS) {
                    // A tap with no move still seeks: the play position jumps to where the finger
                    // lifts.
                    moveHandle(x);
                }
                if (rangeListener != null && touchHandle != HANDLE_NONE) {
                    // Sent after every accepted gesture, even when nothing moved.
                    rangeListener.rangeSeekBarValuesChanged(selectedMinValue, selectedMaxValue, progress);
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
            // Each handle is held on its own side of the other; the play position is not clamped
            // to the range.
            selectedMinValue = Math.min(value, selectedMaxValue);
            changing = selectedMinValue;
        } else if (touchHandle == HANDLE_MAX) {
            selectedMaxValue = Math.max(value, selectedMinValue);
            changing = selectedMaxValue;
        } else if (touchHandle == HANDLE_PROGRESS) {
            progress = value;
            changing = progress;
        } else {
            return;
        }
        invalidate();
        // The listener hears only the value that changed.
        if (rangeListener != null) {
            rangeListener.rangeSeekBarValuesChanging(changing);
        }
    }
}
