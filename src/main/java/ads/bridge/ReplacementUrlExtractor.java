/*
 * Returns the URL of the Vungle AdPayload.CacheableReplacement passed as the first argument to
 * invoke.
 */
package ads.bridge;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class ReplacementUrlExtractor implements ActionHandler {

    public final ReplacementSource owner;

    public ReplacementUrlExtractor(ReplacementSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        AdPayload.CacheableReplacement replacement = (AdPayload.CacheableReplacement) arguments.get(0);
        // Dereferences owner, so a null owner fails with NullPointerException before the URL is
        // read.
        owner.getClass();
        return replacement.getUrl();
    }

}
