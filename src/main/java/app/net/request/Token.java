/*
 * Declares an empty abstract Token type that has no members at all.
 */
package app.net.request;

public abstract class Token {

}
