package app.ads.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdTouchListener implements View.OnTouchListener {

    /** Selects which of the activity's touch handlers {@link #onTouch} calls. */
    public final int mode;

    /** The activity whose touch handler is called. */
    public final InMobiAdActivity activity;

    /**
     * @param activity the activity whose touch handler is called
     * @param mode     which touch handler to call
     */
    public AdTouchListener(InMobiAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any mode other than 0, 1 or 2 falls through to d. The returned flag tells the view
        // whether the touch was consumed.
        switch (mode) {
            case 0: return InMobiAdActivity.a(activity, view, motionEvent);
            case 1: return InMobiAdActivity.b(activity, view, motionEvent);
            case 2: return InMobiAdActivity.c(activity, view, motionEvent);
            default: return InMobiAdActivity.d(activity, view, motionEvent);
        }
    }
}
