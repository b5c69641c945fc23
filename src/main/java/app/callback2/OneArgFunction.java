/*
 * Kotlin Function1 from Object to Object, redeclaring its single-argument invoke.
 */
package app.callback2;

public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    Object invoke(Object p1);
}
