package app.common;

import kotlin.Unit;

/**
 * The one Unit value (kotlin.Unit.INSTANCE) under the names the callers read it by.
 */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;
    public static final Unit UNIT = Unit.INSTANCE;
    public static final Unit OK = Unit.INSTANCE;

    private UnitResult() {
    }
}
