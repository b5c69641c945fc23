/*
 * Binds the base adapter's hooks to the IronSource Ad Quality SDK by supplying its SDK class, a
 * key and a name, and a StringRequest for each new session.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class IronSourceAdQualityAdapter extends AdQualityAdapterBase {
    @Override
    public final Class getSdkClass() {
        return IronSourceAdQuality.class;
    }

    @Override
    public final String getSdkKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdInstance createSession() {
        // Each call builds a fresh StringRequest instead of reusing one, so separate sessions do
        // not share an instance.
        return new StringRequest(StringFog.decrypt("", ""));
    }
}
