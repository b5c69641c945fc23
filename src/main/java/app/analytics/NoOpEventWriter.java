/*
 * zzzp implementation that ignores its writer, its source and its visitor and writes nothing.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzc;
import com.google.android.gms.internal.measurement.zzzp;

public final class NoOpEventWriter implements zzzp {

    public NoOpEventWriter() {
    }

    @Override
    public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(zzyl writer, Object source, zzzc visitor) {
    }
}
