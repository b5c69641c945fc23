/*
 * Routes touches on the story layout. Every event goes to the gesture detector first, and taps it
 * reports as handled are sorted into the left, middle and right thirds of the player's width.
 * Events it does not report as handled fall through to press handling that pauses on finger down
 * and resumes on finger up. The handler also serves as the callback through which the swipe
 * listener moves the player.
 */
package app.gesture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.story.popup.StoryLayout;


public final class TouchHandler implements View.OnTouchListener, GestureCallback{

    public final GestureDetector gestureDetector;
    public final StoryLayout player;

    static {
        new ConstructorAccess(null);
    }

    public static final class ConstructorAccess {
        private ConstructorAccess() {
        }

        public ConstructorAccess(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public TouchHandler(StoryLayout storyPlayer) {
        this.player = storyPlayer;
        // The swipe listener gets this handler, so its flings move the same player.
        this.gestureDetector = new GestureDetector(storyPlayer.getContext(), new SwipeGestureListener(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent != null) {
            if (this.gestureDetector.onTouchEvent(motionEvent)) {
                float x = motionEvent.getX();
                // With width 1080 the thirds split at 360 and 720: x 800 shows the next item, x
                // 500 resumes, and x 100 goes back.
                final double screenThird =  this.player.getWidth() / 3.0;
                final double screenTwoThird = this.player.getWidth() * 2.0 / 3.0;

                if (x > screenTwoThird) {
                    this.player.showNext();
                }

                // A tap in the middle third only lifts the press, so playback resumes.
                if (x >= screenThird && x <= screenTwoThird) {
                    this.player.resumeCurrent();
                }

                if (x < screenThird) {
                    this.player.previousPosition = this.player.currentPosition;

                    // Going back from position 0 clamps it to 0 and resumes the current item
                    // instead of navigating.
                    if (--this.player.currentPosition < 0) {
                        this.player.currentPosition = 0;
                        this.player.previousPosition = 0;
                        this.player.resumeCurrent();
                        return true;
                    }
                    this.player.navigate(NavDirection.PREVIOUS);
                }
                return true;
            }
            else {
                int action = motionEvent.getAction();

                // Playback logic
                if (action == 0) {
                    // Pause Playback.
                    this.player.pauseCurrent();
                    return true;
                } else if (action == 1) {
                    // Continue Playback.
                    this.player.resumeCurrent();
                    return true;
                }
            }
        }
        return false;
    }
}
