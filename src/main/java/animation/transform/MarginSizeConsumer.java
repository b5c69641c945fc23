/*
 * Resizes the owner's fromPicKey view on each animation frame. The animated float scales the
 * stored width and height, and the stored margins are then added without scaling.
 */
package animation.transform;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import app.sticker.ActionConsumer;

public final class MarginSizeConsumer implements ActionConsumer {
    public final BaseLayer owner;

    public MarginSizeConsumer(final BaseLayer choice) {
        super();
        owner = choice;
    }

    /**
     * The argument must be a ValueAnimator that produces floats. Both reads of the animated value
     * return the same number within one frame.
     */
    @Override
    public final void accept(final Object obj) {
        final ValueAnimator a;
        a = (ValueAnimator) obj;
        assert null != a;
        final BaseLayer base;
        base = owner;
        View v;
        v = base.fromPicKey;
        assert null != v;
        final ViewGroup.LayoutParams lp;
        lp = v.getLayoutParams();
        float fx;
        fx = base.captionTouchHelper.width;
        Object obj0;
        obj0 = a.getAnimatedValue();
        assert null != obj0;
        // For example, width 100, value 1.5 and margins 8 and 8 give 100*1.5+16 = 166.
        lp.width = (int) (fx * ((float) obj0) +
                base.captionTouchHelper.leftMargin +
                base.captionTouchHelper.rightMargin);
        fx = base.captionTouchHelper.height;
        obj0 = a.getAnimatedValue();
        assert null != obj0;
        lp.height = (int) (fx * ((float) obj0) +
                base.captionTouchHelper.topMargin +
                base.captionTouchHelper.bottomMargin);
        v = base.fromPicKey;
        assert null != v;
        // The params object was changed in place, and setting it again makes the parent lay the
        // view out.
        v.setLayoutParams(lp);
    }
}
