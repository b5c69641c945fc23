/*
 * Interface with no methods, implemented by HmacEngine and held by CacheKey.
 */
package hashing;

public interface Hasher {
}
