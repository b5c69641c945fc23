/*
 * Maps each UnitOfTime ordinal to a case number from 1 to 7, so switch statements can branch on
 * fixed integers. Each assignment is guarded on its own, so a constant absent at runtime leaves
 * its slot at 0 and the remaining mappings still load.
 */
package time;

// Ordinal lookup table for switches over UnitOfTime
public abstract class UnitOfTimeMappings {
    public static final int[] $SwitchMap$time$UnitOfTime;

    static {
        // The array is sized from the runtime enum, so unlisted constants keep the default 0.
        int[] is = new int[UnitOfTime.values().length];
        try {
            is[UnitOfTime.DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.HOURS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.MILLISECONDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.NANOSECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnitOfTime.MICROSECONDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$time$UnitOfTime = is;
    }
}
