/*
 * Stand-in for com.unity3d.ads.core.data.repository.AndroidCacheRepository, an internal class of
 * the Unity Ads SDK (which no registry serves): its cache of ad files. The app's merged lambda
 * classes name these static steps of the SDK's cache; with no Unity ad ever loaded they have
 * nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.core.data.repository;

import kotlin.Unit;

public final class AndroidCacheRepository {
    private AndroidCacheRepository() {
    }

    public static Object cacheLambda0(AndroidCacheRepository repository) {
        return Unit.INSTANCE;
    }

    public static Object cacheLambda1(AndroidCacheRepository repository) {
        return Unit.INSTANCE;
    }
}
