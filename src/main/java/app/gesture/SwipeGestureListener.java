/*
 * Turns horizontal flings into story navigation: a rightward swipe steps the player's position
 * back and a leftward swipe shows the next item. It reaches the player by casting its callback to
 * TouchHandler, so the callback passed in must be one.
 */
package app.gesture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.GestureDetector;
import android.view.MotionEvent;


public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureCallback listener;

    static {
        new ConstructorAccess(null);
    }

    public static final class ConstructorAccess {
        public ConstructorAccess(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private ConstructorAccess() {
        }
    }

    public SwipeGestureListener(GestureCallback callback) {
        super();
        this.listener = callback;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX,
                                 float velocityY) {
        // A null start event counts as coordinate 0, so the distance is measured from the view's
        // origin.
        float currentFrameY = motionEvent1.getY() - (motionEvent == null ? 0.0f : motionEvent.getY());
        float currentFrameX = motionEvent1.getX() - (motionEvent == null ? 0.0f : motionEvent.getX());

        // For example, start x 300, end x 450, y change 40 and speed 900 give dx 150, which beats
        // dy and both 100 thresholds, so the swipe goes back.
        if (Math.abs(currentFrameX) > Math.abs(currentFrameY) && Math.abs(currentFrameX) > 100.0f && Math.abs(velocityX) > 100.0f) {
            TouchHandler playerTouchHandler = (TouchHandler)this.listener;
            if (currentFrameX > 0.0f) {
                playerTouchHandler.player.previousPosition = playerTouchHandler.player.currentPosition;

                // Stepping back from position 0 clamps to 0 and resumes the current item instead
                // of navigating.
                if (--playerTouchHandler.player.currentPosition < 0) {
                    playerTouchHandler.player.currentPosition = 0;
                    playerTouchHandler.player.previousPosition = 0;
                    playerTouchHandler.player.resumeCurrent();
                } else {
                    playerTouchHandler.player.navigate(NavDirection.PREVIOUS);
                }
            } else {
                playerTouchHandler.player.showNext();
            }
        }
        return super.onFling(motionEvent, motionEvent1, velocityX, velocityY);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Claiming single taps makes the detector report taps as handled, which TouchHandler
        // relies on for its tap zones.
        return true;
    }
}
