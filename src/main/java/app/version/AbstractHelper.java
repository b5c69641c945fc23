/*
 * Declares an empty abstract base class that has no fields or methods.
 */
package app.version;

public abstract class AbstractHelper {

}
