package app.undo;

import app.callback2.OneArgFunction;

/**
 * One undoable step of the poster editor. undo puts the state before the step back, redo applies
 * the step again; each calls the given callback (if any) once it is done.
 */
public interface FragmentScreenType {
    void undo(OneArgFunction onDone);

    void redo(OneArgFunction onDone);
}
