/*
 * Placeholder zzyc whose four accessors return fixed values: null, a marker for an unknown method,
 * zero and a marker for an unknown class.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzyc;

public final class UnknownStackElement extends zzyc {
    @Override // com.google.android.gms.internal.measurement.zzyc
    public final String izjxnxcdfycewtznagbrnegndghjpvro() {
        // Returns null rather than a marker string, so callers must handle null here.
        return null;
    }

    @Override // com.google.android.gms.internal.measurement.zzyc
    public final String msjuzgtnxqwanvhjknvsanleiztmdmpb() {
        return "<unknown method>";
    }

    @Override // com.google.android.gms.internal.measurement.zzyc
    public final int optjqnetsgivzxutmqpouawpqtuurbbk() {
        return 0;
    }

    @Override // com.google.android.gms.internal.measurement.zzyc
    public final String tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo() {
        return "<unknown class>";
    }
}
