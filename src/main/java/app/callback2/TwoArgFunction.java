package app.callback2;

/**
 * Untyped two-argument callback that returns a plain Object the caller casts.
 */
public interface TwoArgFunction extends app.common.AnimationController {
    Object invoke(Object p1, Object p2);
}
