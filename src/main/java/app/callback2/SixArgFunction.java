/*
 * Kotlin Function6 over Object types, redeclaring invoke with six untyped arguments.
 */
package app.callback2;

public interface SixArgFunction extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
