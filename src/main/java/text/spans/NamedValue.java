/*
 * Pairs an immutable name with an int value, and defines the key strings "0" and "1" through
 * base-36 conversion.
 */
package text.spans;

public final class NamedValue {

    public static final String KEY_NAME;
    public static final String KEY_VALUE;

    static {
        KEY_NAME = Integer.toString(0, 36);
        KEY_VALUE = Integer.toString(1, 36);
    }

    public final String name;

    public final int value;

    public NamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
