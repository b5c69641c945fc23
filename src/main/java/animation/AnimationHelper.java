package animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Short view animations of the screens: a fade in or out of a view that comes and goes (the home
 * screen's ad strip and its divider), and clearing the animations of a container before its views
 * are removed.
 */
public final class AnimationHelper {
    private static final long DURATION = 250L;

    private AnimationHelper() {
    }

    /** Fades the view in from transparent and makes it visible. */
    public static void show(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /** Fades the view out and then removes it from the layout (GONE). */
    public static void hide(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    /** Stops the running animations of the view and of its children. */
    public static void clearAnimations(View view) {
        view.animate().cancel();
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearAnimations(group.getChildAt(i));
            }
        }
    }
}
