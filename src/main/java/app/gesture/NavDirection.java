/*
 * Navigation directions; the gesture code passes PREVIOUS to the player's navigate call.
 */
package app.gesture;

public enum NavDirection {
    INIT,
    PREVIOUS,
    NEXT
}
