/*
 * Declares an empty abstract base class with no fields or methods.
 */
package text.spans;

public abstract class BaseSpan {
}
