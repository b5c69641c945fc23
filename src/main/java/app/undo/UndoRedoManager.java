package app.undo;

import java.util.Stack;

/**
 * The undo and redo history of an element container. A new step goes on the undo stack and
 * clears the redo stack; the editor moves steps between the two stacks as it undoes and redoes.
 */
public final class UndoRedoManager {
    public final Stack<FragmentScreenType> undoStack = new Stack<>();
    public final Stack<FragmentScreenType> redoStack = new Stack<>();

    /** Told after each new step, so that the editor can update its undo and redo buttons. */
    public Runnable listener;

    /** Records a step that has already been applied. */
    public final void push(FragmentScreenType step) {
        undoStack.push(step);
        redoStack.clear();
        if (listener != null) {
            listener.run();
        }
    }
}
