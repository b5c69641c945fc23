/*
 * Moves a view inside an absolute-positioned parent as an animator runs: each frame's float value
 * goes to the owner, which turns it into a left or top coordinate that is written into the view's
 * layout params and applied.
 */
package animation.transform;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

public final class AbsoluteOffsetListener implements
        ValueAnimator.AnimatorUpdateListener {
    // 0 moves the view along x, any other value along y
    public final int mode;
    public final View view;
    public final TransformView owner;

    public AbsoluteOffsetListener(final View v, final TransformView tv, final int flag) {
        super();
        mode = flag;
        view = v;
        owner = tv;
    }

    /**
     * The view's parent must use AbsoluteLayout params, and the animator must produce float
     * values; otherwise a cast fails.
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator a) {
        assert null != a;
        final View v;
        v = view;
        final ViewGroup.LayoutParams lp0;
        lp0 = v.getLayoutParams();
        assert null != lp0;
        final AbsoluteLayout.LayoutParams lp;
        lp = (AbsoluteLayout.LayoutParams) lp0;
        final Object obj;
        obj = a.getAnimatedValue();
        assert null != obj;
        final float fx;
        fx = (float) obj;
        final StickerItem br;
        br = owner;
        switch (mode) {
            case 0:
                // The cast truncates toward zero, so 12.7 becomes 12 and -3.5 becomes -3.
                lp.x = (int) br.computeLeft(v, fx);
                break;
            default:
                lp.y = (int) br.computeTop(v, fx);
        }
        // Reapplying the changed params makes the parent lay the view out again at the new
        // position.
        v.setLayoutParams(lp);
    }
}
