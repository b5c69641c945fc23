package app.unsigned;

/**
 * An unsigned 64-bit value; callers read its companion before comparing two halves as unsigned.
 */
public final class Unsigned {
    public static final BaseFragment2 COMPARATOR = new BaseFragment2();

    public static final class BaseFragment2 {
        private BaseFragment2() {}
    }

    private Unsigned() {}
}
