/*
 * BaseTracer subclass that adds nothing beyond a no-argument constructor.
 */
package app.pool;

public final class SimpleRecycler extends BaseTracer {

    public SimpleRecycler() {
    }

}
