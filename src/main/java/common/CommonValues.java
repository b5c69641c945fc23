package common;

import kotlin.Unit;

/**
 * Values the callers read through CommonValues.
 */
public final class CommonValues {
    private CommonValues() {
    }

    /**
     * The one Unit value (kotlin.Unit.INSTANCE) under the name the callers read it by.
     */
    public static final class UnitResult {
        public static final Unit INSTANCE = Unit.INSTANCE;

        private UnitResult() {
        }
    }
}
