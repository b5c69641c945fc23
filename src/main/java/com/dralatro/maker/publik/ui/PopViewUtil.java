package com.dralatro.maker.publik.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip bubble shown over a view; only one at a time. */
public class PopViewUtil {

    private static PopupWindow popupWindow;

    private PopViewUtil() {
    }

    /** Hears the tap that closes the tip. */
    public interface CallBack {
        void onClick();
    }

    /**
     * Shows the text tip over anchor, xOffset from its left and yOffset above it, its arrow at
     * arrowFraction of its width. A tap closes it and tells callBack.
     */
    public static void showPopupWindowStyle(View anchor, boolean above, boolean outsideTouchable, int yOffset,
                                            boolean focusable, int xOffset, final CallBack callBack,
                                            int textRes, double arrowFraction) {
        cancelPopWind();
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView tip = new TextView(anchor.getContext());
        tip.setText(textRes);
        tip.setTextColor(0xFFFFFFFF);
        tip.setBackgroundColor(0xCC000000);
        tip.setPadding(24, 12, 24, 12);
        tip.setGravity(Gravity.CENTER);
        final PopupWindow window = new PopupWindow(tip, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        window.setOutsideTouchable(outsideTouchable);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        popupWindow = window;
        // At the anchor's place in its window, not as a drop-down: one that does not fit scrolls the
        // anchor's scrolling parent (a panel's strip away from the player's time).
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tip.measure(unspecified, unspecified);
        int y = above ? -(anchor.getHeight() + yOffset + tip.getMeasuredHeight()) : yOffset;
        window.showAtLocation(anchor, Gravity.START | Gravity.TOP, at[0] + xOffset, at[1] + anchor.getHeight() + y);
    }

    public static void cancelPopWind() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
