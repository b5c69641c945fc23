/*
 * Holds per-request state: a list of pending requests, a callback list, the last index, an active
 * flag, an adapter class and a retry count, along with inherited retry and delay settings.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestState extends ConfigBase {

    public final ArrayList pendingRequests;
    public List callbacks;
    public int lastIndex;
    public boolean active;
    public Class adapterClass;
    public int retryCount;

    /**
     * Resets the inherited settings to zero or false and starts in the active state with no
     * callbacks and no adapter class.
     */
    public AdRequestState() {
        pendingRequests = new ArrayList();
        maxRetries = 0;
        attempts   = 0;
        enabled    = false;
        delayMillis = 0;
        adapterClass = null; 
        retryCount = 0;
        
        active = true;
        pendingRequests.clear();
        callbacks = null;
        // -1 is the starting value, below any valid list position.
        lastIndex = -1;
    }

    static {
        StringFog.decrypt("", "");
    }
}
