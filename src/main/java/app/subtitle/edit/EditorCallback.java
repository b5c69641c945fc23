/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package app.subtitle.edit;

public interface EditorCallback {
}
