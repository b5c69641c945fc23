/*
 * Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType of the ironSource Ad Quality SDK (the type
 * of AdQualityState's device id in ads/bridge); no registry serves it here. Nothing built names a value of it.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityDeviceIdType {
}
