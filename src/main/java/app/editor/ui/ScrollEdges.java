/*
 * Declares just the two edge checks, without a view accessor.
 */
package app.editor.ui;

public interface ScrollEdges {
    boolean isAtEnd();

    boolean isAtStart();
}
