/*
 * Stand-in for gatewayprotocol.v1.DiagnosticEventRequestOuterClass, the protobuf messages of the
 * Unity Ads SDK's diagnostic events (which no registry serves): the event type only.
 */
package gatewayprotocol.v1;

public final class DiagnosticEventRequestOuterClass {
    private DiagnosticEventRequestOuterClass() {
    }

    public static final class DiagnosticEvent {
    }
}
