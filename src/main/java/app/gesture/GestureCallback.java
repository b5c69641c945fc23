/*
 * Marker interface for receivers of swipe events; it declares no methods.
 */
package app.gesture;

public interface GestureCallback {

}
