/*
 * Packs a target, a payload, an int code and a kind selector into one Runnable, so that many
 * different deferred calls share a single class. run() switches on kind, casts target and payload
 * to the types that branch expects, and passes requestCode on as that call's int argument.
 * Depending on the branch, that argument is a progress percentage, a flag recorded on listener
 * entries, or a request code for result delivery. Both constructors store the same four final
 * fields and differ only in parameter order. A kind that does not match the objects supplied fails
 * with ClassCastException when run.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.ComponentActivity$vdvwtymvdmxrncjekgbhsljxssucmupk;

import com.inmobi.media.Ej;
import com.inmobi.media.ib;
import com.inmobi.media.t2;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import app.player2.TransferHost;

import java.util.concurrent.CopyOnWriteArraySet;

import dataPageAdapter.TransferSession;

import app.connectivity.UiHelpersKt;

import app.browser.BrowserSupport;
import app.browser.TabsCallback;
import app.callbacks.CallbackSet;
import app.callbacks.SdkVersionProvider;
import app.contract.ResultContract;
import app.model.TransferInfo;
import app.playback.ListenerEvent;
import app.dispatch7.MediaPlayerState;
import app.results.ResultCallback;
import app.results.ResultRegistry;
import app.sdkinfo.SessionListener;
import app.session.SessionInfo;
import app.sync.SyncListener;
import app.sync.SyncState;
import app.transfer.ProgressListener;
import currentFragment.ResultHolder;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(): values 0 through 12 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int kind;
    public final Object target, payload;
    public final int requestCode;

    public DispatchRunnable(Object t, Object p, int rc, int k) {
        this.kind = k;
        this.target = t;
        this.requestCode = rc;
        this.payload = p;
    }

    /**
     * Same fields as the other constructor, with code and payload swapped in the parameter list.
     */
    public DispatchRunnable(Object t, int rc, Object p, int k) {
        this.kind = k;
        this.target = t;
        this.requestCode = rc;
        this.payload = p;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final DeleteCallback callback = (DeleteCallback) target;

                final TransferListener listener = (TransferListener) payload;
                // The transfer id and info come from the target, and requestCode is passed as the
                // percentage argument.
                listener.onProgress(callback.transferId, callback.transferInfo, requestCode);

                break;
            }
            case 1: {
                final CopyOnWriteArraySet<? extends MediaPlayerState.ListenerEntry> handlers = (CopyOnWriteArraySet<? extends MediaPlayerState.ListenerEntry>) target;

                final ListenerEvent f = (ListenerEvent) payload;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed
                // during a listener call don't change this pass.
                for (MediaPlayerState.ListenerEntry handler : handlers) {
                    // Released entries are skipped entirely, with no flag recorded, no flush mark
                    // and no call.
                    if (handler.released)
                        continue;
                    // -1 means there is no flag to record. For example, requestCode 5 adds 5 to
                    // the entry's flags, while -1 adds nothing.
                    if (requestCode != -1)
                        handler.flags.add(requestCode);
                    // Set on every entry that is not released, whether or not a flag was added.
                    handler.needsFlush = true;
                    f.invoke(handler.listener);
                }

                break;
            }
            case 2: {
                final TransferHost.Dispatcher mh = (TransferHost.Dispatcher) target;

                @SuppressWarnings("unchecked") final Pair<Integer, TransferInfo> mi =
                        (Pair<Integer, TransferInfo>) payload;
                ((ProgressListener) mh.outer.listener).onProgress(mi.first, //id
                        mi.second, //info
                        requestCode);

                break;
            }
            case 3: {
                final SyncState state = (SyncState) target;

                final SyncListener receiver = (SyncListener) payload;
                // The id and data are taken from the state, and requestCode is forwarded as the
                // third argument.
                receiver.onSync(state.id, state.data, requestCode);

                break;
            }
            case 4: {
                final Ej outer = (Ej) target;

                final ib markup = (ib) payload;
                ib.a(outer, markup, requestCode);

                break;
            }
            case 5: {
                final t2 outer = (t2) target;

                final Ej ba = (Ej) payload;
                t2.a(outer, ba, requestCode);

                break;
            }
            case 6: {

                final InitializationListener listener = (InitializationListener) target;
                final String m = (String) payload;
                SdkProperties.izjxnxcdfycewtznagbrnegndghjpvro(listener, requestCode, m);

                break;
            }
            case 7: {
                final TransferSession.Notifier mh = (TransferSession.Notifier) target;

                @SuppressWarnings("unchecked") final Pair<Integer, SessionInfo> mi = (Pair<Integer, SessionInfo>) payload;
                ((SessionListener) mh.outer.listener).onUpdate(mi.first, //id
                        mi.second, //info
                        requestCode);

                break;
            }
            case 8: {
                final Activity activity = (Activity) target;

                final String ph = (String) payload;
                UiHelpersKt.handleActivityRequest(activity, ph, requestCode);

                break;
            }
            case 9: {
                final ResultHolder cb = (ResultHolder) target;

                final Object data = payload;
                // The payload is passed on uncast, together with requestCode, to the holder's
                // receiver.
                cb.receiver.deliver(requestCode, data);

                break;
            }
            case 10: {
                final TabsCallback cb = (TabsCallback) target;

                final Bundle extras = (Bundle) payload;
                final int status = BrowserSupport.status;
                cb.onGreatestScrollPercentageIncreased(requestCode, extras);

                break;
            }
            case 11: {
                final CopyOnWriteArraySet<? extends CallbackSet.Entry> l = (CopyOnWriteArraySet<? extends CallbackSet.Entry>) target;

                final SdkVersionProvider f = (SdkVersionProvider) payload;
                // Follows the same per-entry rules as case 1, applied to CallbackSet entries and
                // their callbacks.
                for (CallbackSet.Entry abstractEventHook : l) {
                    if (abstractEventHook.released)
                        continue;
                    if (requestCode != -1)
                        abstractEventHook.flags.add(requestCode);
                    abstractEventHook.needsFlush = true;
                    f.invoke(abstractEventHook.callback);
                }

                break;
            }
            case 12: {
                final ResultRegistry activityResultRequest = (ComponentActivity$vdvwtymvdmxrncjekgbhsljxssucmupk) target;

                final ResultContract.ImmediateResult result = (ResultContract.ImmediateResult) payload;
                final int registryState = ComponentActivity$vdvwtymvdmxrncjekgbhsljxssucmupk.gyujwxcjaklirnmqawysqhipljuwmbhu;
                final Object resultValue = result.value;
                // The request code is mapped back to its registered key, and a code with no key
                // causes nothing to happen.
                final String key = (String) activityResultRequest.codeToKey.get(requestCode);
                if (key != null) {
                    final ResultRegistry.Entry entry = (ResultRegistry.Entry) activityResultRequest.keyToEntry.get(key);
                    // The callback counts as absent when there is no entry for the key or when the
                    // entry holds no callback.
                    if ((entry != null ? entry.callback : null) == null) {
                        // no active callback: keep the result until one is registered
                        activityResultRequest.pendingResults.remove(key);
                        activityResultRequest.parsedResults.put(key, resultValue);
                    } else {
                        final ResultCallback activityResultCallback = entry.callback;
                        // remove returns false for a key that was never launched or has already
                        // been handled, so a result reaches the callback at most once per launch.
                        if (activityResultRequest.launchedKeys.remove(key))
                            activityResultCallback.onResult(resultValue);
                    }
                }

                break;
            }
            default: {
                final ResultRegistry activityResultRequest = (ComponentActivity$vdvwtymvdmxrncjekgbhsljxssucmupk) target;

                final IntentSender.SendIntentException e = (IntentSender.SendIntentException) payload;
                final int registryState = ComponentActivity$vdvwtymvdmxrncjekgbhsljxssucmupk.gyujwxcjaklirnmqawysqhipljuwmbhu;
                // A failed intent-sender launch is reported through the normal deliverResult path
                // as RESULT_CANCELED. The Intent carries the intent-sender request action, with
                // the exception attached as an extra.
                activityResultRequest.deliverResult(requestCode, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));

            }
        }
    }
}
