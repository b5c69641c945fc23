/*
 * Empty interface with no methods, usable only to mark a type.
 */
package ui.drag;

public interface Tag {
}
