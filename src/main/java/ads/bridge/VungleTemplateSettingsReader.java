/*
 * Action handler that returns the template settings of the Vungle AdPayload.AdUnit passed first in
 * the argument list.
 */
package ads.bridge;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class VungleTemplateSettingsReader implements ActionHandler {
    public final VungleHost host;

    public VungleTemplateSettingsReader(VungleHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        Object arg = (AdPayload.AdUnit) args.get(0);
        VungleHost vungleHost = this.host;
        // The host is otherwise unused, and this call only throws NullPointerException if it is
        // null.
        vungleHost.getClass();
        return ((AdPayload.AdUnit) arg).getTemplateSettings();
    }
}
