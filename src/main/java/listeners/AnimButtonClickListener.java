/*
 * One listener class serves both tabs of the caption animation panel: which sends the click to the
 * handler's in or out dispatch, passing on the marker and the clicked view.
 */
package listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;

/** The in (0) and out (1) tabs of the caption animation panel; marker is the selected tab's mark. */
public final class AnimButtonClickListener implements View.OnClickListener {
    public final CaptionAnimHandler handler;
    public final Drawable marker;
    public final int which;

    public AnimButtonClickListener(CaptionAnimHandler handler, Drawable marker, int which) {
        this.handler = handler;
        this.marker = marker;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 is treated as the out tab.
        if (which == 0) {
            CaptionAnimHandler.dispatchAnimInClick(handler, marker, view);
        } else {
            CaptionAnimHandler.dispatchAnimOutClick(handler, marker, view);
        }
    }
}
