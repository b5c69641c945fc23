/*
 * Answers JSON requests for one specific endpoint with the dispatcher's config, ignoring the
 * payload.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConfigResponseHandler implements JsonHandler {
    public final EventDispatcher dispatcher;
    public ConfigResponseHandler(final EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public final JSONObject handle(final String endpoint, final JSONObject payload) {
        // Any other endpoint yields null; a null endpoint throws NullPointerException.
        if (endpoint.equals(StringFog.decrypt("", ""))) {
            return dispatcher.getConfig();
        } else {
            return null;
        }
    }
}
