/*
 * A static table of layout resource ids; the class can't be instantiated.
 */
package app.resources;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int[] layoutIds =
            new int[]{
                    2130969193,
            };
}
