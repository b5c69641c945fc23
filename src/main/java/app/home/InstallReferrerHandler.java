/*
 * Handles the result of connecting to the Play install referrer service and, on success, reports
 * the referrer URL and install version as one install-referrer analytics event. The handler reads
 * the client stored on the activity's referrerClient field, so if that field is null nothing is
 * reported. A preference flag marking the check as done is written on every setup result.
 */
package app.home;


import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.home.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.ShareAnalytics;

import app.common.AdTraceNames;

import app.text2.LayerNameMatcher;

import logging.Logger2;

import app.ads4.AppPreferences;
import app.media3.MediaUtils;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerHandler
        implements InstallReferrerStateListener {
    public final MainActivity activity;

    public InstallReferrerHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        MainActivity activity = this.activity;
        AppPreferences prefs = MediaUtils.getPreferences(activity);
        // Written before the response code is checked, so a failed or unavailable service still
        // counts as checked.
        prefs.installReferrerCheckStore.setValue(prefs, AppPreferences.properties[11], Boolean.TRUE);
        // Zero is the client's OK response; any other code ends the callback with only the flag
        // written.
        if (responseCode == 0) {
            try {
                InstallReferrerClient client = activity.referrerClient;
                if (client != null) {
                    ReferrerDetails details = client.getInstallReferrer();
                    String string = details.getInstallReferrer();
                    // getClass() acts as a null check, so a null referrer throws
                    // NullPointerException, which the catch below logs instead of reporting.
                    string.getClass();
                    // only referrers with a real source or medium are reported
                    if (!LayerNameMatcher.contains(string, "utm_source=(not%20set)&utm_medium=(not%20set)", true)) {
                        ShareAnalytics.WatermarkRemove watermarkRemove = ShareAnalytics.WatermarkRemove.INSTANCE;
                        String string2 = details.getInstallVersion();
                        string2.getClass();
                        watermarkRemove.getClass();
                        // Insertion order is kept, so the event carries url before version.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("url", string);
                        linkedHashMap.put("version", string2);
                        ShareAnalytics analytics = ShareAnalytics.INSTANCE;
                        AnalyticsEvent event = AnalyticsEvent.INSTALL_REFERRER;
                        analytics.getClass();
                        ShareAnalytics.logEvent(event, linkedHashMap);
                        return;
                    }
                    return;
                }
                return;
            } catch (Exception exc) {
                ShareAnalytics.INSTANCE.getClass();
                Logger2.forTag(AdTraceNames.INSTANCE).log(exc);
                return;
            }
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }
}
