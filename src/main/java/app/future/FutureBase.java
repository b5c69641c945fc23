/*
 * Declares an abstract class with no members of its own.
 */
package app.future;

abstract public class FutureBase {
}
