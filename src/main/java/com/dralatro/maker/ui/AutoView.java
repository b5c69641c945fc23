/*
 * Builds a vertical bubble from a single-line marquee label and a square arrow view. When
 * expanded, the arrow sits above the label with the up drawable; otherwise it sits below with the
 * down drawable. setContent must run first: it sets the text, adds both children in that order and
 * sets the arrow's left margin. updateArrowLayout repeats the placement once the label has a real
 * width and returns the combined size.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.base.lib.ui.VTextView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class AutoView extends LinearLayout {
    public VTextView textView;
    public View arrowView;
    public boolean expanded;
    public final int arrowSize = 45;
    public String text;
    public Paint paint = new Paint();
    /**
     * -1 means unset. setContent uses a set value as the arrow's left margin only when collapsed
     * with alignStart, so set it before setContent.
     */
    public int autoMargin = -1;
    /**
     * Fraction of the label width where the arrow's centre goes; 0 keeps the offset derived from
     * setContent's distance.
     */
    public double percent;
    public boolean alignStart;

    public int arrowOffset;

    public AutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new VTextView(context, null);
        textView.setText(text);
        textView.setTextSize(15f);
        paint.setTextSize(15f);
        paint.setAntiAlias(true);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundResource(R.drawable.autoview_bg);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        arrowView = new View(context);
    }

    /**
     * 将箭头放置在distance位置处
     */
    public int[] updateArrowLayout() {
        LayoutParams layoutParams = new LayoutParams(arrowSize, arrowSize);
        if (percent != 0) {
            // Example: a 300-pixel label, percent 0.5 and a 45-pixel arrow give 150 - 22 = 128.
            // Before layout both widths read 0, so the offset becomes 0.
            arrowOffset = (int) (textView.getWidth() * percent - arrowView.getWidth() / 2);
        }
        if (expanded) {
            if (alignStart) {
                layoutParams.setMargins(arrowOffset, 0, arrowOffset + layoutParams.width, layoutParams.height);
            } else {
                // Measures from the right edge instead: with width 300 and offset 128 the arrow's
                // right side is at 172 and its left margin is 127.
                int arrowEnd = textView.getWidth() - arrowOffset;
                layoutParams.setMargins(arrowEnd - arrowSize, 0, arrowEnd, layoutParams.height);
            }
            arrowView.setLayoutParams(layoutParams);
        } else {
            if (alignStart) {
                layoutParams.setMargins(arrowOffset, 0, arrowOffset + layoutParams.width, layoutParams.height);
            } else {
                int arrowEnd = textView.getWidth() - arrowOffset;
                layoutParams.setMargins(arrowEnd - arrowSize, 0, arrowEnd, layoutParams.height);
            }
            arrowView.setLayoutParams(layoutParams);
        }

        return new int[]{textView.getWidth(), textView.getHeight() + arrowView.getHeight()};
    }

    /**
     * Call once per view, because both children are added here and addView throws for a child that
     * already has a parent. A distance of -1 hides the arrow.
     */
    public void setContent(boolean expanded, int distance, int contentId, boolean end, double percent) {
        this.expanded = expanded;
        this.alignStart = end;
        this.percent = percent;
        if (distance == -1) {
            arrowView.setVisibility(GONE);
        }
        this.text = textView.getResources().getString(contentId);
        // Subtracting 22 matches the half-arrow shift that updateArrowLayout applies to a 45-pixel
        // arrow (45 / 2 = 22), so distance marks the arrow's centre.
        arrowOffset = distance - 22;
        textView.setText(text);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        LayoutParams arrowParams = new LayoutParams(arrowSize, arrowSize);
        if (expanded) {
            arrowView.setBackgroundResource(R.drawable.up);
            if (alignStart) {
                arrowParams.setMargins(arrowOffset, 0, arrowOffset + arrowParams.width, arrowParams.height);
            } else {
                // The label is not laid out yet, so its width usually reads 0 here;
                // updateArrowLayout recomputes this margin after layout.
                int arrowEnd = textView.getWidth() - arrowOffset;
                arrowParams.setMargins(arrowEnd - arrowSize, 0, arrowEnd, arrowParams.height);
            }
            arrowView.setLayoutParams(arrowParams);
            addView(arrowView);
            // The arrow's bottom margin equals its 45-pixel height; this negative top margin
            // cancels it so the label starts right under the arrow.
            layoutParams.setMargins(0, -arrowParams.bottomMargin, 0, 0);
            textView.setLayoutParams(layoutParams);
            addView(textView);
        } else {
            textView.setLayoutParams(layoutParams);
            addView(textView);
            if (alignStart) {
                if (autoMargin != -1) {
                    arrowParams.setMargins(autoMargin, 0, 0, arrowParams.height);
                } else {
                    arrowParams.setMargins(arrowOffset, 0, arrowOffset + arrowParams.width, arrowParams.height);
                }
            } else {
                int arrowEnd = textView.getWidth() - arrowOffset;
                arrowParams.setMargins(arrowEnd - arrowSize, 0, arrowEnd, arrowParams.height);
            }
            arrowView.setBackgroundResource(R.drawable.down);
            arrowView.setLayoutParams(arrowParams);
            addView(arrowView);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public void setAutoViewMargin(int margin) {
        autoMargin = margin;
    }
}
