/*
 * Mutable per-provider session record: a loaded flag, an ad cache and three raw HashSets, all
 * created empty in the constructor and exposed as public fields.
 */
package ads.bridge;

import java.util.HashSet;

public final class AdSessionState {
    public boolean loaded;
    public final AdProvider config;
    public final AdCache cache;
    public final HashSet pendingRequests;
    public final HashSet seenIds;
    public final HashSet failedIds;

    public AdSessionState(AdProvider context) {
        this.config = context;
        this.cache = new AdCache();
        this.pendingRequests = new HashSet();
        this.seenIds = new HashSet();
        this.failedIds = new HashSet();
    }
}
