package app.editor.scroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.ScrollEdgeHolder;

/**
 * Bounces a scroll container at its ends: a drag past the start or the end moves the view a third
 * of the way with the finger, and it springs back on release.
 */
public final class ScrollTracker implements View.OnTouchListener {

    private static final float RESISTANCE = 3f;
    private static final long BOUNCE_BACK_MS = 200L;

    public final ScrollEdgeHolder holder;
    private float lastX = Float.NaN;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    public ScrollTracker(ScrollEdgeHolder holder) {
        this.holder = holder;
        View view = holder.getView();
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = holder.getView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                // a drag begun on a button reaches this listener only once the scroll view takes it over, with no down
                float dx = Float.isNaN(lastX) ? 0f : event.getX() - lastX;
                lastX = event.getX();
                float offset = view.getTranslationX();
                boolean pastStart = holder.isAtStart() && (dx > 0 || offset > 0);
                boolean pastEnd = holder.isAtEnd() && (dx < 0 || offset < 0);
                if (pastStart || pastEnd) {
                    dragging = true;
                    view.setTranslationX(offset + dx / RESISTANCE);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastX = Float.NaN;
                if (dragging || view.getTranslationX() != 0f) {
                    dragging = false;
                    view.animate().translationX(0f).setDuration(BOUNCE_BACK_MS).start();
                }
                return false;
            default:
                return false;
        }
    }
}
