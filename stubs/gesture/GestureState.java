/*
 * Stand-in for an internal type of the InMobi SDK, under the name and package the tree's
 * app.dispatch6 XML suppliers import: a state the SDK's XML parsing steps (com.inmobi.media.Rn)
 * take; none is ever made.
 */
package gesture;

public final class GestureState {
    private GestureState() {
    }
}
