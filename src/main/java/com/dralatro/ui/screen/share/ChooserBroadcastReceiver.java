/*
 * Receives the broadcast sent after the user picks a target in a share chooser and logs which app
 * was chosen. It reads the package name from the chosen component's string form and records it
 * with the share source from the "sf1" extra and a "tid" extra. A share is logged only when "sf1"
 * is present. A missing tid becomes "-1", and a package that can't be parsed is logged as "Other".
 */
package com.dralatro.ui.screen.share;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.ShareAnalytics;

public final class ChooserBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String sAppName = null;
        String componentName;
        BaseBundle extras;
        Object chosenComponent;
        // A missing intent, extras bundle or chosen component leaves componentName null, and then
        // nothing is logged.
        if (intent == null || (extras = intent.getExtras()) == null
                || (chosenComponent = extras.get("android.intent.extra.CHOSEN_COMPONENT")) == null) {
            componentName = null;
        } else {
            componentName = chosenComponent.toString();
        }

        if (componentName != null) {
            // Group 1 is the package part of "ComponentInfo{package/class}"
            Matcher matcher = Pattern.compile("ComponentInfo\\{([^/]+)/").matcher(componentName);
            // For "ComponentInfo{a.b/a.b.Main}" the match gives "a.b".
            if (matcher.find()) {
                sAppName = matcher.group(1);
            }
            if (sAppName == null || sAppName.length() == 0) {
                sAppName = "Other";
            }

            int iIntExtra = intent.getIntExtra("sf1", -1);
            String tid = intent.getStringExtra("tid");
            if(tid == null)
            {
                tid = "-1";
            }

            // -1 is the default for an absent "sf1" extra, so a chooser result with no known
            // source is dropped.
            if (iIntExtra != -1) {
                ShareAnalytics.logExportedShare(ShareFrom.fromValue(iIntExtra), sAppName, tid);
            }
        }
    }
}
