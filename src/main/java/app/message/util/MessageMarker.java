/*
 * Interface with no methods; implementing it adds only the type.
 */
package app.message.util;

public interface MessageMarker {}
