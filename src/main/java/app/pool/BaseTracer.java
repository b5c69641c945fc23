/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.pool;

public abstract class BaseTracer {
}
