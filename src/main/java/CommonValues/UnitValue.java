package CommonValues;

import kotlin.Unit;

/**
 * The one Unit value (kotlin.Unit.INSTANCE) under the names the callers read it by.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
