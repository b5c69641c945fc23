/*
 * Builds the future of custom-rendered click signals for a click Uri, handing the shared zzap and
 * the Uri to a FontListAdapterCallback that zzhcy.zhmhbsshxfvoudmdslvxchpxkbruafkc pairs with
 * zzap's future for the click event name.
 */
package ads.signal;

import android.net.Uri;

import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

//点击信号
public final class ClickSignalProvider implements zzhcg
{
    public final zzap signals;

    public ClickSignalProvider(zzap signals) {
        this.signals = signals;
    }

    @Override // com.google.android.gms.internal.ads.zzhcg
    public final ListenableFuture optjqnetsgivzxutmqpouawpqtuurbbk(Object input) {
        // A non-Uri input throws ClassCastException here; SignalCollector adds its click_signal
        // key only for this exact event name.
        Uri uri = (Uri) input;
        zzap signals = this.signals;
        return zzhcy.zhmhbsshxfvoudmdslvxchpxkbruafkc(signals.drjueagvothfgaihhifokbjaqcaxfmag("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new FontListAdapterCallback(signals, uri), signals.ujbnkgnswtldrnahwqgwdxuzwaxkfacz);
    }
}
