/*
 * Contract for objects that can return a copy of themselves.
 */
package app.richtext;

public interface Copyable {
   Copyable copy();
}
