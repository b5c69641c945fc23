/*
 * Logs the app the user picked from a share chooser under the type "Result Video", passing only
 * the chosen component's package name to ShareAnalytics.
 */
package com.dralatro.particle.ly.lyrical.status.maker.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import analytics.ShareAnalytics;

public class ShareCallBackRVBR extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent with no extras or no chosen component logs nothing.
        if (intent.getExtras() != null) {
            ComponentName componentName = (ComponentName) intent.getExtras().getParcelable(Intent.EXTRA_CHOSEN_COMPONENT);
            if (componentName != null) {
                ShareAnalytics.INSTANCE.logWithType(componentName.getPackageName(), "Result Video");
            }
        }
    }
}
