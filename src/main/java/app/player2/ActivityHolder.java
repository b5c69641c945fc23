/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.player2;

public abstract class ActivityHolder {
}
