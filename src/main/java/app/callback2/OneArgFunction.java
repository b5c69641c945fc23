package app.callback2;

/**
 * Untyped one-argument callback; the caller casts the returned Object itself.
 */
public interface OneArgFunction extends app.common.AnimationController {
    Object invoke(Object p1);
}
