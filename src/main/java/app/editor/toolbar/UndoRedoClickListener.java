/*
 * Undoes (kind 0) or redoes (any other kind) a grouped run of edits in the activity's editor when
 * clicked. Both paths lock the editor's UndoHistory and gather the entries for the current editor
 * with collectSpans. They then pop from one stack, pass each popped entry and the opposite stack
 * to applyEntry, and write the entry's text and selection back into the editor. Nothing happens if
 * there is no EditorState, no bound editor, or no entry to pop.
 */
package app.editor.toolbar;

import android.view.View;

import com.onegravity.rteditor.RTEditText;
import com.dralatro.poster.ui.screen.text.TextEdit2Activity;

import java.util.Stack;

import app.spans.EditorState;
import app.spans.UndoHistory;

public final class UndoRedoClickListener implements View.OnClickListener {
    public final int kind;
    public final TextEdit2Activity activity;

    public UndoRedoClickListener(TextEdit2Activity textEdit2Activity, int i) {
        this.kind = i;
        this.activity = textEdit2Activity;
    }

    @Override
    public final void onClick(View view) {
        RTEditText binding;
        switch (this.kind) {
            case 0:
                // The manager is read at click time, so a manager set after this listener was
                // created is still used.
                EditorState editorState = this.activity.editorManager;
                if (editorState != null && (binding = editorState.getBinding()) != null) {
                    UndoHistory history = editorState.history;
                    // The whole pop-and-restore sequence holds the history lock, so the two stacks
                    // are never read or changed separately.
                    synchronized (history) {
                        Stack undoEntries = UndoHistory.collectSpans(history.undoStack, binding);
                        if (!undoEntries.isEmpty()) {
                            Stack redoEntries = UndoHistory.collectSpans(history.redoStack, binding);
                            UndoHistory.Entry entry = (UndoHistory.Entry) undoEntries.pop();
                            history.applyEntry(entry, redoEntries);
                            synchronized (binding) {
                                // The flag is true only while setText and setSelection run, so
                                // code that checks it can tell this change comes from the history
                                // and not from typing.
                                binding.ignoreTextChanges = true;
                            }
                            // Undo restores the state before the edit, meaning the entry's earlier
                            // text and selection.
                            binding.setText(entry.text);
                            binding.setSelection(entry.selectionStart, entry.selectionEnd);
                            synchronized (binding) {
                                binding.ignoreTextChanges = false;
                            }
                            // Keeps popping while the next entry is in the same group as the one
                            // just applied. Because entry is reassigned each time, each check
                            // compares against the latest entry. Example: the undo stack holds A,
                            // B, C with C on top, B is grouped with C and A is not. One click
                            // applies C, then B, and stops at A, leaving B's earlier text in the
                            // editor.
                            while (!undoEntries.isEmpty() && entry.isSameGroup((UndoHistory.Entry) undoEntries.peek())) {
                                UndoHistory.Entry entry2 = (UndoHistory.Entry) undoEntries.pop();
                                history.applyEntry(entry2, redoEntries);
                                entry = entry2;
                                synchronized (binding) {
                                    binding.ignoreTextChanges = true;
                                }
                                binding.setText(entry.text);
                                binding.setSelection(entry.selectionStart, entry.selectionEnd);
                                synchronized (binding) {
                                    binding.ignoreTextChanges = false;
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                EditorState editorState2 = this.activity.editorManager;
                if (editorState2 != null && (binding = editorState2.getBinding()) != null) {
                    UndoHistory history2 = editorState2.history;
                    synchronized (history2) {
                        Stack redoEntries2 = UndoHistory.collectSpans(history2.redoStack, binding);
                        if (!redoEntries2.isEmpty()) {
                            Stack undoEntries2 = UndoHistory.collectSpans(history2.undoStack, binding);
                            UndoHistory.Entry entry3 = (UndoHistory.Entry) redoEntries2.pop();
                            history2.applyEntry(entry3, undoEntries2);
                            synchronized (binding) {
                                binding.ignoreTextChanges = true;
                            }
                            // Redo writes the state after the edit, the counterpart of the text
                            // and selection used by the undo path.
                            binding.setText(entry3.textAfter);
                            binding.setSelection(entry3.selectionStartAfter, entry3.selectionEndAfter);
                            synchronized (binding) {
                                binding.ignoreTextChanges = false;
                            }
                            // Runs the same grouping loop over the redo entries, so one click
                            // redoes a whole group.
                            while (!redoEntries2.isEmpty() && entry3.isSameGroup((UndoHistory.Entry) redoEntries2.peek())) {
                                UndoHistory.Entry entry4 = (UndoHistory.Entry) redoEntries2.pop();
                                history2.applyEntry(entry4, undoEntries2);
                                entry3 = entry4;
                                synchronized (binding) {
                                    binding.ignoreTextChanges = true;
                                }
                                binding.setText(entry3.textAfter);
                                binding.setSelection(entry3.selectionStartAfter, entry3.selectionEndAfter);
                                synchronized (binding) {
                                    binding.ignoreTextChanges = false;
                                }
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
