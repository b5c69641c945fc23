/*
 * Holds three immutable ints, with three key constants built by converting 0 to 2 into base 36.
 */
package text.spans;

public final class IndexTriple {

    public static final String KEY_0;
    public static final String KEY_1;
    public static final String KEY_2;

    static {
        // Base 36 turns 0, 1 and 2 into the strings "0", "1" and "2".
        KEY_0 = Integer.toString(0, 36);
        KEY_1 = Integer.toString(1, 36);
        KEY_2 = Integer.toString(2, 36);
    }

    public final int first;

    public final int second;

    public final int third;

    public IndexTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
