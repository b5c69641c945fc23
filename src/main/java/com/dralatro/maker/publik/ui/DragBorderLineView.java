/*
 * Draws a dashed white 1 dp outline at the view's edges and, on request, dashed lines through its
 * middle. drawHorLine and drawVerLine redraw only when their flag actually changes.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed frame around the area that a dragged item of the preview can be placed in.
 */
public class DragBorderLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Whether the horizontal and the vertical centre guide are shown (a dragged item snaps there). */
    private boolean horLine;
    private boolean verLine;

    public DragBorderLineView(Context context) {
        this(context, null);
    }

    public DragBorderLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        // Dashes and gaps are 4 dp each.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole outline
        // inside the view instead of clipping half of it.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        if (horLine) {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
        if (verLine) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        }
    }

    public void drawHorLine(boolean show) {
        // Calling with the same value again and again, for example on every drag move, costs no
        // redraw.
        if (horLine != show) {
            horLine = show;
            invalidate();
        }
    }

    public void drawVerLine(boolean show) {
        if (verLine != show) {
            verLine = show;
            invalidate();
        }
    }
}
