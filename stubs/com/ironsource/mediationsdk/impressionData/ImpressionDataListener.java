/*
 * Stand-in for com.ironsource.mediationsdk.impressionData.ImpressionDataListener of the ironSource mediation SDK
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
