package app.common;

/**
 * The common type of the project's untyped callbacks (the function interfaces of app.callback2); it
 * stands for any Kotlin function value.
 */
public interface AnimationController extends kotlin.Function<Object> {
}
