/*
 * Singleton zzqm whose callback does nothing.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzqm;

public final class NoOpCallback implements zzqm {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private NoOpCallback() {
    }

    @Override // com.google.android.gms.internal.measurement.zzqm
    public final void zza() {
    }
}
