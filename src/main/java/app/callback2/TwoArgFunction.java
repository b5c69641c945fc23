/*
 * Kotlin Function2 over Object types, redeclaring invoke with two untyped arguments.
 */
package app.callback2;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object invoke(Object p1, Object p2);
}
