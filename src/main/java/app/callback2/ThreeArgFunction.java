/*
 * Kotlin Function3 over Object types, redeclaring invoke with three untyped arguments.
 */
package app.callback2;

public interface ThreeArgFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object invoke(Object p1, Object p2, Object p3);
}
