/*
 * Contract for objects that hand back one untyped value on request.
 */
package app.richtext;

public interface ValueProvider {
   Object getValue();
}
