/*
 * Builds a new ActivityHost on each get from three other providers, asked in a fixed order: the
 * PersistentMap source, then the ServiceHandle source, then the BannerAd source.
 */
package app.coroutine;

import app.bundle.ServiceHandle;
import app.continuation.PersistentMap;
import app.inject.Provider;
import app.inject.Supplier;
import bannerAdLazy.BannerAd;

public final class TripleSupplier implements Provider {
    public final Provider firstSource;
    public final Provider secondSource;
    public final Provider thirdSource;

    private TripleSupplier(Provider power, Provider callback, Provider event) {
        firstSource = power;
        secondSource = callback;
        thirdSource = event;
    }

    public static TripleSupplier of(Supplier power, Provider callback, Provider event) {
        return new TripleSupplier(power, callback, event);
    }

    @Override
    public final Object get() {
        // Every source is asked again on every call, and a value of the wrong type fails here with
        // a ClassCastException.
        PersistentMap power = (PersistentMap) firstSource.get();
        ServiceHandle callback = (ServiceHandle) secondSource.get();
        BannerAd event = (BannerAd) thirdSource.get();
        return new ActivityHost(power, callback, event);
    }
}
