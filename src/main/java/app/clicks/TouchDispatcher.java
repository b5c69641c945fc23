package app.clicks;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.search.SearchView;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.dralatro.maker.publik.utils.IMediaFilter;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.lang.ref.Reference;

import app.subtitle.edit.FilterConfigFragment;

/*
 * Shared OnTouchListener whose behaviour depends on the kind it was created with;
 * the target object is cast to the type that kind expects.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch; target must match the type that branch casts to, or the first
     * touch throws ClassCastException.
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

            case 0: {

                ClickAction action = (ClickAction) target;

                // Only releases are timed; the event is never consumed, so the view's own click
                // handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    long now = SystemClock.uptimeMillis();

                    long delta = now - action.lastClickTime;

                    // A release more than 300 ms after the previous one does not count as a double click
                    if (delta < 0 || delta > 300) {

                        action.isDoubleClick = false;

                    }

                    action.handleClick();

                    // The flag stays true after every click and is cleared only by a later release
                    // outside the window; releases at 1000 and 1250 ms give delta 250, still a
                    // double click.
                    action.isDoubleClick = true;

                    // Read after handleClick so that time spent in the handler is not counted in
                    // the next delta.
                    action.lastClickTime = SystemClock.uptimeMillis();

                }

                return false;

            }

            case 1: {

                ViewTouchBinder.ViewHolder holder = (ViewTouchBinder.ViewHolder) target;

                Reference viewRef = holder.viewRef;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {

                    ObjectAnimator animator = null;

                    // Press shrinks the view to 93% over 100 ms; release reverses it from 0.93.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.93f);

                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.93f);

                    View animationView = (View) viewRef.get();

                    // The referenced view may already be cleared, in which case nothing animates.
                    if (animationView != null) {

                        animator = ObjectAnimator.ofPropertyValuesHolder(animationView, scaleX, scaleY);

                        animator.setDuration(100);

                    }

                    if (animator != null) animator.start();

                } else if (action == MotionEvent.ACTION_UP) {
                    ObjectAnimator animator = null;

                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.93f, 1.0f);

                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.93f, 1.0f);

                    View animationView = (View) viewRef.get();

                    if (animationView != null) {

                        animator = ObjectAnimator.ofPropertyValuesHolder(animationView, scaleX, scaleY);

                        animator.setDuration(100);

                    }

                    if (animator != null) animator.start();

                }

                return false;

            }

            case 2: {

                FilterConfigFragment f = (FilterConfigFragment)target;

                if (!f.hasAdjustments) {

                    // Consumes every touch while there is nothing to compare against.
                    return true;

                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // getClass() here throws NullPointerException if the filter is missing.
                    f.androidMediaFilter.getClass();

                    // Snapshot the current settings, then reset so the unadjusted image shows
                    // while pressed.
                    f.originalParams = f.androidMediaFilter.getFilterConfig().copy();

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

                    // Release or cancel restores the snapshot and pushes it back to the filter.
                    if (f.originalParams != null) {

                        f.brightness = f.originalParams.getBrightness();

                        f.originalParams.getClass();

                        f.contrast = f.originalParams.getContrast();

                        f.originalParams.getClass();

                        f.saturation = f.originalParams.getSaturation();

                        f.originalParams.getClass();

                        f.sharpen = f.originalParams.getSharpen();

                        f.originalParams.getClass();

                        f.vignette = f.originalParams.getVignette();

                        f.originalParams.getClass();

                        f.whiteBalance = f.originalParams.getWhite();

                        f.originalParams.getClass();

                        f.vignetteId = f.originalParams.getVignetteId();

                    }

                    f.checkModeButton();

                    f.updateIconVisibility();

                    f.pushParamsToFilter();

                    IMediaFilter mediaFilter = f.androidMediaFilter;

                    mediaFilter.getClass();

                    mediaFilter.onStopTrackingTouch();

                    View view10 = f.progressText;

                    if (view10 != null) {

                        view10.setVisibility(View.INVISIBLE);

                    }

                }

                // Consuming the touch keeps the following UP or CANCEL coming to this listener.
                return true;

            }

            case 3: {

                AndroidWebViewContainer instance = (AndroidWebViewContainer) this.target;

                return AndroidWebViewContainer.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(instance, view, event);

            }

            // Any unlisted kind is treated as a SearchView target.
            default: {

                SearchView instance = (SearchView) this.target;

                if (!instance.emgkhbshigxhpbslivlfkznurdhiqcow()) {

                    return false;

                }

                instance.xbdtipjbafbgshsxnedflqinjzqimebm.clearFocus();

                return false;

            }
        }

    }

}
