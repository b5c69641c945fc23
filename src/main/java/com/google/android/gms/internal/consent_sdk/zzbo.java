/*
 * Presents a consent form in a full-screen dialog once the form has loaded. onResult records a
 * timestamp and uses an atomic flag so that only the first call presents the form. It then wires
 * lifecycle callbacks and the activity into the form, builds, styles and shows the dialog, and
 * reports the presentation event. Each failure path hands a code 3 zzg to the form and then
 * forwards it to the listener's onAdEvent.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;
import java.util.Queue;

import app.ads8.CallbackForwarder;
import app.consent.ConsentMarker;
import app.consent.ConsentFormLoadSuccessListener;
import app.consent.ConsentFormError;
import ui.DrawableOwner;
import ui.FontListAdapterCallback;
import exportTask.WindowHelper;

public final class zzbo implements ConsentFormLoadSuccessListener {
    public final Activity tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    public final ConsentMarker msjuzgtnxqwanvhjknvsanleiztmdmpb;

    public zzbo(Activity activity, ConsentMarker listener) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = activity;
        this.msjuzgtnxqwanvhjknvsanleiztmdmpb = listener;
    }

    @Override
    public final void onResult(zzbe form) {
        zzcz.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();

        ((Queue<Long>) form.emgkhbshigxhpbslivlfkznurdhiqcow.ajjdngkovrknrtwspvabgqhlxhdumcid.get())
                .add(System.currentTimeMillis());

        // The flag flips from false to true only on the first call. Later calls get an error whose
        // text depends on isPrivacyOptionsForm. The flag stays set even when the null-window check
        // below fails, so a second attempt also takes this path.
        if (!form.zlwpkswzhwpupfndneropaynxgildgrd.compareAndSet(false, true)) {
            zzg error = new zzg(3,
                    true != form.isPrivacyOptionsForm ? "ConsentForm#show can only be invoked once."
                    : "Privacy options form is being loading. Please try again later.");
            form.optjqnetsgivzxutmqpouawpqtuurbbk(error);

            ConsentFormError key = error.toFormError();
            ((CallbackForwarder) msjuzgtnxqwanvhjknvsanleiztmdmpb).onAdEvent(key);
            return;
        }

        zzbx formContext = form.ajjdngkovrknrtwspvabgqhlxhdumcid;
        DrawableOwner drawable = formContext.rvqjaxfpitvduaxymkapyjvxasucogxe;
        // Throws NullPointerException if the drawable is missing, before anything is registered or
        // posted.
        Objects.requireNonNull(drawable);
        formContext.ojsfiukvzsvvpacggcepahgbzihqhwas.post(new zzbu(drawable));

        FontListAdapterCallback lifecycleCallbacks =
                new FontListAdapterCallback(form, tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo);
        form.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo
                .registerActivityLifecycleCallbacks(lifecycleCallbacks);
        form.wfanqkqiakpxkorcinhmijsmynosipbg.set(lifecycleCallbacks);

        form.msjuzgtnxqwanvhjknvsanleiztmdmpb.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;

        // Uses a translucent theme with no title bar, and setCancelable(false) keeps the back key
        // from dismissing the dialog.
        Dialog dialog = new Dialog(tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(form.ajjdngkovrknrtwspvabgqhlxhdumcid);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window == null) {
            zzg error = new zzg(
                    3,
                    "Activity with null windows is passed in.");
            form.optjqnetsgivzxutmqpouawpqtuurbbk(error);
            ConsentFormError key = error.toFormError();
            ((CallbackForwarder) msjuzgtnxqwanvhjknvsanleiztmdmpb).onAdEvent(key);
            return;
        }

        // -1 is MATCH_PARENT in both directions and ColorDrawable(0) is fully transparent, so the
        // form's own view fills the screen.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        WindowHelper.apply(window, false);

        // The listener is stored before show(), so it is in place as soon as the dialog is
        // visible.
        form.kidltssnhxddeltiidskcdjanahudcvi.set(msjuzgtnxqwanvhjknvsanleiztmdmpb);

        dialog.show();
        form.zhmhbsshxfvoudmdslvxchpxkbruafkc = dialog;

        String eventName = "UMP_messagePresented";
        String details = "";
        form.ajjdngkovrknrtwspvabgqhlxhdumcid.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(eventName, details);

        // Success ends with the same call as the failure paths, but it passes null instead of an
        // error.
        form.optjqnetsgivzxutmqpouawpqtuurbbk(null);
    }
}
