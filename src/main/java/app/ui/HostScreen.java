package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Frame around a floating action button that the scroll behaviour hides while content scrolls
 * down and shows again when it scrolls up; hiding plays a fade-out first.
 */
public class HostScreen extends FrameLayout {
    /** State shared with the FAB listeners. */
    public static int hostState;

    /** Settings of the frame's coordinator. */
    public static final class CoordinatorSettings {
        public boolean fabHideEnabled = true;
    }

    /** The animations played on the frame. */
    public static final class FabAnimations {
        public Animation hideAnimation;
    }

    /** Shows and hides the FAB. */
    public final class FabController {
        public void hideFab(FloatingActionButton.OnVisibilityChangedListener listener, boolean animate) {
            fab.hide(listener);
        }

        public void animateFabHide(FloatingActionButton.OnVisibilityChangedListener listener, boolean animate) {
            hideFab(listener, animate);
        }

        public void showFab(FloatingActionButton.OnVisibilityChangedListener listener, boolean animate) {
            fab.show(listener);
        }
    }

    public final FloatingActionButton fab;
    public final FabController fabController = new FabController();
    public final FabAnimations fabAnimations = new FabAnimations();
    public final CoordinatorSettings coordinator = new CoordinatorSettings();

    public HostScreen(Context context) {
        this(context, null);
    }

    public HostScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        fab = new FloatingActionButton(context);
        addView(fab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fab.setOnClickListener(new FabClickListener(this, 0));
    }

    /** Whether the fade-out started by hideFab is still running. */
    public boolean isAnimatingHide() {
        Animation animation = fabAnimations.hideAnimation;
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    /** Fades the frame out, then hides the FAB. */
    public void hideFab() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200L);
        animation.setAnimationListener(new HideFabAnimationListener(this));
        fabAnimations.hideAnimation = animation;
        startAnimation(animation);
    }
}
