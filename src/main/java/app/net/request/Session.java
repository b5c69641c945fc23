/*
 * Declares an empty abstract Session type that has no members at all.
 */
package app.net.request;

public abstract class Session {

}
