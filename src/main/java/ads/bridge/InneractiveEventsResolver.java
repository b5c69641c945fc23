/*
 * Action handler that casts its first argument to a fullscreen video content controller and
 * returns its events listener. The call context is unused, and source.getClass() only throws when
 * source is null.
 */
package ads.bridge;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

import java.util.ArrayList;

public final class InneractiveEventsResolver implements ActionHandler {
    public final AdvertiserHost source;

    public InneractiveEventsResolver(AdvertiserHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        InneractiveFullscreenVideoContentController controller = (InneractiveFullscreenVideoContentController) args.get(0);
        this.source.getClass();
        return controller.getEventsListener();
    }
}
