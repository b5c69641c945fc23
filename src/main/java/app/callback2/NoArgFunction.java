/*
 * Kotlin Function0 with an Object result, redeclaring invoke with no arguments.
 */
package app.callback2;

public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
