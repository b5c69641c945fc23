/*
 * Empty interface; implementers gain only the type, no methods.
 */
package app.richtext;

public interface ImageSource {
}
