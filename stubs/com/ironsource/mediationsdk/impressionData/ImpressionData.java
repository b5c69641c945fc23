/*
 * Stand-in for com.ironsource.mediationsdk.impressionData.ImpressionData of the ironSource mediation SDK: the data of
 * an impression (no ad is shown, so none comes) (called by the ironSource Ad Quality SDK code of ads/bridge); no
 * registry serves it here.
 */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    public org.json.JSONObject getAllData() {
        return null;
    }
}
