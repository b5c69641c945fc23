/*
 * Stand-in for com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository, an internal
 * class of the Unity Ads SDK (which no registry serves): its store of diagnostic events, which
 * keeps none. The app's merged lambda classes name these static steps of the SDK's event filters;
 * with no Unity ad ever loaded they have nothing to act on and do nothing.
 */
package com.unity3d.ads.core.data.repository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent;

import kotlin.Unit;

public final class AndroidDiagnosticEventRepository {
    private AndroidDiagnosticEventRepository() {
    }

    public static Object izjxnxcdfycewtznagbrnegndghjpvro(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return Unit.INSTANCE;
    }

    public static boolean optjqnetsgivzxutmqpouawpqtuurbbk(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return false;
    }

    public static boolean vdvwtymvdmxrncjekgbhsljxssucmupk(AndroidDiagnosticEventRepository repository, DiagnosticEvent event) {
        return false;
    }
}
