package app.rules;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a set of dashed rule lines between start and end points.
 */
public class RuleLineView extends View {

    /**
     * Static, so one Paint is shared by every instance of this view; changing it through any
     * reference alters the lines drawn by all of them.
     */
    public static final Paint linePaint;

    static {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#8B3DFF"));
        linePaint.setStyle(Paint.Style.STROKE);
        // The dash pattern alternates 10 pixels drawn with 5 pixels skipped, starting at phase 0,
        // so each 15-pixel stretch holds one dash.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
    }

    /**
     * A null or empty array draws nothing, and single entries may be null.
     */
    public RuleLine[] ruleLines;

    public RuleLineView(Context context) {
        super(context);
    }

    public RuleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RuleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RuleLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != ruleLines && ruleLines.length > 0) {
            for (int i = 0; i < ruleLines.length; i++) {
                RuleLine ruleLine = ruleLines[i];
                // An entry that is null or lacks either point is skipped, so the remaining lines
                // still draw.
                if (null != ruleLine
                        && null != ruleLine.startPoint
                        && null != ruleLine.endPoint) {
                    // Point coordinates go to the canvas unchanged, in the view's own pixel space,
                    // with no scaling.
                    canvas.drawLine(
                            ruleLine.startPoint.x,
                            ruleLine.startPoint.y,
                            ruleLine.endPoint.x,
                            ruleLine.endPoint.y,
                            linePaint);
                }
            }
        }
    }

    /**
     * Keeps the caller's array reference and does not call invalidate, so new lines show only when
     * the view next redraws.
     */
    public void setRuleLines(RuleLine[] ruleLines) {
        this.ruleLines = ruleLines;
    }

    public static class RuleLine {
        public PointF startPoint;
        public PointF endPoint;

        @Override
        public final String toString() {
            return "RuleLine{" +
                    "mStartPoint=" + startPoint +
                    ", mEndPoint=" + endPoint +
                    '}';
        }
    }
}
