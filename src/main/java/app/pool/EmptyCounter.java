/*
 * Creates a counter named "Empty Counter" under the given delete callback.
 */
package app.pool;

public final class EmptyCounter extends Counter {

    public EmptyCounter(DeleteCallback DeleteCallback) {
        super("Empty Counter", DeleteCallback);
    }


}
