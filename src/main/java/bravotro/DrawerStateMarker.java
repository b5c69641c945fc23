/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package bravotro;

public interface DrawerStateMarker {
}
