/*
 * Builds one round swatch view for each entry of COLORS in a horizontal row. A tap or setChecked
 * stores the checked index, and refresh repaints every swatch, giving the checked one a thick
 * white ring. Child i of the row always shows COLORS[i], which both the tap listener and refresh
 * rely on.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A scrolling row of colour swatches; a tap picks the colour and checks its swatch. */
public class ColorDragScrollView extends HorizontalScrollView {

    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY};

    private final LinearLayout row;
    private ColorPicker.IColorListener listener;
    private int checked = -1;

    public ColorDragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        // Each swatch is 32 dp, with 8 dp margins all round (a quarter of the size).
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            final int position = i;
            View swatch = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swatch is checked before the listener hears the colour and its index
                    // into COLORS.
                    check(position);
                    if (listener != null) {
                        listener.getColor(COLORS[position], position);
                    }
                }
            });
            row.addView(swatch);
        }
        refresh();
    }

    public void setColorChangedListener(ColorPicker.IColorListener listener) {
        this.listener = listener;
    }

    /** Checks the swatch of this colour (none when it is not in the row). */
    public void setChecked(int color) {
        // Matching is by exact ARGB value, so a colour that differs only in alpha, such as
        // 0x80FFFFFF, checks nothing and clears the current check.
        int position = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                position = i;
                break;
            }
        }
        check(position);
    }

    private void check(int position) {
        checked = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each refresh makes a new drawable for every swatch; the checked one gets a 6 px
            // white stroke and the rest a 2 px dark grey one.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(COLORS[i]);
            d.setStroke(i == checked ? 6 : 2, i == checked ? Color.WHITE : Color.DKGRAY);
            row.getChildAt(i).setBackground(d);
        }
    }
}
