/*
 * Empty interface declaring no members, usable as a type tag.
 */
package bravotro;

public interface NavigationMarker {
}
