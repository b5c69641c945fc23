package app.callback2;

/**
 * Untyped three-argument callback; callers cast the Object result themselves.
 */
public interface ThreeArgFunction extends app.common.AnimationController {
    Object invoke(Object p1, Object p2, Object p3);
}
