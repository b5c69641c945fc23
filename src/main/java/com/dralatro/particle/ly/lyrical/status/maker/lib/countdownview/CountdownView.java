/*
 * updateTime formats a time left into the text field and invalidates the view, and onDraw paints
 * that text centred. Measuring always reserves room for the form with milliseconds, so the view's
 * size stays the same whether or not milliseconds show. onCountdownEnd only forwards to the
 * listener set here, if there is one.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import app.timer.CountdownTimer;

/** Shows a time left as hh:mm:ss (with milliseconds when configured), driven by a CountdownTimer. */
public class CountdownView extends View {
    /** What the view shows. */
    public static final class TimeConfig {
        public boolean showMillisecond;
    }

    /** Told when the countdown reaches zero. */
    public interface OnCountdownEndListener {
        void onEnd(CountdownView view);
    }

    public final TimeConfig timeConfig = new TimeConfig();
    public CountdownTimer countDownTimer;
    private OnCountdownEndListener endListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is shown until the first updateTime.
     */
    private String text = "00:00:00";

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        // scaledDensity makes 16 follow the user's font size setting, like sp.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    /** Shows the given time left in milliseconds. */
    public void updateTime(long millis) {
        // Negative values count as zero. For example, 3723456 ms gives 3723 s, shown as
        // "01:02:03". Hours are not wrapped, so 100 hours shows "100:00:00".
        long seconds = Math.max(0L, millis) / 1000L;
        String value = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        if (timeConfig.showMillisecond) {
            // This uses the same clamped value, so 3723456 ms gets ".456".
            value += String.format(Locale.US, ".%03d", Math.max(0L, millis) % 1000L);
        }
        text = value;
        invalidate();
    }

    /** Called by the timer at zero. */
    public void onCountdownEnd() {
        if (endListener != null) {
            endListener.onEnd(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(textPaint.measureText("00:00:00.000")) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height spans the font's top to bottom, so every glyph fits.
        int h = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive. With ascent -30 and descent 8, the baseline
        // sits 11 px below the centre, which centres the glyphs vertically.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
