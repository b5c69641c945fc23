/*
 * Stand-in for com.ironsource.mediationsdk.IronSource of the ironSource mediation SDK: no ad is shown, so no
 * impression is reported to its listeners (called by the ironSource Ad Quality SDK code of ads/bridge); no registry
 * serves it here.
 */
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public final class IronSource {
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }
}
