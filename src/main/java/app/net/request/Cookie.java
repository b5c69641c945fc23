/*
 * Declares an empty abstract Cookie type that has no members at all.
 */
package app.net.request;

public abstract class Cookie {

}
