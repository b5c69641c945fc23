/*
 * Handler that reads the app id from an AppNode given as the first argument.
 */
package ads.bridge;

import com.vungle.ads.internal.model.AppNode;

import java.util.ArrayList;

public final class AppIdFunction implements ActionHandler {
    public final ReplacementSource source;

    public AppIdFunction(ReplacementSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList temp, CallContext ctx) {
        // Other argument types fail the cast.
        AppNode node = (AppNode) temp.get(0);
        return node.getAppId();
    }
}
