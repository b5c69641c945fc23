/*
 * Builds a query task whose second base-class argument comes from ActionClickListener.build, using
 * the source and a builder filled from the identifier.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdQueryTask extends QueryTaskBase {

    public AdQueryTask(AdCallbackKey key, AdEventContext context, String identifier, String source) {
        super(
            key,
            context,
            ActionClickListener.build("", "", source, appendSource(identifier)),
            null
        );
    }

    /**
     * Wraps ActionClickListener.append so the identifier is written into a fresh builder before
     * the super call.
     */
    private static StringBuilder appendSource(String value) {
        StringBuilder builder = new StringBuilder();
        ActionClickListener.append("", "", value, builder);
        return builder;
    }

    @Override
    public final String getValue() {
        return StringFog.decrypt("", "");
    }
}
