/*
 * Runnable that attaches a named WebView profile to an owner object and reports, behind a flag,
 * how long that took or that it failed. run records a start time first. It returns early with only
 * a log line when MULTI_PROFILE is unsupported. Otherwise it tries two reflective getInstance
 * lookups for a ProfileStore. With a store, it stores getOrCreateProfile's result on the owner's
 * zzcnl and may send a timing event. Without one, it logs and may send a failure event.
 */
package app.strings;

import android.os.SystemClock;

import androidx.webkit.ProfileStore;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcnl;
import com.google.android.gms.internal.ads.zzcnu;
import com.google.android.gms.internal.ads.zzeai;

import java.lang.reflect.InvocationTargetException;

public final class WebViewProfileTask implements Runnable {

    /**
     * Supplies both the zzcnl that receives the profile and, through LoadTiming, the object that
     * builds report events.
     */
    public final zzcnu owner;

    public WebViewProfileTask(zzcnu zzcnuVar) {
        this.owner = zzcnuVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzcnu zzcnuVar = this.owner;
        // getClass() here throws NullPointerException on a null owner before any work is done.
        zzcnuVar.getClass();
        zzt.hgqnelrkeidnxvcqnqkcexalmhngybgl.kidltssnhxddeltiidskcdjanahudcvi.getClass();
        // The start time is taken before the feature check, so a reported duration covers both
        // reflective lookups and the profile creation.
        LoadTiming loadTiming = new LoadTiming(zzcnuVar, SystemClock.elapsedRealtime());
        zzcnl zzcnlVar = zzcnuVar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
        zzcnlVar.getClass();
        if (WebViewFeatures.WebViewFeatureSupport.isFeatureSupported("MULTI_PROFILE")) {
            ProfileStore profileStore = null;
            try {
                // lets the catch below name ClassNotFoundException
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // The static getInstance is called reflectively with no arguments; any listed
                // failure leaves profileStore null and moves to the second attempt.
                profileStore = (ProfileStore) ProfileStore.class.getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalStateException | IllegalAccessException | ClassCastException e) {
                String valueOf = String.valueOf(e.getMessage());
                int i = zze.msjuzgtnxqwanvhjknvsanleiztmdmpb;
                zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo("Unable to get ProfileStore instance: ".concat(valueOf));
                try {
                    // The second attempt calls getInstance on a class looked up by name; if that
                    // also fails, profileStore stays null and the no-instance branch below runs.
                    Class<?> cls2 = Class.forName("androidx.webkit.ProfileStore$-CC");
                    profileStore = (ProfileStore) cls2.getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalStateException | IllegalAccessException | ClassCastException e2) {
                    String valueOf2 = String.valueOf(e2.getMessage());
                    zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo("Unable to get ProfileStore instance: ".concat(valueOf2));
                }
            }
            zzcnu zzcnuVar2 = loadTiming.owner;
            if (profileStore != null) {
                // The profile is fetched or created under a fixed name and kept on the owner's
                // zzcnl.
                zzcnlVar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = profileStore.getOrCreateProfile("GMA_WEBVIEW_PROFILE");
                // Timing is reported only when this flag reads true; for example, a start of 1000
                // ms and a current time of 1250 ms give webview_p_l = 250.
                if (((Boolean) zzba.vdvwtymvdmxrncjekgbhsljxssucmupk.optjqnetsgivzxutmqpouawpqtuurbbk.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(zzbjg.jwamxrcktemgxlxyssizrkgbwexwiqtz)).booleanValue()) {
                    zzt.hgqnelrkeidnxvcqnqkcexalmhngybgl.kidltssnhxddeltiidskcdjanahudcvi.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime() - loadTiming.startTime;
                    zzeai msjuzgtnxqwanvhjknvsanleiztmdmpb = zzcnuVar2.msjuzgtnxqwanvhjknvsanleiztmdmpb.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
                    // The event carries its action name plus one value keyed by the same name,
                    // then the final call ends it.
                    msjuzgtnxqwanvhjknvsanleiztmdmpb.msjuzgtnxqwanvhjknvsanleiztmdmpb("action", "webview_p_l");
                    msjuzgtnxqwanvhjknvsanleiztmdmpb.msjuzgtnxqwanvhjknvsanleiztmdmpb("webview_p_l", Long.toString(elapsedRealtime));
                    msjuzgtnxqwanvhjknvsanleiztmdmpb.optjqnetsgivzxutmqpouawpqtuurbbk();
                    return;
                }
                return;
            }
            int i2 = zze.msjuzgtnxqwanvhjknvsanleiztmdmpb;
            // A null store only logs and sends a flagged failure event; nothing is assigned to the
            // zzcnl.
            zzo.izjxnxcdfycewtznagbrnegndghjpvro("WebViewCompat failure: No instance");
            if (((Boolean) zzba.vdvwtymvdmxrncjekgbhsljxssucmupk.optjqnetsgivzxutmqpouawpqtuurbbk.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(zzbjg.jwamxrcktemgxlxyssizrkgbwexwiqtz)).booleanValue()) {
                zzeai msjuzgtnxqwanvhjknvsanleiztmdmpb2 = zzcnuVar2.msjuzgtnxqwanvhjknvsanleiztmdmpb.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
                msjuzgtnxqwanvhjknvsanleiztmdmpb2.msjuzgtnxqwanvhjknvsanleiztmdmpb("action", "webview_p_f");
                msjuzgtnxqwanvhjknvsanleiztmdmpb2.msjuzgtnxqwanvhjknvsanleiztmdmpb("webview_p_f", "No instance");
                msjuzgtnxqwanvhjknvsanleiztmdmpb2.optjqnetsgivzxutmqpouawpqtuurbbk();
                return;
            }
            return;
        }
        int i3 = zze.msjuzgtnxqwanvhjknvsanleiztmdmpb;
        // Without MULTI_PROFILE support, nothing is stored and no event is sent.
        zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo("WebViewFeature.MULTI_PROFILE is not supported");
    }
}
