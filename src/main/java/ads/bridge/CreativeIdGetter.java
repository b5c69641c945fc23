/*
 * Reads the creative id from a PubNative ad passed as the first argument and returns it.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class CreativeIdGetter
    implements ActionHandler
{
    public final AdDataSource dataSource;
    
    public CreativeIdGetter(final AdDataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final Ad ad = (Ad)list.get(0);
        // Fails with NullPointerException if the data source is null.
        this.dataSource.getClass();
        return ad.getCreativeId();
    }
}
