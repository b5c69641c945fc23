package com.dralatro.ui.screen.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.regex.Matcher;

import analytics.ShareAnalytics;
import text2.FontListAdapterCallback;
import app.text2.MatchGroups;
import app.text2.RegexMatch;

/**
 * Receives the share chooser's callback and logs the picked app's package together with the share
 * source and tid.
 */
public final class ChooserBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String sAppName = null;
        String componentName;
        BaseBundle extras;
        Object chosenComponent;
        // A missing intent, extras bundle or chosen component leaves componentName null, so
        // nothing is logged.
        if (intent == null || (extras = intent.getExtras()) == null
                || (chosenComponent = extras.get("android.intent.extra.CHOSEN_COMPONENT")) == null) {
            componentName = null;
        } else {
            componentName = chosenComponent.toString();
        }

        if (componentName != null) {
            // Group 1 is the package part of "ComponentInfo{package/class}"
            Matcher matcher = new FontListAdapterCallback("ComponentInfo\\{([^/]+)/").pattern.matcher(componentName);
            RegexMatch find;
            if (!matcher.find(0)) {
                find = null;
            } else {
                find = new RegexMatch(matcher, componentName);
            }
            if (find != null) {
                MatchGroups groups = find.groupValues;
                if (groups == null) {
                    groups = new MatchGroups(find);
                    find.groupValues = groups;
                }
                // Group 1 of "ComponentInfo{com.example/.Main}" gives "com.example".
                sAppName = (String) groups.get(1);
            }

            // A failed match or an empty package is logged as "Other".
            if (sAppName == null || sAppName.length() == 0) {
                sAppName = "Other";
            }

            int iIntExtra = intent.getIntExtra("sf1", -1);
            String tid = intent.getStringExtra("tid");
            if(tid == null)
            {
                tid = "-1";
            }

            // Without "sf1" nothing is logged, even though tid has a "-1" default.
            if (iIntExtra != -1) {
                ShareAnalytics.logExportedShare(ShareActivity.Launcher.ShareFrom.Companion.fromValue(iIntExtra), sAppName, tid);
            }
        }
    }
}
