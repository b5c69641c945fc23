/*
 * Draws a horizontal time ruler where second i sits at x = i / mItemTime * mThumbnailW +
 * mWidthHalf. Second 0 is therefore offset by half the display width, and each mItemTime of time
 * spans one thumbnail width. init fixes the paint, thumbnail width and half-width once, but onDraw
 * rereads the shared item time on every pass, so a new EditValueUtils.ITEM_TIME takes effect on
 * the next redraw. Second labels are thinned so that drawn ones stay apart, and at item times of
 * 0.6 or less fixed sub-second marks are added between every pair of seconds.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.core.content.res.ResourcesCompat;

import app.download.ScreenUtils;

public class TimelineView extends View {

    private String TAG = "TimelineView";
    private Paint mTimePaint;
    /**
     * Radius in raw pixels, not scaled by density, used for every dot the ruler draws.
     */
    private int CIRCLE_RADIUS = 3;
    private int mWidthHalf;
    private int mThumbnailW;
    /**
     * Divides every x position, so a smaller item time stretches the ruler.
     */
    private float mItemTime = 1.0f;
    /**
     * Bounds of the zero-time label, used as the unit of minimum spacing between drawn second
     * labels.
     */
    private Rect mTimeRect = new Rect();

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private String getTime(long timeMS) {
        return DateTimeUtils.stringForTimeSM((int) timeMS);
    }

    private void init(Context context) {
        mThumbnailW = EditValueUtils.THUMB_WIDTH;
        mItemTime = EditValueUtils.ITEM_TIME;
        // Half the display width, not the view width, used as padding before the zero mark and
        // after the last one.
        mWidthHalf = ScreenUtils.getDisplayMetrics2().widthPixels / 2;
        mTimePaint = new Paint();
        mTimePaint.setTypeface(ResourcesCompat.getFont(context, R.font.googlesans_bold));
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setTextSize(ScreenUtils.dpToPxRounded(8.0f));
        mTimePaint.setColor(context.getColor(R.color.time_white_50));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mItemTime = EditValueUtils.ITEM_TIME;
        float current = mWidthHalf;
        String time = getTime(Utils.s2ms(0.0f));
        mTimePaint.getTextBounds(time, 0, time.length(), mTimeRect);
        // Holds the x of the last label actually drawn; 0 means none yet, which also suppresses
        // the midpoint dot before the first label.
        float MAX = 0;
        Rect rect = new Rect();
        // one time label per second; with short item times, frame marks are drawn in between
        for (int i = 0; ; i++) {
            String en = getTime(Utils.s2ms(i));
            mTimePaint.getTextBounds(en, 0, en.length(), rect);
            int textWidth = rect.width();
            int textHeight = rect.height();
            Paint.FontMetricsInt fontMetrics = mTimePaint.getFontMetricsInt();
            // Centres text vertically: half the view height plus half the font's top-to-bottom
            // height, minus its descent. Example: height 40, top -10, bottom 3 gives 20 + 6 - 3 =
            // 23.
            int baseline = getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

            // A label is drawn only if it clears the previous drawn one by more than twice the
            // zero-label width. Example: zero label width 12 and previous label at 300 need x >
            // 324, otherwise this second is skipped and MAX stays at 300.
            if (current > mTimeRect.width() * 2 + MAX) {
                canvas.drawText(en, current, baseline, mTimePaint);
                // Above 0.6 a dot marks the midpoint to the previous drawn label, which may be
                // more than one second back when labels were skipped.
                if (MAX > 0 && mItemTime > 0.6) {
                    canvas.drawCircle((MAX + current) / 2, baseline - textHeight / 2, CIRCLE_RADIUS, mTimePaint);
                }
                MAX = current;
            }
            // Each second is split into sixths: dots at odd sixths and labels at 2/6 and 4/6,
            // drawn without the spacing check. Example: item time 0.5 and thumbnail width 100 make
            // a second 200 px wide, so marks fall about 33, 67, 100, 133 and 167 px after it.
            if (mItemTime <= 0.6 && mItemTime > 0.3) {
                canvas.drawCircle((i + 1 / 6f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight / 2, CIRCLE_RADIUS, mTimePaint);

                String en1 = "10f";
                mTimePaint.getTextBounds(en1, 0, en1.length(), rect);
                int textWidth1 = rect.width();
                int textHeight1 = rect.height();
                canvas.drawText(en1, (i + 2 / 6f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 1 / 2f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight1 / 2, CIRCLE_RADIUS, mTimePaint);

                String en2 = "20f";
                mTimePaint.getTextBounds(en2, 0, en2.length(), rect);
                int textWidth2 = rect.width();
                int textHeight2 = rect.height();
                canvas.drawText(en2, (i + 2 / 3f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 5 / 6f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight2 / 2, CIRCLE_RADIUS, mTimePaint);
            }
            // At 0.3 or below the second is split into twelfths: dots at odd twelfths, labels at
            // even twelfths 2 to 10.
            if (mItemTime <= 0.3) {
                canvas.drawCircle((i + 1 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight / 2, CIRCLE_RADIUS, mTimePaint);

                String en1 = "5f";
                mTimePaint.getTextBounds(en1, 0, en1.length(), rect);
                int textWidth1 = rect.width();
                int textHeight1 = rect.height();
                canvas.drawText(en1, (i + 2 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 3 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight1 / 2, CIRCLE_RADIUS, mTimePaint);

                String en2 = "10f";
                mTimePaint.getTextBounds(en2, 0, en2.length(), rect);
                int textWidth2 = rect.width();
                int textHeight2 = rect.height();
                canvas.drawText(en2, (i + 4 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 5 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight2 / 2, CIRCLE_RADIUS, mTimePaint);

                String en3 = "15f";
                mTimePaint.getTextBounds(en3, 0, en3.length(), rect);
                int textWidth3 = rect.width();
                int textHeight3 = rect.height();
                canvas.drawText(en3, (i + 6 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 7 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight3 / 2, CIRCLE_RADIUS, mTimePaint);

                String en4 = "20f";
                mTimePaint.getTextBounds(en4, 0, en4.length(), rect);
                int textWidth4 = rect.width();
                int textHeight4 = rect.height();
                canvas.drawText(en4, (i + 8 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 9 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight4 / 2, CIRCLE_RADIUS, mTimePaint);

                String en5 = "25f";
                mTimePaint.getTextBounds(en5, 0, en5.length(), rect);
                int textWidth5 = rect.width();
                int textHeight5 = rect.height();
                canvas.drawText(en5, (i + 10 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline, mTimePaint);
                canvas.drawCircle((i + 11 / 12f) / mItemTime * mThumbnailW + mWidthHalf, baseline - textHeight5 / 2, CIRCLE_RADIUS, mTimePaint);
            }
            // The loop stops once the next second would pass the view width minus half the display
            // width.
            current = (i + 1) / mItemTime * mThumbnailW + mWidthHalf;
            if (current > getWidth() - mWidthHalf) {
                break;
            }
        }
    }
}
