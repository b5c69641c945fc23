/*
 * Adapter that forwards a source, tagged with a fixed key, to a zzg target.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;

public final class CallbackAdapter implements ResultTransformer {
    public final zzg target;
    public final String key;

    public CallbackAdapter(zzg target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override // app.analytics.ResultTransformer
    public final zzg transform(zzao source) {
        // Hands the stored key and the source to the target, then returns that same target so
        // calls can be chained.
        this.target.emgkhbshigxhpbslivlfkznurdhiqcow(this.key, source);
        return this.target;
    }
}
