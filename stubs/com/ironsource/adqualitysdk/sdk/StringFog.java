/*
 * Stand-in for com.ironsource.adqualitysdk.sdk.StringFog, the ironSource Ad Quality SDK's string decoder (called by
 * the SDK code of ads/bridge); no registry serves it here. Its hidden strings are not decoded here: decrypt gives
 * back the text it is given.
 */
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    public static String decrypt(String text, String key) {
        return text;
    }
}
