/*
 * A selectable target exposing readiness, a name, its player and a loop range.
 */
package app.player2;

public interface Track extends Target {

    boolean isSelected();

    boolean isReady();

    String getName();

    app.editor.handler.BackgroundFragment getPlayer();

    /**
     * Does nothing unless overridden.
     */
    default void setScale(float scaleX, float scaleY) {
    }

    void setLoopRange(long start, long end);
}
