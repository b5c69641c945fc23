/*
 * Declares no members of its own; only inherits AnimationController's contract.
 */
package app.callback2;

public interface MarkerBravo extends app.common.AnimationController {
    // Marker interface
}
