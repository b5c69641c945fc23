/*
 * Builds a fixed chain of providers from the given compartment, wraps each one with
 * AnimationEndListener.create, and exposes the last one as graphProvider.
 */
package app.core2;

import internal.AnimationEndListener;
import internal.Provider;

public final class ComponentGraph {

    public final Provider graphProvider;

    /**
     * Builds the chain of providers from the given module.
     */
    public ComponentGraph(final FontListAdapterCallback compartment,
                          final EmptyMap provider) {

        // This is the root of the chain, and every later provider reads from it either directly or
        // through providers built earlier.
        final AdRequestCallback compartmentProvider = new AdRequestCallback(compartment);
        final Provider compartmentProvider1 = AnimationEndListener.create(
            new ContextProvider2(compartmentProvider));
        final Provider compartmentProvider2 = AnimationEndListener.create(
            new CombinedProvider(compartmentProvider, compartmentProvider1));
        // The order matters because each provider must exist before the constructor of any
        // provider that takes it as an argument.
        final Provider compartmentProvider3 = AnimationEndListener.create(
            new ContextProvider(compartmentProvider));
        final Provider compartmentProvider4 = AnimationEndListener.create(
            new ServiceProvider(compartmentProvider2, compartmentProvider3,
                compartmentProvider));
        // graphProvider is the top of the chain and sits over compartmentProvider4.
        graphProvider = AnimationEndListener
            .create(new ActivityHolder(compartmentProvider4));
    }

}
