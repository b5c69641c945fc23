package fastscroll;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the handle view of a fast scroller and the indicators that react to scrolling. The
 * indicators are created on first use and kept in primaryIndicator and secondaryIndicator.
 */
public abstract class ViewProvider {
    public Indicator primaryIndicator;
    public Indicator secondaryIndicator;

    /** Creates the draggable handle; container is the scroller it goes into. */
    public abstract View provideHandleView(ViewGroup container);

    /** Indicator of the handle, or null for none. */
    public abstract Indicator createPrimaryIndicator();

    /** Indicator of the bubble, or null for none. */
    public abstract Indicator createSecondaryIndicator();
}
