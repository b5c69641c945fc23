/*
 * Stand-in for com.inmobi.ads.AdMetaInfo of the InMobi SDK (which no registry serves): the meta
 * data of a loaded ad (none is ever loaded).
 */
package com.inmobi.ads;

public final class AdMetaInfo {
    private AdMetaInfo() {
    }
}
