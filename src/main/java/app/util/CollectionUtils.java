package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * List and map steps the app's code calls by these names; each is the Kotlin standard library's
 * own step.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> ArrayList<T> listOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> ArrayList<T> toList(T[] elements) {
        return new ArrayList<>(ArraysKt.toList(elements));
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static final class HttpRequestUtil {
        private HttpRequestUtil() {
        }

        public static <T> T lastElement(List<? extends T> list) {
            return CollectionsKt.last(list);
        }

        /** The elements as a new read-only list (what reversing gives for zero or one element). */
        public static <T> List<T> wrapList(Iterable<? extends T> elements) {
            return CollectionsKt.toList(elements);
        }

        /** The elements as a new mutable list, to be reversed in place by the caller. */
        public static <T> List<T> copyList(Iterable<? extends T> elements) {
            return CollectionsKt.toMutableList(elements);
        }

        public static <T> T findItemAt(int index, List<? extends T> list) {
            return CollectionsKt.getOrNull(list, index);
        }

        /** The items, in their order, for the caller to file under their keys (see Grouping). */
        public static <T> Grouping<T> groupBy(List<? extends T> items) {
            return new Grouping<>(items);
        }

        /** The elements as a new read-only list. */
        public static <T> List<T> asList(Iterable<? extends T> elements) {
            return CollectionsKt.toList(elements);
        }

        /**
         * joinToString with Kotlin's default-argument mask: bit 1 the separator, 2 the prefix, 4
         * the postfix, 8 the limit, 16 the truncation text, 32 the transform.
         */
        public static String joinToString$default(Iterable<?> elements, CharSequence separator, CharSequence prefix,
                CharSequence postfix, Function1 transform, int mask) {
            return CollectionsKt.joinToString(elements,
                    (mask & 1) != 0 ? ", " : separator,
                    (mask & 2) != 0 || prefix == null ? "" : prefix,
                    (mask & 4) != 0 || postfix == null ? "" : postfix,
                    -1, "...", (mask & 32) != 0 ? null : transform);
        }
    }

    /** Items about to be grouped: the caller walks items and files each under its key. */
    public static final class Grouping<T> {
        public final List<? extends T> items;

        public Grouping(List<? extends T> items) {
            this.items = items;
        }
    }

    /** The shared empty read-only list (Kotlin's emptyList()). */
    public static final class PresenterFactory {
        public static final List EMPTY = CollectionsKt.emptyList();

        private PresenterFactory() {
        }
    }

    public static final class MapUtil {
        private MapUtil() {
        }

        public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
            return MapsKt.toMap(map);
        }
    }
}
