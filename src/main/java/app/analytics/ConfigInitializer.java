/*
 * Implements zzqj with no members; the constructor ignores its config argument.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzqj;

public final class ConfigInitializer implements zzqj {

    public ConfigInitializer(zzpe config) {}
}
