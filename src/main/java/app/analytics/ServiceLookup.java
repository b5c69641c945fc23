/*
 * Lookup that fetches a provider handle for a class or checks whether one exists.
 */
package app.analytics;

public interface ServiceLookup {
    ServiceHandle getProvider(Class type);

    boolean hasProvider(Class type);
}
