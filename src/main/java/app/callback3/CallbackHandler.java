/*
 * Adapts one stored target and argument pair to result, consent and ad callbacks, casting both
 * fields to whatever each method expects. The ad-event path stops a Firebase performance trace and
 * then notifies a two-argument callback. The consent path reports a form dismissal to a
 * MultiCallback, with or without an error text. The activity-result path copies picked media onto
 * the model's items by position and then hands the model to a one-argument callback.
 */
package app.callback3;

import com.core.models.MediaObject;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;

import java.util.ArrayList;

import app.ads7.MultiCallback;
import app.callback2.OneArgFunction;
import app.callback2.TwoArgFunction;
import app.download4.ResultCallback;

public final class CallbackHandler implements ResultCallback, NativeAd.OnNativeAdLoadedListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here; each method casts target and argument, so a mismatched pair fails
     * with ClassCastException only when that method runs.
     */
    public CallbackHandler(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onAdEvent(zzbzd info) {
        com.google.firebase.perf.metrics.Trace trace = (com.google.firebase.perf.metrics.Trace) target;
        TwoArgFunction callback = (TwoArgFunction) argument;
        // The trace is stopped before the callback runs and even when no callback is given, so a
        // failing callback cannot leave it running.
        trace.stop();
        if (callback != null) {
            try {
                callback.invoke(true, info);
            } catch (Exception ignored) {
            }
        }
    }

    public void requestConsent() {
        com.dralatro.ui.base.activity.GDPRBaseActivity activity =
                (com.dralatro.ui.base.activity.GDPRBaseActivity) target;

        MultiCallback multiCallback = (MultiCallback) argument;

        zza consentService = zza.getInstance(activity);

        // No form has to be shown: report the dismissal right away.
        if (consentService.getConsentInformation().canRequestAds()) {
            // A null message means the dismissal carries no error.
            multiCallback.onFormDismissed(null);
            return;
        }

        // The consent stand-in loads no form, so the request ends as a form that could not be
        // built: the dismissal is reported with that error.
        multiCallback.onFormDismissed("No available form can be built.");
    }

    @Override
    public void accept2(Object resultObject) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) resultObject;

        AssetDataModel outModel = (AssetDataModel) target;
        OneArgFunction callback = (OneArgFunction) argument;

        // The value -1 is Activity.RESULT_OK; any other result code skips the callback.
        if (result.getResultCode() == -1) {
            android.content.Intent data = result.getData();
            // A missing Intent also returns without invoking the callback.
            if (data == null) return;

            ArrayList mediaList = data.getParcelableArrayListExtra("extra_media_list");

            if (mediaList != null) {
                ArrayList copyList = new ArrayList<>(mediaList);

                ArrayList items = outModel.items;

                // Items without a matching picked media keep their current value.
                int index = 0;
                for (Object o : items) {
                    int itemIndex = index++;
                    AssetDataItem item = (AssetDataItem) o;

                    try {
                        // With three items and two picked media, items 0 and 1 are set and get(2)
                        // throws, which the catch swallows.
                        item.media = (MediaObject) copyList.get(itemIndex);
                    } catch (Exception ignored3) {
                    }
                }
            }

            // Runs even when the media list is missing, passing the model unchanged.
            callback.invoke(outModel);
        }
    }
}
