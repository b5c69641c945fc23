/*
 * Pairs an AdSource3 with the AdController to call back for it; both are fixed at construction.
 */
package ads.bridge;

public final class PendingCallback3 {

    public final AdSource3 source;

    public final AdController callback;

    public PendingCallback3(final AdSource3 source, final AdController callback) {
        this.source = source;
        this.callback = callback;
    }
}
