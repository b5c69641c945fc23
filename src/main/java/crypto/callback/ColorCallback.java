/*
 * An empty interface with no methods, available for callback types to implement.
 */
package crypto.callback;

public interface ColorCallback {}
