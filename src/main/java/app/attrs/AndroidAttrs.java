/*
 * Holds a one-element attribute id array in a class that cannot be instantiated.
 */
package app.attrs;

public final class AndroidAttrs {
    public static final int[] attrIds = {16842948};

    private AndroidAttrs() {
    }
}
