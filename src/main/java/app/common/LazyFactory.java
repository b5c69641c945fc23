package app.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Values computed on their first use (Kotlin's lazy): the initializer runs once.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazy2(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
