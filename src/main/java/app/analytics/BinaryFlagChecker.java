/*
 * Accepts an int only when it is 0 or 1, through one shared instance, since the constructor is
 * private.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzadz;

public final class BinaryFlagChecker implements zzadz {
    public static final BinaryFlagChecker INSTANCE = new BinaryFlagChecker();

    private BinaryFlagChecker() {}

    @Override
    public final boolean tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(int i) {
        return i == 0 || i == 1;
    }
}
