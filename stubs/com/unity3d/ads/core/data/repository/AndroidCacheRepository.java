/*
 * Stand-in for com.unity3d.ads.core.data.repository.AndroidCacheRepository, an internal class of
 * the Unity Ads SDK (which no registry serves): its cache of ad files. The app's merged lambda
 * classes name these static steps of the SDK's cache; with no Unity ad ever loaded they have
 * nothing to act on and do nothing.
 */
package com.unity3d.ads.core.data.repository;

import kotlin.Unit;

public final class AndroidCacheRepository {
    private AndroidCacheRepository() {
    }

    public static Object tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(AndroidCacheRepository repository) {
        return Unit.INSTANCE;
    }

    public static Object msjuzgtnxqwanvhjknvsanleiztmdmpb(AndroidCacheRepository repository) {
        return Unit.INSTANCE;
    }
}
