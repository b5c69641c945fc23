/*
 * Draws one white line, 2 dp wide, down the horizontal middle of the view at full height. The line
 * is redrawn from the current size on every draw. The view has no state beyond its paint.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws the vertical line that marks the current play position in the middle of the timeline. */
public class CenterlineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CenterlineView(Context context) {
        this(context, null);
    }

    public CenterlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
