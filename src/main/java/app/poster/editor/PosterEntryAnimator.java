/*
 * Runnable that animates the activity's editor frame with one AnimatorSet that lasts 500 ms and
 * uses an ease-out cubic interpolator. When vertical is true, it slides the frame up by a quarter
 * of the target's height and also shrinks the frame if the frame is taller than it is wide. When
 * vertical is false, it animates the scale and translationY back to the values stored on the
 * activity. Every animator runs in parallel.
 */
package app.poster.editor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;

import animation.transform.TransformView;
import app.ui.binding.PosterEditBinding;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.ArrayList;

public final class PosterEntryAnimator implements Runnable {

    public final PosterEditorActivity activity;
    public final boolean vertical;
    public final FrameLayout target;
    /**
     * Acts as the reference length in the shrink ratio. A value of 0 makes that division give an
     * infinite or NaN scale.
     */
    public final float scaleFactor;

    public PosterEntryAnimator(
            PosterEditorActivity activity,
            boolean vertical,
            FrameLayout target,
            float scaleFactor
    ) {
        this.activity = activity;
        this.vertical = vertical;
        this.target = target;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public final void run() {
        // Collects the animators so they can all be started together in a single set.
        ArrayList<Animator> animations = new ArrayList<>();
        ((PosterEditBinding) activity.getBinding()).flEditor.getLayoutParams();
        if (vertical) {
            // A frame whose height equals its width also takes this branch, so a square frame only
            // slides.
            if (((PosterEditBinding) activity.getBinding()).flEditor.getHeight() <= ((PosterEditBinding) activity.getBinding()).flEditor.getWidth()) {
                // Wide editor: only slide it up by a quarter of the target's height
                ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "translationY", new float[]{activity.translationY, -(target.getHeight() / 4.0F)});
                animations.add(translationYAnim);
            } else {
                // Tall editor: shrink it so that half of the target's height becomes free, then slide it up
                float scale = scaleFactor - (float) target.getHeight() / 2.0F;
                // Example: scaleFactor 1000 and a target height of 400 give scale 800 and a ratio
                // of 0.8, so the frame shrinks to 80% on both axes.
                float ratio = scale / scaleFactor;
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "scaleX", new float[]{((PosterEditBinding) activity.getBinding()).flEditor.getScaleX(), ratio});
                animations.add(scaleXAnim);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "scaleY", new float[]{((PosterEditBinding) activity.getBinding()).flEditor.getScaleY(), ratio});
                animations.add(scaleYAnim);
                // The slide starts from activity.translationY, not from the frame's current
                // offset. A target 402 px high moves the frame to -100.5, because the division is
                // done in float.
                ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "translationY", new float[]{activity.translationY, -(target.getHeight() / 4.0F)});
                animations.add(translationYAnim);
            }
        } else {
            // Restore the editor's stored scale and translation
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "scaleX", new float[]{((PosterEditBinding) activity.getBinding()).flEditor.getScaleX(), activity.scaleX});
            animations.add(scaleXAnim);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "scaleY", new float[]{((PosterEditBinding) activity.getBinding()).flEditor.getScaleY(), activity.scaleY});
            animations.add(scaleYAnim);
            // Here the start is the frame's current translationY, so the animation continues from
            // wherever an earlier slide left the frame.
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(((PosterEditBinding) activity.getBinding()).flEditor, "translationY", new float[]{((PosterEditBinding) activity.getBinding()).flEditor.getTranslationY(), activity.translationY});
            animations.add(translationYAnim);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animations);
        // Duration and interpolator are set on the set before start, so they apply to every child
        // animator.
        set.setDuration(500L);
        set.setInterpolator(new TransformView.EaseOutCubicInterpolator());
        set.start();
    }
}
