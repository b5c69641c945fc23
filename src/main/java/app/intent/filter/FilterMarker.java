/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package app.intent.filter;

public interface FilterMarker {}
