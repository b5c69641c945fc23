/*
 * Builds a new TimelineState from seven injected providers on each get() call. TimelinePanel
 * instances are made only through create(), which accepts the seventh provider as a
 * SchemaProviderType. Because create() passes that value to a constructor taking a Provider,
 * SchemaProviderType must be a Provider subtype. Nothing is cached, so two get() calls give two
 * separate TimelineState objects.
 */
package app.bundle;

import app.message.util.MessageInfoBase;
import bannerAdLazy.BannerAdSettings;
import inject.Provider;
import inject.SchemaProviderType;
import storage.PersistentMap;

public final class TimelinePanel implements Provider {
    public final Provider typeProvider;

    public final Provider fieldsProvider;

    public final Provider orderProvider;

    public final Provider mapProvider;

    public final Provider unknownProvider;

    public final Provider defaultProvider;

    public final Provider schemaProvider;

    private TimelinePanel(Provider typeProvider, Provider fieldsProvider, Provider orderProvider, Provider mapProvider,
            Provider unknownProvider, Provider defaultProvider, Provider schemaProvider) {
        this.typeProvider = typeProvider;
        this.fieldsProvider = fieldsProvider;
        this.orderProvider = orderProvider;
        this.mapProvider = mapProvider;
        this.unknownProvider = unknownProvider;
        this.defaultProvider = defaultProvider;
        this.schemaProvider = schemaProvider;
    }

    public static TimelinePanel create(Provider typeProvider, Provider fieldsProvider, Provider orderProvider,
            Provider mapProvider, Provider unknownProvider, Provider defaultProvider, SchemaProviderType schemaProvider) {
        return new TimelinePanel(typeProvider, fieldsProvider, orderProvider, mapProvider, unknownProvider,
                defaultProvider, schemaProvider);
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // once each. If a provider returns the wrong type, its cast throws ClassCastException and
        // no state is built.
        return new TimelineState(
                (MessageInfoBase) typeProvider.get(),
                (InvalidFieldException) fieldsProvider.get(),
                (AudioTrackHelper)orderProvider.get(),
                (ServiceHandle) mapProvider.get(),
                (BannerAdSettings) unknownProvider.get(),
                (WindowInsetsListener) defaultProvider.get(),
                (PersistentMap) schemaProvider.get());
    }
}
