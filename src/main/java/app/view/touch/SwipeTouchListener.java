package app.view.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.callback.AnimationDefaults;
import app.callback.DragSession;
import app.callback.TaskEvent;

import app.callback2.NoArgFunction;

import lambdas.FunctionType;

import app.core2.CoroutineBuilders;

import app.connectivity.UiHelpersKt;

import app.transition.ResultCallback;
import app.transition.RoundedFrameLayout;

import animation.AnimationInterpolator;

import gestures.GestureState;
import gestures.PlaybackState;

import host.ActivityHost;

/**
 * One touch listener with two behaviours chosen by classId. target, callback and touchInfo hold
 * different types per variant and are cast in onTouch.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    // 0: press-and-hold variant, 1: click/drag-out variant
    public final int classId;
    public final Object target;
    public final GestureState gestureState;
    public final FunctionType callback;
    // Holds the running DragSession (variant 0) or the pressed view bounds (variant 1)
    public final PlaybackState touchInfo;

    public SwipeTouchListener(PlaybackState playbackState, GestureState gestureState, NoArgFunction noArgFunction,
            NoArgFunction noArgFunction2) {
        this.classId = 0;
        this.touchInfo = playbackState;
        this.gestureState = gestureState;
        this.target = noArgFunction;
        this.callback = noArgFunction2;
    }

    public SwipeTouchListener(RoundedFrameLayout roundedFrameLayout, GestureState gestureState,
            ResultCallback resultCallback, PlaybackState playbackState) {
        this.classId = 1;
        this.target = roundedFrameLayout;
        this.gestureState = gestureState;
        this.callback = resultCallback;
        this.touchInfo = playbackState;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        Object obj2 = this.callback;
        PlaybackState obj3 = this.touchInfo;
        GestureState gestureState = this.gestureState;
        switch (classId) {
            case 0:
                NoArgFunction noArgFunction = (NoArgFunction) obj;
                NoArgFunction noArgFunction2 = (NoArgFunction) obj2;
                int action = motionEvent.getAction();
                // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel. Other actions
                // do nothing but are still consumed.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        // Up and cancel both end the session. The first function runs only if the
                        // gesture is not marked active; the second always runs.
                        DragSession dragSession = (DragSession) obj3.value;
                        if (dragSession != null) {
                            TaskEvent taskEvent = DragSession.taskEvent;
                            dragSession.remove(null);
                        }
                        if (!gestureState.active) {
                            noArgFunction.invoke();
                        }
                        noArgFunction2.invoke();
                    }
                } else {
                    // Any earlier session is removed before a new one starts, so touchInfo holds
                    // at most one.
                    DragSession dragSession2 = (DragSession) obj3.value;
                    if (dragSession2 != null) {
                        TaskEvent taskEvent = DragSession.taskEvent;
                        dragSession2.remove(null);
                    }
                    gestureState.active = false;
                    AnimationInterpolator interpolator = AnimationDefaults.interpolator;
                    // The returned session is kept so the matching up or cancel can remove it.
                    obj3.value = CoroutineBuilders.runInCoroutine$default(UiHelpersKt.newCoroutineScope(ActivityHost.owner), null, null, new DeleteCallback(250L, gestureState,
                            noArgFunction, 50L, null), 3);
                }
                // Returning true for down keeps the rest of the gesture coming to this listener.
                return true;
            default:
                RoundedFrameLayout roundedFrameLayout = (RoundedFrameLayout) obj;
                ResultCallback resultCallback = (ResultCallback) obj2;
                roundedFrameLayout.performClick();
                // A null view gives zero bounds, so hit tests use the raw event position.
                int left = view != null ? view.getLeft() : 0;
                int top = view != null ? view.getTop() : 0;
                int right = view != null ? view.getRight() : 0;
                int bottom = view != null ? view.getBottom() : 0;
                int x = motionEvent != null ? (int) motionEvent.getX() : 0;
                int y = motionEvent != null ? (int) motionEvent.getY() : 0;
                Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
                if (valueOf == null || valueOf.intValue() != 0) {
                    // An up that arrives after active is set reports nothing.
                    if (valueOf == null || valueOf.intValue() != 1 || gestureState.active) {
                        if (valueOf == null || valueOf.intValue() != 2) {
                            // Move outside, cancel and up outside each report the third flag at
                            // most once per press, because active is checked and set first.
                            if (valueOf != null && valueOf.intValue() == 3 && !gestureState.active) {
                                gestureState.active = true;
                                Boolean bool = Boolean.FALSE;
                                resultCallback.apply(bool, bool, Boolean.TRUE, motionEvent);
                            }
                        } else {
                            Rect rect = (Rect) obj3.value;
                            // left + x turns the view-relative touch into parent coordinates, the
                            // space of the stored bounds. With left 100, top 40 and a touch at
                            // (30, 10), the point tested is (130, 50).
                            if (rect != null && !rect.contains(left + x, top + y) && !gestureState.active) {
                                gestureState.active = true;
                                Boolean bool2 = Boolean.FALSE;
                                resultCallback.apply(bool2, bool2, Boolean.TRUE, motionEvent);
                            }
                        }
                    } else {
                        Rect rect2 = (Rect) obj3.value;
                        // With no stored bounds, an up counts as inside.
                        if (rect2 == null || rect2.contains(left + x, top + y)) {
                            Boolean bool3 = Boolean.FALSE;
                            resultCallback.apply(bool3, Boolean.TRUE, bool3, motionEvent);
                        } else {
                            gestureState.active = true;
                            Boolean bool4 = Boolean.FALSE;
                            resultCallback.apply(bool4, bool4, Boolean.TRUE, motionEvent);
                        }
                    }
                } else {
                    gestureState.active = false;
                    Boolean bool5 = Boolean.TRUE;
                    Boolean bool6 = Boolean.FALSE;
                    resultCallback.apply(bool5, bool6, bool6, motionEvent);
                    // Bounds are captured at down and reused for the whole press.
                    obj3.value = new Rect(left, top, right, bottom);
                }
                return true;
        }
    }
}
