/*
 * Wraps a single Waiter and renders it as WaiterEB(...) in toString.
 */
package app.channels;

import app.callback.Waiter;

public final class WaiterEb {
    public final Waiter waiter;

    public WaiterEb(Waiter waiter) {
        this.waiter = waiter;
    }
    
    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
