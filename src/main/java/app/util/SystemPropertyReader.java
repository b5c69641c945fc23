package app.util;

/**
 * Reads settings given as system properties.
 */
public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    /**
     * The long value of the system property, or defaultValue when it is not set; a value that is no number or lies
     * outside minValue..maxValue throws IllegalStateException.
     */
    public static long readLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String text = System.getProperty(name);
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < minValue || value > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + "'");
        }
        return value;
    }
}
