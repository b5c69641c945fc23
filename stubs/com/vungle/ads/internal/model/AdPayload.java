/*
 * Stand-in for com.vungle.ads.internal.model.AdPayload of the Vungle (Liftoff) SDK: an ad payload; its replacements
 * and ad unit carry no values (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it
 * here.
 */
package com.vungle.ads.internal.model;

public class AdPayload {
    public static class CacheableReplacement {
        public String getUrl() {
            return null;
        }
    }

    public static class AdUnit {
        public java.util.Map<String, String> getTemplateSettings() {
            return null;
        }
    }
}
