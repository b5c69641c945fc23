/*
 * Proxy selector that sends every connection direct, shared through its single instance.
 */
package app.proxy;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

    private NoProxySelector() {
        super();
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            // A one-element list holding NO_PROXY tells the caller to connect without a proxy.
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        Diagnostics.ErrorReporter.reportNullArgument("uri must not be null");
        // A null URI is reported and yields null rather than a list.
        return null;
    }
}
