/*
 * Handles touches in one of two modes chosen by the constructor. Mode 0 starts a job on press,
 * stops it on release or cancel, then runs a tap action and a release action. Mode 1 reports
 * press, release-inside and drag-out to a callback that takes three flags and the event. Both
 * modes share a boolean flag and an object holder supplied by the caller.
 */
package app.view.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.callback2.NoArgFunction;

import app.connectivity.UiHelpersKt;

import app.transition.ResultCallback;
import app.transition.RoundedFrameLayout;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Job;

public final class SwipeTouchListener implements View.OnTouchListener {
    // 0: press-and-hold variant, 1: click/drag-out variant
    public final int classId;
    public final Object target;
    /**
     * Shared with the caller and reset to false on every press; mode 1 sets it once a drag-out is
     * reported, and mode 0 reads it on release.
     */
    public final Ref.BooleanRef gestureState;
    public final Object callback;
    // Holds the running hold job (variant 0) or the pressed view bounds (variant 1)
    public final Ref.ObjectRef touchInfo;

    /**
     * Mode 0: the first function goes to repeatWhileHeld and runs on a plain release; the second
     * runs on every release or cancel.
     */
    public SwipeTouchListener(Ref.ObjectRef playbackState, Ref.BooleanRef gestureState, NoArgFunction noArgFunction,
            NoArgFunction noArgFunction2) {
        this.classId = 0;
        this.touchInfo = playbackState;
        this.gestureState = gestureState;
        this.target = noArgFunction;
        this.callback = noArgFunction2;
    }

    /**
     * Mode 1: the holder starts empty and gets the view bounds on the first press.
     */
    public SwipeTouchListener(RoundedFrameLayout roundedFrameLayout, Ref.BooleanRef gestureState,
            ResultCallback resultCallback, Ref.ObjectRef playbackState) {
        this.classId = 1;
        this.target = roundedFrameLayout;
        this.gestureState = gestureState;
        this.callback = resultCallback;
        this.touchInfo = playbackState;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        Object callback = this.callback;
        Ref.ObjectRef touchInfo = this.touchInfo;
        Ref.BooleanRef gestureState = this.gestureState;
        // Both branches return true, so every event is consumed.
        switch (classId) {
            case 0:
                NoArgFunction noArgFunction = (NoArgFunction) target;
                NoArgFunction noArgFunction2 = (NoArgFunction) callback;
                int action = motionEvent.getAction();
                // MotionEvent action codes: 0 down, 1 up, 3 cancel; this mode ignores moves and
                // any other code.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        Job dragSession = (Job) touchInfo.element;
                        if (dragSession != null) {
                            // Stops the pending job so it cannot act after the finger lifts.
                            dragSession.cancel((CancellationException) null);
                        }
                        // The first function runs only if nothing set the shared flag during the
                        // hold.
                        if (!gestureState.element) {
                            noArgFunction.invoke();
                        }
                        noArgFunction2.invoke();
                    }
                } else {
                    // Any job left from an earlier press is cancelled before it is replaced, so
                    // only one runs at a time.
                    Job dragSession2 = (Job) touchInfo.element;
                    if (dragSession2 != null) {
                        dragSession2.cancel((CancellationException) null);
                    }
                    gestureState.element = false;
                    // The returned job is stored so the next up, cancel or press can cancel it.
                    touchInfo.element = UiHelpersKt.repeatWhileHeld(250L, gestureState, noArgFunction, 50L);
                }
                return true;
            default:
                RoundedFrameLayout roundedFrameLayout = (RoundedFrameLayout) target;
                ResultCallback resultCallback = (ResultCallback) callback;
                // Runs on every event, moves included, before the action code is checked.
                roundedFrameLayout.performClick();
                int left = view != null ? view.getLeft() : 0;
                int top = view != null ? view.getTop() : 0;
                int right = view != null ? view.getRight() : 0;
                int bottom = view != null ? view.getBottom() : 0;
                // Event coordinates are relative to the view, so adding left and top puts them in
                // the parent space of the stored bounds.
                int x = motionEvent != null ? (int) motionEvent.getX() : 0;
                int y = motionEvent != null ? (int) motionEvent.getY() : 0;
                Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
                // A null event leaves the action null, so no callback fires.
                if (valueOf == null || valueOf.intValue() != 0) {
                    if (valueOf == null || valueOf.intValue() != 1 || gestureState.element) {
                        if (valueOf == null || valueOf.intValue() != 2) {
                            if (valueOf != null && valueOf.intValue() == 3 && !gestureState.element) {
                                gestureState.element = true;
                                Boolean bool = Boolean.FALSE;
                                resultCallback.apply(bool, bool, Boolean.TRUE, motionEvent);
                            }
                        } else {
                            Rect rect = (Rect) touchInfo.element;
                            // Example: bounds (100,200,300,260) and touch x=250, y=10 give
                            // (350,210), which is outside because the right edge is exclusive, so
                            // drag-out is reported once.
                            if (rect != null && !rect.contains(left + x, top + y) && !gestureState.element) {
                                gestureState.element = true;
                                Boolean bool2 = Boolean.FALSE;
                                resultCallback.apply(bool2, bool2, Boolean.TRUE, motionEvent);
                            }
                        }
                    } else {
                        // On release with the flag false, bounds that are unset or contain the
                        // point report a click; otherwise drag-out. A release after drag-out
                        // reaches no branch.
                        Rect rect2 = (Rect) touchInfo.element;
                        if (rect2 == null || rect2.contains(left + x, top + y)) {
                            Boolean bool3 = Boolean.FALSE;
                            resultCallback.apply(bool3, Boolean.TRUE, bool3, motionEvent);
                        } else {
                            gestureState.element = true;
                            Boolean bool4 = Boolean.FALSE;
                            resultCallback.apply(bool4, bool4, Boolean.TRUE, motionEvent);
                        }
                    }
                } else {
                    // A press clears the flag, reports (true,false,false) and then saves the
                    // bounds for later hit tests.
                    gestureState.element = false;
                    Boolean bool5 = Boolean.TRUE;
                    Boolean bool6 = Boolean.FALSE;
                    resultCallback.apply(bool5, bool6, bool6, motionEvent);
                    touchInfo.element = new Rect(left, top, right, bottom);
                }
                return true;
        }
    }
}
