/*
 * Adapter that reports DTBAdRequest as its ad class and builds its identifier, label and response
 * value through StringFog.decrypt.
 */
package ads.bridge;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AmazonBidSpec extends AdQualityAdapterBase {
    @Override
    public final Class getAdClass() {
        return DTBAdRequest.class;
    }

    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdInstance createResponse() {
        // Each call creates a new AdResponseImpl rather than reusing one.
        return new AdResponseImpl(StringFog.decrypt("", ""));
    }
}
