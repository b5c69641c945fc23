/*
 * Abstract zzacr subclass built from a byte array, left for subclasses to complete.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzacr;

public abstract class ByteBackedMessage extends zzacr {
    public ByteBackedMessage(byte[] state) {
    }
}
