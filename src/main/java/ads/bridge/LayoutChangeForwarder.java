/*
 * Listens for layout changes on a view and passes the changed view to a Flushable owner. Any
 * Throwable from the owner is caught and logged, so a failure in flush never reaches the layout
 * pass that fired the callback.
 */
package ads.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * OnLayoutChangeListener that passes each layout change of a view on to its owner.
 */
public final class LayoutChangeForwarder implements View.OnLayoutChangeListener {

    public final Flushable owner;

    public LayoutChangeForwarder(Flushable owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // The layout bounds are ignored, so the owner gets no information about how the view
            // changed.
            owner.flush(v);
        } catch (Throwable t) {
            ErrorLogger.logError(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    t,
                    false);
        }
    }
}
