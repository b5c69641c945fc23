/*
 * Stand-in for com.smaato.sdk.video.vast.model.VastBeacon of the Smaato SDK: a VAST tracking beacon (called by the
 * ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
