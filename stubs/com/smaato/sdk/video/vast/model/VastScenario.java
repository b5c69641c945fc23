/*
 * Stand-in for com.smaato.sdk.video.vast.model.VastScenario of the Smaato SDK: a VAST scenario; it holds no media
 * file (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.smaato.sdk.video.vast.model;

public final class VastScenario {
    public final Object vastMediaFileScenario = null;
}
