/*
 * Background job that applies one FrameAnimator window of keyframes, then clears the animator's
 * scheduled flag so advance can queue another.
 */
package app.animation;

import java.util.List;

import app.util.ListUtils;
import app.media4.LayerItem;

public class AnimatorRunnable implements Runnable {
    public final FrameAnimator animator;
    public final float delta;

    public AnimatorRunnable(FrameAnimator frameAnimator, float delta) {
        this.animator = frameAnimator;
        this.delta = delta;
    }

    @Override
    public final void run() {
        FrameAnimator frameAnimator = this.animator;
        float preloadWindow = frameAnimator.preloadWindow;
        // For delta 2000 and window 3000 this covers 2000 to 5000.
        float end = this.delta + preloadWindow;

        frameAnimator.applyKeyframes(this.delta, end);

        List keyframes = frameAnimator.keyframes;
        // True whenever the list holds at least one item.
        if ((keyframes.size() - 1) >= 0) {
            LayerItem layerItem = (LayerItem) ListUtils.getElementAt(1, keyframes);

            // Past the last item the range wraps around to the start
            if (end > layerItem.duration) {
                frameAnimator.applyKeyframes(0.0f, frameAnimator.preloadWindow);
            }
        }
        // Cleared only after both passes, so advance cannot queue a second run in the meantime.
        frameAnimator.scheduled = false;
    }
}
