/*
 * Holds four final strings, each produced by its own StringFog.decrypt call when an instance is
 * constructed.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConfigKeys {
    public final String primaryKey;
    public final String secondaryKey;
    public final String tertiaryKey;
    public final String quaternaryKey;

    static {
        // Decrypted once on class load; the result is not kept.
        StringFog.decrypt("", "");
    }

    /**
     * Each new instance repeats all four calls; no value is shared between instances.
     */
    public ConfigKeys() {
        this.primaryKey = StringFog.decrypt("", "");
        this.secondaryKey = StringFog.decrypt("", "");
        this.tertiaryKey = StringFog.decrypt("", "");
        this.quaternaryKey = StringFog.decrypt("", "");
    }
}
