package app.scale;

import android.content.Context;
import android.view.ViewConfiguration;

public class ScaleDetector {

    public final ScaleListener mListener;
    public float mFocusX;
    public float mFocusY;
    public float mCurrSpanX;
    public float mCurrSpanY;
    public float mPrevSpanX;
    public float mPrevSpanY;
    public float mPrevFocusX;
    public float mPrevFocusY;
    public float mCurrSpan;
    public float mPrevSpan;

    public final int mTouchSlopSquare;
    public final int mDoubleTapSlop;

    /**
     * An empty implementation of {@link ScaleListener} as a convenience, so
     * extending classes only need override methods for the events they're
     * interested in.
     */
    public static class SimpleScaleListener implements ScaleListener {
        @Override
        public void onScale(ScaleDetector detector) {
        }

        @Override
        public void onScaleBegin(ScaleDetector detector) {
        }

        @Override
        public void onScaleEnd(ScaleDetector detector) {
        }

        @Override
        public void onScaleReset(ScaleDetector detector) {
        }
    }

    public ScaleDetector(Context context, ScaleListener listener) {
        mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        // Kept squared so distances can be compared as squared values without a square root.
        mTouchSlopSquare = touchSlop * touchSlop;
        // Twice the touch slop, e.g. a slop of 8 px gives 16 px.
        int doubleTapSlop = configuration.getScaledTouchSlop() * 2;
        mDoubleTapSlop = doubleTapSlop;
    }


    public float mTimeDelta;
    public boolean mInvalidGesture;

    /** Rotate/scale state of the sticker layout's two-finger gesture. */
    public boolean inProgress;
    public float initialFocusX;
    public float initialFocusY;
    public float initialSpan;
    public float angle;
    public float prevAngle;

    /**
     * Return the ratio of the current span to the previous span.
     * @return The pinch scale factor, or 1 if there is no previous span.
     */
    public final float getScaleFactor() {
        // For example, a current span of 300 over a previous span of 200 gives 1.5. A previous
        // span of zero or less returns 1, which avoids dividing by zero.
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1;
    }
}
