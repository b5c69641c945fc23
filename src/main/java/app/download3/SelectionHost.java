/*
 * Marker interface for the adapter's host; declares no members.
 */
package app.download3;

public interface SelectionHost {
}
