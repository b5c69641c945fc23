/*
 * Holds one shared string constant, decoded once when the class loads.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class AdConstants {
    public static final String SCOPE = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
    }
}
