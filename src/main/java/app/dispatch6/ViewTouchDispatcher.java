/*
 * Routes a view's touch events to one of four static handlers on a stored target, picked by a
 * selector fixed at construction. The handler's boolean becomes the listener's result, which tells
 * Android whether the event was consumed.
 */
package app.dispatch6;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.r6;

public final class ViewTouchDispatcher implements View.OnTouchListener {

    public final int selector;
    public final r6 target;

    public ViewTouchDispatcher(r6 invoker, int selector) {
        this.selector = selector;
        this.target = invoker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (selector) {
            case 0:
                return r6.c(this.target, v, event);
            case 1:
                return r6.d(this.target, v, event);
            case 2:
                return r6.b(this.target, v, event);
            // Selector 3 and every other unlisted value, negatives included, reach this handler.
            default:
                return r6.a(this.target, v, event);
        }
    }
}
