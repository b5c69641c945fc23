/*
 * Action handler that builds an AppOpenAdLoader from the held holder, the first argument read as
 * an AppOpenAd load callback, and the call context.
 */
package ads.bridge;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Objects;

public final class AppOpenAdLoaderFactory implements ActionHandler {
    public final AdViewHolder2 appOpenAdHolder;

    public AppOpenAdLoaderFactory(AdViewHolder2 appOpenAdHolder) {
        this.appOpenAdHolder = appOpenAdHolder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        // requireNonNull makes a null holder fail here with NullPointerException, before the
        // loader is built.
        return new AppOpenAdLoader(Objects.requireNonNull(appOpenAdHolder), (AppOpenAd.AppOpenAdLoadCallback) ArgumentReader.getArgument(args, 0, AppOpenAd.AppOpenAdLoadCallback.class), ctx);
    }
}
