/*
 * Scales the owner's content view on each animation frame by multiplying its base width and height
 * by the animator's current float value.
 */
package animation.transform;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import app.sticker.ActionConsumer;

public final class ViewScaleConsumer implements ActionConsumer {
    public final TransformView owner;

    public ViewScaleConsumer(final TransformView v) {
        super();
        owner = v;
    }

    /**
     * The argument must be a ValueAnimator that produces floats, or a cast fails.
     */
    @Override
    public final void accept(final Object obj) {
        final ValueAnimator a;
        a = (ValueAnimator) obj;
        assert null != a;
        final StickerItem br;
        br = owner;
        View v;
        v = br.contentView;
        assert null != v;
        ViewGroup.LayoutParams lp;
        lp = v.getLayoutParams();
        float fx;
        fx = br.baseWidth;
        Object obj0;
        obj0 = a.getAnimatedValue();
        assert null != obj0;
        // For example, baseWidth 200 and value 0.75 give 150. The fraction is truncated, so 0.333
        // on 100 gives 33.
        lp.width = (int) (fx * ((float) obj0));
        fx = br.baseHeight;
        obj0 = a.getAnimatedValue();
        assert null != obj0;
        lp.height = (int) (fx * ((float) obj0));
        v = br.contentView;
        assert null != v;
        // Setting the params object again after changing it in place makes the parent relayout the
        // view.
        v.setLayoutParams(lp);
    }
}
