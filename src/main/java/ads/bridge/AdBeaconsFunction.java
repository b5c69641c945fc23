/*
 * Handler that returns an ad's beacons for a given key, read from a two-element argument list.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class AdBeaconsFunction implements ActionHandler {
    public final AdDataSource source;

    public AdBeaconsFunction(AdDataSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList temp, CallContext ctx) {
        // Expects an Ad at index 0 and a String key at index 1, or the casts throw.
        Ad ad = (Ad) temp.get(0);
        String key = (String) temp.get(1);
        return ad.getBeacons(key);
    }
}
