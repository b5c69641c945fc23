/*
 * AdInstance built from one string that always reports itself enabled. It returns null from
 * loadClass for every name, gives a new empty params map on each call, and takes its tag from
 * StringFog.decrypt.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class StringRequest extends AdInstance {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Class loadClass(final String s) {
        return null;
    }

    public StringRequest(final String s) {
        super(s);
    }

    @Override
    public final String getTag() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final HashMap getParams() {
        return new HashMap();
    }
}
