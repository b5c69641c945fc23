/*
 * Declares an empty abstract Listener type that has no members at all.
 */
package app.net.request;

public abstract class Listener {

}
