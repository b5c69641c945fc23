/*
 * Routes touch events for two listener kinds: kind 1 briefly shrinks a view while it is pressed,
 * and kind 2 lets a filter configuration fragment show unadjusted values while held and restores
 * the adjustments on release. The constructor fixes the kind and target, and each onTouch call
 * casts the target to the type that kind needs, so a mismatched pair throws ClassCastException on
 * the first touch.
 */
package app.clicks;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dralatro.maker.publik.utils.IMediaFilter;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.lang.ref.Reference;

import app.subtitle.edit.FilterConfigFragment;
import ui.touch.ViewTouchBinder;

/*
 * Shared OnTouchListener whose behaviour depends on the kind it was created with;
 * the target object is cast to the type that kind expects.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch; only 1 and 2 have any effect.
     */
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        switch (kind) {

            case 1: {

                ViewTouchBinder holder = (ViewTouchBinder) target;

                // The view is reached through a Reference that may already be cleared, in which
                // case both branches skip the animation instead of failing.
                Reference viewRef = holder.viewRef;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {

                    ObjectAnimator animator = null;

                    // Shrinks from full size to 93% on press; for example, a 200 px wide button
                    // animates to 186 px over 100 ms.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.93f);

                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.93f);

                    View animationView = (View) viewRef.get();

                    if (animationView != null) {

                        animator = ObjectAnimator.ofPropertyValuesHolder(animationView, scaleX, scaleY);

                        animator.setDuration(100);

                    }

                    if (animator != null) animator.start();

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Up and cancel both restore the size, so a gesture that is cancelled does not
                    // leave the view shrunk.
                    ObjectAnimator animator = null;

                    // Starts from 0.93 rather than the current scale, so a release before the
                    // press animation finishes jumps to 0.93 and grows from there.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.93f, 1.0f);

                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.93f, 1.0f);

                    View animationView = (View) viewRef.get();

                    if (animationView != null) {

                        animator = ObjectAnimator.ofPropertyValuesHolder(animationView, scaleX, scaleY);

                        animator.setDuration(100);

                    }

                    if (animator != null) animator.start();

                }

                // Returning false lets the view's own click handling still receive the gesture.
                return false;

            }

            case 2: {

                FilterConfigFragment f = (FilterConfigFragment)target;

                // With no adjustments there is nothing to compare, but the event is still
                // consumed.
                if (!f.hasAdjustments) {

                    return true;

                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // getClass throws NullPointerException when no filter is set, before any state
                    // has changed.
                    f.mediaFilter.getClass();

                    // The current configuration is copied before resetAllValues runs, so the
                    // adjusted values survive to be restored on release.
                    f.setOriginalParams(f.mediaFilter.getFilterConfig().copy());

                    f.resetAllValues();

                    View view1 = f.progressText;

                    if (view1 != null) {

                        view1.setVisibility(View.VISIBLE);

                    }

                    TextView textView = f.progressText;

                    if (textView != null) {

                        textView.setText(f.getText(R.string.toning_diff_msg));

                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // Copies each adjustment back from the saved configuration; if none was saved,
                    // the fields keep the reset values.
                    IMediaParamImp original = f.getOriginalParams();
                    if (original != null) {

                        f.brightness = original.getBrightness();

                        f.contrast = original.getContrast();

                        f.saturation = original.getSaturation();

                        f.sharpen = original.getSharpen();

                        f.vignette = original.getVignette();

                        f.whiteBalance = original.getWhite();

                        f.vignetteId = original.getVignetteId();

                    }

                    // The UI is refreshed and the restored values pushed before the filter is told
                    // tracking has stopped.
                    f.checkModeButton();

                    f.updateIconVisibility();

                    f.pushParamsToFilter();

                    IMediaFilter mediaFilter = f.mediaFilter;

                    mediaFilter.getClass();

                    mediaFilter.onStopTrackingTouch();

                    View view10 = f.progressText;

                    if (view10 != null) {

                        view10.setVisibility(View.INVISIBLE);

                    }

                }

                // Returning true keeps the rest of the gesture coming to this listener, so the
                // release branch runs.
                return true;

            }

            // Any unlisted kind leaves the touch to the view.
            default: {

                return false;

            }
        }

    }

}
