/*
 * Builds a static table, indexed by TransitionType2 ordinal, that gives case numbers 1 to 6 for
 * six constants. Any constant not listed keeps the default 0.
 */
package app.transition;

public abstract class TransitionTypeMap {
    public static final int[] $SwitchMap$app$transition$TransitionType;

    // Maps each TransitionType ordinal to its switch case label.
    static {
        // Sized to the number of constants, so any ordinal is a valid index.
        int[] mapping = new int[TransitionType2.values().length];
        try {
            // Each entry has its own try, so a NoSuchFieldError for one constant leaves the other
            // entries set.
            mapping[TransitionType2.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType2.FADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType2.VERTICAL_SLIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType2.HORIZONTAL_SLIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType2.HORIZONTAL_WINDOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType2.VERTICAL_WINDOW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry has been attempted.
        $SwitchMap$app$transition$TransitionType = mapping;
    }
}
