/*
 * Holds a single integer constant equal to zero in a non-instantiable class.
 */
package time;

public final class Constants2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Constants2();
    }

    private Constants2() {
    }
}
