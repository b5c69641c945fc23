/*
 * Single-method callback taking one untyped value and returning nothing.
 */
package app.media.delete;

public interface ResultCallback {
    void accept(Object t);
}
