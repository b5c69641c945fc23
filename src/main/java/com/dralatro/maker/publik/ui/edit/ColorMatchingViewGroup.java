/*
 * Builds a single centred white TextView in code and shows an integer in it, starting at 0. A
 * click anywhere on the layout is forwarded to the listener set through setOnClickListenner, and
 * is dropped while none is set.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the adjust panel's current value; a tap on it is handed to the click listener. */
public class ColorMatchingViewGroup extends LinearLayout {

    private final TextView numberView;
    private View.OnClickListener clickListener;

    public ColorMatchingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        numberView = new TextView(context);
        numberView.setTextColor(0xFFFFFFFF);
        addView(numberView);
        // The layout's own listener is installed once; setOnClickListenner only swaps the target
        // it forwards to.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        setCurrentNumber(0);
    }

    public void setOnClickListenner(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setCurrentNumber(int number) {
        numberView.setText(String.valueOf(number));
    }
}
