/*
 * Task that, when run, passes a stored list of ads to its loader's listener.
 */
package ads.bridge;

import java.util.ArrayList;

public final class DeferredAdLoad extends BaseTask {

    public final AdBatchLoader loader;
    public final ArrayList ads;

    public DeferredAdLoad(AdBatchLoader loader, ArrayList ads) {
        this.loader = loader;
        this.ads = ads;
    }

    @Override
    public final void run() {
        // The list is passed as it was at construction.
        loader.listener.onAdsLoaded(ads);
    }
}
