/*
 * Declares an empty interface with no methods of its own.
 */
package app.player2;

public interface Observer {
}
