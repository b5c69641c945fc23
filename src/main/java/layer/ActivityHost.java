/*
 * Builds a table from ElementType ordinals to small case numbers for switch statements: SHAPE maps
 * to 1, GRAPHIC to 2, and every other type stays 0.
 */
package layer;

import app.image.ElementType;

public abstract class ActivityHost {
    // Switch table over ElementType ordinals.
    public static final int[] $SwitchMap$element$ElementType;

    static {
        int[] switchMap = new int[ElementType.values().length];
        // Each write is guarded by NoSuchFieldError, so a missing constant leaves its slot at zero
        // and class loading still succeeds.
        try {
            switchMap[ElementType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ElementType.GRAPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$element$ElementType = switchMap;
    }
}
