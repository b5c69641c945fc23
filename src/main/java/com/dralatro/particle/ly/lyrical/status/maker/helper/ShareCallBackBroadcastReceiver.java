/*
 * Receives the broadcast sent when the user picks a share target in a system chooser, and builds
 * labelled class-name and package-name strings from the chosen component, which stay in local
 * variables.
 */
package com.dralatro.particle.ly.lyrical.status.maker.helper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ShareCallBackBroadcastReceiver extends BroadcastReceiver {
    public ShareCallBackBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String packageName = null;
        String className = null;

        // getExtras() returns null for an intent with no extras, so the guard keeps the
        // getParcelable call from throwing.
        if (intent.getExtras() != null) {
            ComponentName componentName = intent.getExtras().getParcelable(Intent.EXTRA_CHOSEN_COMPONENT);

            // The extra may be absent, leaving the component null, so both strings are built only
            // when it exists.
            if (componentName != null) {
                className = "Class name : " + componentName.getClassName();
            }

            if (componentName != null) {
                packageName = "Package name : " + componentName.getPackageName();
            }

        }
    }
}
