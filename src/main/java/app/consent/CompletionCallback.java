/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.consent;

public interface CompletionCallback {
    void onComplete2();
}
