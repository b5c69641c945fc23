/*
 * Empty abstract base type with no members or behaviour.
 */
package app.indexing;

public abstract class AppIndexBase {
}
