/*
 * Sets a view group's visibility from shared editor state when an animation ends; start and repeat
 * events do nothing.
 */
package app.spans;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {

	public final ViewGroup target;
	public final EditorState state;

	public VisibilityAnimationListener(EditorState state, ViewGroup target) {
		this.state = state;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation a) {
		synchronized(target) {
			// Reads the flag at end time, so a change made mid-animation decides the outcome.
			target.setVisibility( state.visible ? View.VISIBLE : View.GONE );
		}
	}

	@Override
	public final void onAnimationRepeat(Animation a) { }

	@Override
	public final void onAnimationStart(Animation a) { }
}
