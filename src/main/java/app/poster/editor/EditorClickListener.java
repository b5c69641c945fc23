/*
 * Dispatches clicks from poster editor buttons by a fixed caseIndex to one of six actions on the
 * shared PosterEditorActivity: toggling the bottom sheet and rescaling the preview, undo, redo,
 * clearing the element selection, leaving the background panel, or going back. Undo and redo move
 * one FragmentScreenType between the two stacks of the element container view's UndoRedoManager,
 * calling its undo or redo with a TrashViewResetFunction, and both then refresh the undo and redo
 * buttons. The container's enabled flag is set before either step and is not cleared anywhere in
 * this class.
 */
package app.poster.editor;

import android.view.View;

import app.ui.binding.PosterEditBinding;
import photo.project.element.ElementType;
import app.sticker.TrashViewResetFunction;
import app.undo.FragmentScreenType;
import app.undo.UndoRedoManager;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.Objects;
import java.util.Stack;

/** Click handler for the poster editor's buttons; caseIndex selects the action. */
public final class EditorClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; values 0 to 4 pick a case and any other value, including negatives,
   * falls to the back action.
   */
  public final int caseIndex;
  public final PosterEditorActivity editor;

  @Override
  public final void onClick(View view) {
    boolean expanded = false;
    PosterEditorActivity posterEditorActivity = this.editor;
    switch (this.caseIndex) {
      case 0:
        PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
        // Any state other than 3 is changed to 3 with expanded true; state 3 becomes 5 with
        // expanded false, and the preview is then rescaled to defaultScale using that flag.
        if (posterEditorActivity.getBottomSheetBehavior().getState() != 3) {
          posterEditorActivity.getBottomSheetBehavior().setState(3);
          expanded = true;
        } else {
          posterEditorActivity.getBottomSheetBehavior().setState(5);
        }
        posterEditorActivity.setPreviewScale(posterEditorActivity.defaultScale, expanded);
        return;
      case 1:
        PosterEditorActivity.Companion companion2 = PosterEditorActivity.Companion;
        TrashElementContainerView trashElementContainerView =
                    ((PosterEditBinding)
                    posterEditorActivity.getBinding()).elementContainerView;
        // Casting getBinding to PosterEditBinding ties this listener to the poster edit layout;
        // getClass only forces a NullPointerException if the container view is null.
        trashElementContainerView.getClass();
        // While enabled (busy) is set, clicks skip the undo and only refresh the buttons.
        if (!trashElementContainerView.enabled) {
          trashElementContainerView.enabled = true;
          // The selection is cleared before the stack is checked, so it happens even when there
          // is nothing to undo.
          trashElementContainerView.unselectElement();
          if (!trashElementContainerView.getUndoRedoManager()
              .undoStack.isEmpty()) {
            UndoRedoManager undoRedoManager =
                trashElementContainerView.getUndoRedoManager();
            // Undo passes 1 to the reset function and redo passes 0.
            TrashViewResetFunction trashViewResetFunction =
                new TrashViewResetFunction(
                    trashElementContainerView, 1);
            undoRedoManager.getClass();
            Stack stack = undoRedoManager.undoStack;
            if (!stack.isEmpty()) {
              // Only the top entry moves: with undo [A, B] and redo empty, one click calls B.undo
              // and leaves undo [A] and redo [B].
              FragmentScreenType fragmentScreenType =
                  (FragmentScreenType) stack.pop();
              Objects.toString(fragmentScreenType);
              fragmentScreenType.undo(trashViewResetFunction);
              undoRedoManager.redoStack.push(fragmentScreenType);
            }
          }
        }
        // Runs on every path of this case, including when enabled was already set or the stack was
        // empty.
        posterEditorActivity.updateUndoRedoButtons();
        return;
      case 2:
        PosterEditorActivity.Companion companion3 = PosterEditorActivity.Companion;
        TrashElementContainerView trashElementContainerView2 =
                    ((PosterEditBinding)
                    posterEditorActivity.getBinding()).elementContainerView;
        trashElementContainerView2.getClass();
        if (!trashElementContainerView2.enabled) {
          trashElementContainerView2.enabled = true;
          trashElementContainerView2.unselectElement();
          if (!trashElementContainerView2.getUndoRedoManager()
              .redoStack.isEmpty()) {
            UndoRedoManager undoRedoManager2 =
                trashElementContainerView2.getUndoRedoManager();
            TrashViewResetFunction trashViewResetFunction2 =
                new TrashViewResetFunction(
                    trashElementContainerView2, 0);
            undoRedoManager2.getClass();
            Stack stack2 = undoRedoManager2.redoStack;
            if (!stack2.isEmpty()) {
              FragmentScreenType fragmentScreenType2 =
                  (FragmentScreenType) stack2.pop();
              Objects.toString(fragmentScreenType2);
              // Mirror of undo: from undo [A] and redo [B], B.redo runs and B returns to the undo
              // stack, giving undo [A, B] and redo empty.
              fragmentScreenType2.redo(trashViewResetFunction2);
              undoRedoManager2.undoStack.push(fragmentScreenType2);
            }
          }
        }
        posterEditorActivity.updateUndoRedoButtons();
        return;
      case 3:
        PosterEditorActivity.Companion companion4 = PosterEditorActivity.Companion;
        ((PosterEditBinding)
                posterEditorActivity.getBinding())
            .elementContainerView.unselectElement();
        return;
      case 4:
        ElementType elementType = posterEditorActivity.panelMode;
        ElementType elementType2 = ElementType.BACKGROUND;
        // In the background panel this button returns to the main menu instead of clearing the
        // selection.
        if (elementType == elementType2) {
          posterEditorActivity.showMainMenu();
        } else {
          ((PosterEditBinding)
                  posterEditorActivity.getBinding())
              .elementContainerView.unselectElement();
        }
        return;
      default:
        PosterEditorActivity.Companion companion5 = PosterEditorActivity.Companion;
        posterEditorActivity.onBackPressed();
        return;
    }
  }

  /**
   * Stores both values unchecked; a null activity throws NullPointerException on the first click,
   * since every case dereferences it.
   */
  public EditorClickListener(PosterEditorActivity posterEditorActivity, int caseIndex) {
    this.caseIndex = caseIndex;
    this.editor = posterEditorActivity;
  }
}
