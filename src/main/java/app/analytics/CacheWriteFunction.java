/*
 * Writes the two parts of a snapshot to two URIs of a shared store, each part under its own
 * class-wide lock, with disk writes permitted while it runs. Each write is built from one part of
 * the snapshot and carries the same single entry. After the first write the service records that
 * part as its current value. The result is always null, so the function is used only for its side
 * effects.
 */
package app.analytics;

import android.net.Uri;
import android.os.StrictMode;

import com.google.android.gms.internal.measurement.zzno;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzro;
import com.google.android.gms.internal.measurement.zzru;
import com.google.android.gms.internal.measurement.zzse;
import com.google.android.gms.internal.measurement.zzsv;

import java.io.IOException;

public final class CacheWriteFunction implements ConfigCore.ConfigOwner {
    /**
     * Supplies the store, both target URIs and the field updated after the first write.
     */
    public final zzrf service;

    public CacheWriteFunction(zzrf service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object obj) {
        zzrf service = this.service;
        zzno snapshot = (zzno) obj;
        zzse entry =
                new zzse();
        // Both snapshots are written to disk, so disk writes are allowed temporarily.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // The builder starts from the current policy, so only disk writes are loosened for this
        // thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskWrites().build());
        try {
            // Holding this class-wide lock orders the first write and the field update below with
            // any other code synchronising on the same object.
            synchronized (zzrf.gyujwxcjaklirnmqawysqhipljuwmbhu) {
                zzru store = (zzru) service.izjxnxcdfycewtznagbrnegndghjpvro.get();
                Uri uri = service.zhmhbsshxfvoudmdslvxchpxkbruafkc;
                zzsv write = zzsv.msjuzgtnxqwanvhjknvsanleiztmdmpb(snapshot.bktfyyjepjkigauzcgcrmentsbvfazig());
                // The write's entry array is replaced with one holding only the entry created
                // above.
                write.msjuzgtnxqwanvhjknvsanleiztmdmpb = new zzro[]{entry};
                store.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(uri, write);
                // Runs only if the store call returned, so a throwing write leaves the previous
                // value in place.
                service.ajjdngkovrknrtwspvabgqhlxhdumcid = snapshot.bktfyyjepjkigauzcgcrmentsbvfazig();
            }
            // The second part is written the same way but under a separate lock, so the two writes
            // are locked independently.
            synchronized (zzrf.kidltssnhxddeltiidskcdjanahudcvi) {
                zzru store = (zzru) service.izjxnxcdfycewtznagbrnegndghjpvro.get();
                Uri uri = service.zlwpkswzhwpupfndneropaynxgildgrd;
                zzsv write = zzsv.msjuzgtnxqwanvhjknvsanleiztmdmpb(snapshot.sxoqukhpjsjhjxybxeqcboonsunzubvc());
                write.msjuzgtnxqwanvhjknvsanleiztmdmpb = new zzro[]{entry};
                store.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(uri, write);
                snapshot.sxoqukhpjsjhjxybxeqcboonsunzubvc();
            }
            return null;
        } catch (IOException e) {
            // An IOException from either write is wrapped as unchecked; if the first write fails,
            // the second never runs.
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure, so the thread never keeps the loosened policy.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }
}
