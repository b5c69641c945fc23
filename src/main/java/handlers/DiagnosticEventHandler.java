/*
 * Adapts three static helpers of the diagnostic-event repository to a one-argument function;
 * invoke casts its argument to a DiagnosticEvent, so an argument of any other type fails with
 * ClassCastException.
 */
package handlers;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import app.callback2.OneArgFunction;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

/**
 * Deferred call into the ad SDK's diagnostic-event repository with one event: id picks which of
 * its three steps runs.
 */
public final class DiagnosticEventHandler implements OneArgFunction {

    public final int id;
    public final AndroidDiagnosticEventRepository repository;

    public DiagnosticEventHandler(AndroidDiagnosticEventRepository androidDiagnosticEventRepository, int i) {
        id = i;
        repository = androidDiagnosticEventRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 returns the helper's result as is, while the two filter cases box their boolean;
        // any id other than 0 or 1 runs the second filter.
        switch (id) {
            case 0: {
                return AndroidDiagnosticEventRepository.eventLambda(repository, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj);
            }
            case 1: {
                return Boolean.valueOf(AndroidDiagnosticEventRepository.eventFilter0(repository, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj));
            }
            default: {
                return Boolean.valueOf(AndroidDiagnosticEventRepository.eventFilter1(repository, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj));
            }
        }
    }
}
