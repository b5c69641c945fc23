package common;

import kotlin.Unit;

/**
 * The one Unit value (kotlin.Unit.INSTANCE) under the names the callers read it by.
 */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit UNIT = Unit.INSTANCE;
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitResult() {
    }
}
