/*
 * Bundles an A2 and an AdMetaInfo into a Runnable whose run() hands both to one of two static A2
 * methods, picked by kind.
 */
package app.dispatch6;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.A2;

public final class AdMetaTask implements Runnable {
    public final int kind;
    public final A2 adapter;
    public final AdMetaInfo metaInfo;

    public final void run() {
        // Kind 0 calls A2.b; every other value, not only 1, calls A2.a.
        switch (this.kind) {
            case 0:
                A2.b(this.adapter, this.metaInfo);
                return;
            default:
                A2.a(this.adapter, this.metaInfo);
                return;
        }
    }

    public AdMetaTask(A2 a2, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.adapter = a2;
        this.metaInfo = adMetaInfo;
    }
}
