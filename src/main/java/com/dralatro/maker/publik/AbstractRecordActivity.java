package com.dralatro.maker.publik;

import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of a recording screen, with what the posted tasks (arch TaskRunnable 19 and 20) call on it:
 * the listener of the record animation, and the end of a recording, which closes the screen.
 */
public abstract class AbstractRecordActivity extends AppCompatActivity {

    /** The listener that hears the record animation; null until one is set. */
    public static Animation.AnimationListener animationListener;

    public static void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    /** Ends the screen's recording: the screen is closed. */
    public static void finishRecording(AbstractRecordActivity activity) {
        activity.finish();
    }
}
