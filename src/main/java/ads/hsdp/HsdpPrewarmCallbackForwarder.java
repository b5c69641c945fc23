/*
 * Holds an IHsdpPrewarmServiceCallback for an HSDP prewarm listener; the constructor stores the
 * callback and only null-checks the host wrapper, which it does not keep.
 */
package ads.hsdp;

import app.connectivity.HsdpPrewarmListener;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback;

import java.util.Objects;

public final class HsdpPrewarmCallbackForwarder implements HsdpPrewarmListener {

    public final IHsdpPrewarmServiceCallback prewarmCallback;

    public HsdpPrewarmCallbackForwarder(HsdpDeepLinkServiceWrapper host, IHsdpPrewarmServiceCallback prewarmCallback) {
        this.prewarmCallback = prewarmCallback;
        Objects.requireNonNull(host);
    }
}
