/*
 * Gathers view signals for a custom-rendered ad event and hands them to the incoming zzdvv. The
 * handler is first stored in the shared slots array, then four JSON signals are built from zzap's
 * context and zzcal. A click signal is added only for the click event name, and the handler's
 * future for the event name and signal object is returned.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbs;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//广告事件信号
public final class SignalCollector implements zzhcg
{
    public final zzap engine;
    public final zzdvv[] slots;
    public final String eventName;

    public SignalCollector(zzap engine, zzdvv[] slots, String str) {
        this.engine = engine;
        this.slots = slots;
        this.eventName = str;
    }

    @Override // com.google.android.gms.internal.ads.zzhcg
    public final ListenableFuture optjqnetsgivzxutmqpouawpqtuurbbk(Object input) throws JSONException {
        zzdvv handler = (zzdvv) input;
        zzap engine = this.engine;
        // Throws NullPointerException early if engine is null, before slots or the handler is
        // touched.
        engine.getClass();
        // slots is shared by reference, so whoever built the array can read the handler
        // afterwards; it needs at least one element or this throws ArrayIndexOutOfBoundsException.
        this.slots[0] = handler;
        Context context = engine.aicbdbloeiwxhlanxzgdjkslnjtqxwvn;
        zzcal viewInfo = engine.wmwmhpsoitnxosroisqlzpbhagbquabu;
        Map map = viewInfo.rvqjaxfpitvduaxymkapyjvxasucogxe;
        // The same map is passed as both map arguments.
        JSONObject assetViewSignal = zzbs.vdvwtymvdmxrncjekgbhsljxssucmupk(context, map, map, viewInfo.ojsfiukvzsvvpacggcepahgbzihqhwas, null);
        JSONObject adViewSignal = zzbs.msjuzgtnxqwanvhjknvsanleiztmdmpb(engine.aicbdbloeiwxhlanxzgdjkslnjtqxwvn, engine.wmwmhpsoitnxosroisqlzpbhagbquabu.ojsfiukvzsvvpacggcepahgbzihqhwas);
        JSONObject scrollViewSignal = zzbs.optjqnetsgivzxutmqpouawpqtuurbbk(engine.wmwmhpsoitnxosroisqlzpbhagbquabu.ojsfiukvzsvvpacggcepahgbzihqhwas);
        JSONObject lockScreenSignal = zzbs.izjxnxcdfycewtznagbrnegndghjpvro(engine.aicbdbloeiwxhlanxzgdjkslnjtqxwvn, engine.wmwmhpsoitnxosroisqlzpbhagbquabu.ojsfiukvzsvvpacggcepahgbzihqhwas);
        JSONObject signals = new JSONObject();
        signals.put("asset_view_signal", assetViewSignal);
        signals.put("ad_view_signal", adViewSignal);
        signals.put("scroll_view_signal", scrollViewSignal);
        signals.put("lock_screen_signal", lockScreenSignal);
        String str = this.eventName;
        // The constant goes first, so a null eventName gives false rather than a
        // NullPointerException; for the impression name the object keeps only the four view keys.
        if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(str)) {
            signals.put("click_signal", zzbs.emgkhbshigxhpbslivlfkznurdhiqcow(null, engine.aicbdbloeiwxhlanxzgdjkslnjtqxwvn, engine.xbdtipjbafbgshsxnedflqinjzqimebm, engine.eqwapnzjgaoobgncehlykfeutsxmmyai));
        }
        return handler.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(str, signals);
    }
}
