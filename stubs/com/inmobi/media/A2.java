/*
 * Stand-in for com.inmobi.media.A2, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.AdMetaTask names these static steps of it; with no InMobi
 * ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public final class A2 {
    private A2() {
    }

    public static void a(A2 adapter, AdMetaInfo info) {
    }

    public static void b(A2 adapter, AdMetaInfo info) {
    }
}
