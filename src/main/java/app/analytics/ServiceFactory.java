/*
 * Returns a newly constructed measurement-package object on every factory call, with no caching.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzyf;

public final class ServiceFactory extends zzyf {
    @Override
    public final Object tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo() {
        return new com.google.android.gms.internal.measurement.wfanqkqiakpxkorcinhmijsmynosipbg_2();
    }
}
