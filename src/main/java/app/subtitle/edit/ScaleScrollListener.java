/*
 * Converts the scale view's scroll progress into a fraction and applies it to the filter config
 * panel's value and filter. The raw progress is then shown on the color view.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.ui.edit.ColorMatchingViewGroup;
import com.dralatro.maker.publik.ui.edit.HorizontalScaleView;

public final class ScaleScrollListener implements HorizontalScaleView.OnScrollListener {
    public float scale;
    public final FilterConfigFragment panel;

    public ScaleScrollListener(FilterConfigFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final void onScaleScroll(int progress) {
        // Progress is divided by 100, so 75 becomes 0.75 and 150 becomes 1.5. The result is kept
        // in the scale field.
        scale = ((float) progress) * 1.0f / 100;
        FilterConfigFragment.Companion companion = FilterConfigFragment.Companion;
        FilterConfigFragment panel = this.panel;
        panel.applyValueAndGetTitle(scale);
        panel.applyFilter(scale);
        ColorMatchingViewGroup colorMatchingViewGroup = panel.colorViewGroup;
        if (colorMatchingViewGroup != null) {
            // The color view receives the raw integer, not the fraction.
            colorMatchingViewGroup.setCurrentNumber(progress);
        }
    }
}
