/*
 * Builds a fast-scroll handle as a plain grey rounded bar, and an indicator that animates its
 * alpha: to full opacity when scrolling starts, and back to 0.4 half a second after it stops. The
 * handle field links the two, so the indicator acts only after provideHandleView has run. No
 * secondary indicator is supplied.
 */
package fastscroll;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Default fast-scroll handle: a rounded bar that is fully visible while the list scrolls and
 * fades out when it stops.
 */
public class FastScrollViewProvider extends ViewProvider {
    private View handle;

    @Override
    public View provideHandleView(ViewGroup container) {
        float density = container.getResources().getDisplayMetrics().density;
        handle = new View(container.getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFF9E9E9E);
        shape.setCornerRadius(3 * density);
        handle.setBackground(shape);
        // Sizes are dp times density; for example, on a density-2 screen the bar is 12 by 96
        // pixels with 6-pixel corners.
        handle.setLayoutParams(new LinearLayout.LayoutParams(Math.round(6 * density), Math.round(48 * density)));
        handle.setAlpha(0.4f);
        return handle;
    }

    @Override
    public Indicator createPrimaryIndicator() {
        return new Indicator() {
            @Override
            public void onScrollStarted() {
                // handle stays null until provideHandleView creates it, so a scroll event before
                // then is ignored.
                if (handle != null) {
                    handle.animate().alpha(1f).setStartDelay(0L).setDuration(150L).start();
                }
            }

            @Override
            public void onScrollFinished() {
                if (handle != null) {
                    handle.animate().alpha(0.4f).setStartDelay(500L).setDuration(300L).start();
                }
            }
        };
    }

    @Override
    public Indicator createSecondaryIndicator() {
        return null;
    }
}
