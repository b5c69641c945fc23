package app.common;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

/**
 * Small helpers of Kotlin-compiled code: lazy values, a list kept free of repeats, and the error of
 * a when that no branch matched.
 */
public final class CommonValues {
    private CommonValues() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Adds the value unless the list holds it already. */
    public static <T> void addIfAbsent(T value, List<T> list) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    /** Thrown where a when over a closed set of values meets none of them. */
    public static final class UnmatchedBranchException extends NoWhenBranchMatchedException {
    }
}
