/*
 * Adapts a HorizontalScrollView to ScrollEdgeHolder, answering edge queries from the view's
 * current ability to scroll left or right.
 */
package app.editor.ui;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollHolder implements ScrollEdgeHolder {

    public final HorizontalScrollView scrollView;

    @Override
    public final View getView() {
        return this.scrollView;
    }
    @Override
    public final boolean isAtStart() {
        // Direction -1 checks leftward scrolling; when none remains, the view is at its start.
        return !scrollView.canScrollHorizontally(-1);
    }
    @Override
    public final boolean isAtEnd() {
        return !scrollView.canScrollHorizontally(1);
    }

    public HorizontalScrollHolder(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
