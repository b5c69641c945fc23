/*
 * Enumerates seven transition kinds, with NONE declared first.
 */
package app.transition;

public enum TransitionType2 {
    NONE,
    CIRCULAR_REVEAL,
    FADE,
    HORIZONTAL_SLIDE,
    VERTICAL_SLIDE,
    HORIZONTAL_WINDOW,
    VERTICAL_WINDOW,
}
