/*
 * zzyq subclass whose only override does nothing when it is called.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzyq;

public final class EmptyTask extends zzyq {

    public EmptyTask() {
    }

    @Override
    public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo() {
    }
}
