package ads.bridge;

import com.amazon.device.ads.DTBFetchManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

/**
 * A HashMap of DTBFetchManager entries that reports each put to its owner before storing it.
 */
public final class FetchResultMap extends HashMap implements JsProxyMarker {

    /** Receives a record of every put. */
    public final AdResponseImpl owner;

    /** The call context passed along with each record. */
    public final CallContext context;

    public FetchResultMap(AdResponseImpl owner, HashMap initial, CallContext ctx) {
        super(initial);
        this.owner = owner;
        this.context = ctx;
    }

    @Override
    public final Object asMap() {
        return this;
    }

    @Override
    public final Object put(Object key, Object value) {
        String name = (String) key;
        DTBFetchManager manager = (DTBFetchManager) value;
        owner.recordPut(this, context, StringFog.decrypt("", ""), new Object[]{name, manager});
        return (DTBFetchManager) super.put(name, manager);
    }
}
