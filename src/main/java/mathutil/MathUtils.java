package mathutil;

/** Small arithmetic helpers. */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * (to - from) * fraction + base. With base equal to from, this is the linear interpolation
     * from from to to: fraction 0 gives from, 1 gives to.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
