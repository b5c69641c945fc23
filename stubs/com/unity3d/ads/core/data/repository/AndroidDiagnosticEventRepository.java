/*
 * Stand-in for com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository, an internal
 * class of the Unity Ads SDK (which no registry serves): its store of diagnostic events, which
 * keeps none. The app's merged lambda classes name these static steps of the SDK's event filters;
 * with no Unity ad ever loaded they have nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.core.data.repository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent;

import kotlin.Unit;

public final class AndroidDiagnosticEventRepository {
    private AndroidDiagnosticEventRepository() {
    }

    public static Object eventLambda(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return Unit.INSTANCE;
    }

    public static boolean eventFilter0(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return false;
    }

    public static boolean eventFilter1(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return false;
    }
}
