/*
 * Stand-in for the consent information of Google's User Messaging Platform (consent SDK), under the
 * name the app's code imports. No consent server can be reached here, so it answers that no consent
 * form is required and that ads may be requested. The field names are the ones the app's code
 * reads: the lock (optjq...), whether a consent status is known (emgk...) and the consent
 * preferences (tjti...).
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zzj {
    public final Object optjqnetsgivzxutmqpouawpqtuurbbk = new Object();
    /** A consent status is known: the stand-in's answer (not required) holds from the start. */
    public boolean emgkhbshigxhpbslivlfkznurdhiqcow = true;
    public final zzaq tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;

    zzj(Context context) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = new zzaq(context);
    }

    public boolean canRequestAds() {
        return true;
    }
}
