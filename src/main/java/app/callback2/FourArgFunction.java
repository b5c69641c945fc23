/*
 * Single-method callback taking four untyped arguments, also an AnimationController subtype.
 */
package app.callback2;

public interface FourArgFunction extends app.common.AnimationController {
    Object apply(Object p1, Object p2, Object p3, Object p4);
}
