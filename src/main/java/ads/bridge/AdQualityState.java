/*
 * Plain mutable holder for session, device and tracking settings, where most string fields start
 * empty rather than null.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class AdQualityState {
    public String sessionId = "";
    public String advertisingId = "";
    public String platform = StringFog.decrypt("", "");
    public boolean trackingEnabled = true;
    public String userAgent = "";
    public boolean initialized = false;
    /**
     * Starts null until assigned.
     */
    public ISAdQualityDeviceIdType deviceIdType;

    /**
     * Concurrent map, so it tolerates access from several threads; it is raw-typed and unchecked.
     */
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();

    public boolean debugMode = false;

    public String lastError = "";
}
