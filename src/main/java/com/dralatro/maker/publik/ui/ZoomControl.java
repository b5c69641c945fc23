/*
 * Abstract zoom bar that turns presses and drags into zoom changes reported to an
 * OnZoomChangeListener. In stepped mode (continuous false), each applyState call moves
 * currentLevel by step and reposts repeatTask, so a held press keeps stepping until stopRepeat
 * removes the task. In that mode levels are clamped to 0..maxLevel and sent through
 * onZoomLevelChanged. In continuous mode no level is stored: setLevel and notifyStopped only
 * report a direction (MODE_IN, MODE_OUT or NEUTRAL) through onZoomModeChanged. Subclasses supply
 * the icon, thumb and track views and their layout.
 */
package com.dralatro.maker.publik.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralatro.core.lib.ui.Orientable;
import com.dralatro.core.lib.ui.RotateImageView;

public abstract class ZoomControl extends RelativeLayout implements Orientable {

    protected static final int NEUTRAL = 2;
    protected static final int MODE_IN = 0;
    protected static final int MODE_OUT = 1;
    public int maxLevel;
    public int step;
    public int currentLevel;
    public Handler handler = new Handler();
    public int orientation;
    public OnZoomChangeListener zoomListener;
    public ImageView startIcon;
    public ImageView endIcon;
    public ImageView thumbView;
    public int state;
    public boolean continuous;
    /**
     * Repeat calls pass onDown false, so applyState runs the current state again even though it
     * has not changed.
     */
    public final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            applyState(state, false);
        }
    };

    public ZoomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRepeat() {
        thumbView.setPressed(false);
        notifyStopped();
        if (!continuous)
            handler.removeCallbacks(repeatTask);
    }

    /**
     * Maps a fraction of the track to a level by truncation, e.g. maxLevel 10 and dx 0.37 give
     * level 3; an unchanged level is not sent again.
     */
    public void setLevelFraction(double dx) {
        int level = (int) (maxLevel * dx);
        if (currentLevel != level)
            setLevel(level);
    }

    public final void applyState(int state, boolean onDown) {
        // A new press in the state already held is ignored, while repeats always proceed; a new
        // press first cancels the pending repeat so only one chain runs.
        if (this.state != state || !onDown) {
            if (onDown)
                handler.removeCallbacks(repeatTask);
            this.state = state;
            switch (state) {
                case MODE_IN:
                    stepForward();
                    break;
                case MODE_OUT:
                    stepBackward();
                    break;
                case NEUTRAL:
                    notifyStopped();
                    break;
            }
            // The repeat delay is 1000 / maxLevel ms, so with maxLevel 10 the bar steps every 100
            // ms and a full sweep takes about a second.
            if (!continuous)
                handler.postDelayed(repeatTask, 1000 / maxLevel);
        }
    }

    /**
     * Returns true whenever it is reached, and changes nothing when no listener is set.
     */
    public final boolean setLevel(int level) {
        if (zoomListener != null)
            if (continuous) {
                // An equal level counts as MODE_IN; a direction is reported only when the level is
                // not already at that end.
                int state = level < currentLevel ? MODE_OUT : MODE_IN;
                if (state == MODE_IN && currentLevel != maxLevel || state == MODE_OUT && currentLevel != 0)
                    zoomListener.onZoomModeChanged(state);
            } else {
                // Clamp example: currentLevel 9, step 3 and maxLevel 10 make stepForward ask for
                // 12, which is sent and stored as 10.
                level = level > maxLevel ? maxLevel : level;
                int newLevel = level >= 0 ? level : 0;
                zoomListener.onZoomLevelChanged(newLevel);
                currentLevel = newLevel;
            }
        return true;
    }

    public final void notifyStopped() {
        if (continuous && zoomListener != null)
            zoomListener.onZoomModeChanged(2);
    }

    /**
     * Both step methods return false without calling setLevel once the bound in their direction is
     * reached.
     */
    public final boolean stepBackward() {
        return currentLevel != 0 && setLevel(currentLevel - step);
    }

    public final boolean stepForward() {
        return currentLevel != maxLevel && setLevel(currentLevel + step);
    }

    @Override
    @SuppressLint("NewApi")
    public void setActivated(boolean activated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.setActivated(activated);
            startIcon.setActivated(activated);
            endIcon.setActivated(activated);
        }
    }
    @Override
    public void setOrientation(int orientation) {
        // Stores the angle, which subclasses read during layout, and passes it only to direct
        // children that are RotateImageView.
        this.orientation = orientation;
        int count = getChildCount();
        for(int i = 0; i < count; i++)  {
            View child = getChildAt(i);
            if(child instanceof RotateImageView)
                ((RotateImageView) child).setOrientation(orientation);
        }
    }
    public interface OnZoomChangeListener {
        void onZoomLevelChanged(int level);

        void onZoomModeChanged(int mode);
    }
}
