/*
 * Builds the future of custom-rendered impression signals for a list, handing the shared zzap and
 * that list to an AccessMarker, which zzhcy.zhmhbsshxfvoudmdslvxchpxkbruafkc pairs with zzap's
 * future for the impression event name.
 */
package ads.signal;

import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

//展示印象
public final class ImpressionSignalProvider implements zzhcg
{
    public final zzap engine;

    public ImpressionSignalProvider(zzap engine) {
        this.engine = engine;
    }

    @Override // com.google.android.gms.internal.ads.zzhcg
    public final ListenableFuture optjqnetsgivzxutmqpouawpqtuurbbk(Object input) {
        // A non-ArrayList input throws ClassCastException; unlike the click name, this event name
        // gets no click_signal key in SignalCollector.
        ArrayList arrayList = (ArrayList) input;
        zzap engine = this.engine;

        return zzhcy.zhmhbsshxfvoudmdslvxchpxkbruafkc(engine.drjueagvothfgaihhifokbjaqcaxfmag("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new AccessMarker(engine, arrayList), engine.ujbnkgnswtldrnahwqgwdxuzwaxkfacz);
    }
}
