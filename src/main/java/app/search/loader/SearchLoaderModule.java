/*
 * Marker interface with no methods; PageLoader implements it.
 */
package app.search.loader;

public interface SearchLoaderModule {

}
