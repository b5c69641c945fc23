/*
 * Formats a long count as a short string with a metric-style suffix, keeping one decimal digit
 * only when the scaled value is below ten.
 */
package app.ads4;

import java.util.Map;
import java.util.TreeMap;

public class CountFormatter {
    public static final TreeMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(1_000L, "k");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "G");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    public static String format(long value) {
        // Negating MIN_VALUE would overflow, so it is nudged up by one first.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value);

        Map.Entry<Long, String> mapEntry = SUFFIXES.floorEntry(value);
        Long divideBy = mapEntry.getKey();
        String suffix = mapEntry.getValue();
        // Keeps tenths of the unit: 1500 gives 15 and then "1.5k", 12345 gives 123 and then "12k",
        // 2000 gives 20 and then "2k".
        long truncated = value / (divideBy / 10);
        boolean hasDecimal = truncated < 100 && ((double) truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
