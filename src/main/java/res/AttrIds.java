/*
 * Exposes a two-element int array, filled once in a static initializer; the class cannot be
 * instantiated.
 */
package res;

public final class AttrIds {
    public static final int[] attributes;

    static {
        int[] ids = new int[2];

        ids[0] = 2130969446;
        ids[1] = 2130969447;

        attributes = ids;
    }

    private AttrIds() {
    }
}
