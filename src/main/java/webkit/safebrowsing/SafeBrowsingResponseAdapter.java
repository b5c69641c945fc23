/*
 * Wraps a safe-browsing response that arrives either as the framework SafeBrowsingResponse or as a
 * support-library boundary interface built over an invocation handler. Each constructor fills one
 * of the two fields. showInterstitial converts to the other form through the shared boundary
 * converter only when needed and caches the result in the field. The framework path is taken when
 * the feature check isSupported passes; otherwise the boundary path is used if the feature is
 * available.
 */
package webkit.safebrowsing;

import app.reflect.ProxyFactory;
import app.strings.ResponseHelper;
import app.webkit.SafeBrowsingResponseBase;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

/**
 * Adapter between SafeBrowsingResponseBoundaryInterface and SafeBrowsingResponse.
 */
public class SafeBrowsingResponseAdapter extends SafeBrowsingResponseBase {
    public SafeBrowsingResponse webResponse;
    public SafeBrowsingResponseBoundaryInterface boundaryInterface;

    public SafeBrowsingResponseAdapter(SafeBrowsingResponse webResponse) {
        this.webResponse = webResponse;
    }

    /**
     * The proxy forwards boundary-interface calls to the given handler.
     */
    public SafeBrowsingResponseAdapter(InvocationHandler invocationHandler) {
        this.boundaryInterface =
                (SafeBrowsingResponseBoundaryInterface)
                        ProxyFactory.newProxy(
                                SafeBrowsingResponseBoundaryInterface.class, invocationHandler);
    }

    @Override
    public final void showInterstitial() {
        // Prefer the framework object; otherwise fall back to the support-library boundary interface.
        if (AdRequestCallback.FEATURE.isSupported()) {
            // The framework object is built from the proxy's handler only once; later calls reuse
            // the cached value.
            if (this.webResponse == null) {
                this.webResponse =
                        (SafeBrowsingResponse)
                                GlueCommunicator.ConverterHolder.INSTANCE
                                        .boundaryConverter
                                        .convertSafeBrowsingResponse(
                                                Proxy.getInvocationHandler(this.boundaryInterface));
            }
            ResponseHelper.handle(this.webResponse);
            return;
        }

        // Neither path can run here, so the call throws instead of silently doing nothing.
        if (!AdRequestCallback.FEATURE.isAvailable()) {
            throw AdRequestCallback.unsupportedException();
        }
        // The boundary proxy is created once from the framework object and reused on later calls.
        if (this.boundaryInterface == null) {
            this.boundaryInterface =
                    (SafeBrowsingResponseBoundaryInterface)
                            ProxyFactory.newProxy(
                                    SafeBrowsingResponseBoundaryInterface.class,
                                    GlueCommunicator.ConverterHolder.INSTANCE
                                            .boundaryConverter
                                            .convertSafeBrowsingResponse(this.webResponse));
        }
        this.boundaryInterface.showInterstitial(true);
    }
}
