/*
 * Action handler that ignores its arguments and call context and returns whatever game ID
 * ClientProperties holds, read again on each invoke.
 */
package ads.bridge;

import com.unity3d.services.core.properties.ClientProperties;

import java.util.ArrayList;

/**
 * Zero-arg: returns the SDK-configured game ID from {@link ClientProperties#getGameId()}.
 */
public final class GameIdProvider implements ActionHandler {

    public final BannerHost host;

    public GameIdProvider(BannerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        return ClientProperties.getGameId();
    }
}
