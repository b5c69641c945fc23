/*
 * Final class whose public constructor takes a SessionListenerBase and chains to the private
 * no-argument constructor.
 */
package app.perf.session;

public final class ListenerHolder {

    public ListenerHolder(final SessionListenerBase listener) {
        this();
    }

    private ListenerHolder() {}
}
