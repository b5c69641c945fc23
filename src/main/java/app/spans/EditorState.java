package app.spans;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.effects.Effect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.editor.toolbar.TextStylePanel;

/**
 * Manages the rich-text editors of a screen and their style panels: a style chosen on a panel is
 * applied to the active editor's selection, and every change of an editor's text is kept in the
 * undo history.
 */
public final class EditorState implements LayoutMarker {
    public final Map<Integer, TextStylePanel> panels = new HashMap<>();
    public final Map<Integer, RTEditText> editors = new HashMap<>();
    public final UndoHistory history = new UndoHistory();
    /** Whether the style panels are shown. */
    public boolean visible = true;
    /** Id of the editor that styles go to; -1 until one has had the focus. */
    public int activeEditor = -1;
    private final Set<RTEditText> watched = new HashSet<>();

    public EditorState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean("mToolbarIsVisible", true);
            activeEditor = savedInstanceState.getInt("mActiveEditor", -1);
        }
    }

    /** Follows the registered editors: their focus picks the active one, their edits go to the history. */
    public void refresh() {
        for (RTEditText editor : editors.values()) {
            if (watched.add(editor)) {
                editor.addTextChangedListener(new HistoryWatcher(editor));
                editor.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        activeEditor = view.getId();
                    }
                });
            }
            if (editor.hasFocus()) {
                activeEditor = editor.getId();
            }
        }
    }

    /** The active editor, or the only one when none has had the focus yet. */
    public RTEditText getBinding() {
        RTEditText editor = editors.get(activeEditor);
        if (editor == null && editors.size() == 1) {
            editor = editors.values().iterator().next();
        }
        return editor;
    }

    @SuppressWarnings("unchecked")
    public void applyEffect(Effect effect, Object value) {
        RTEditText editor = getBinding();
        if (editor == null || editor.getText() == null) {
            return;
        }
        CharSequence before = new SpannableStringBuilder(editor.getText());
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        effect.applyToSelection(editor, value);
        history.record(editor, new UndoHistory.Entry(before, start, end, editor.getText(),
                editor.getSelectionStart(), editor.getSelectionEnd()));
    }

    /** Records each change of an editor's text, except those the undo and redo buttons make. */
    private final class HistoryWatcher implements TextWatcher {
        private final RTEditText editor;
        private CharSequence before;
        private int start;
        private int end;

        HistoryWatcher(RTEditText editor) {
            this.editor = editor;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int count, int after) {
            before = new SpannableStringBuilder(s);
            start = editor.getSelectionStart();
            end = editor.getSelectionEnd();
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int b, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editor.ignoreTextChanges || before == null) {
                return;
            }
            history.record(editor, new UndoHistory.Entry(before, start, end, s,
                    editor.getSelectionStart(), editor.getSelectionEnd()));
            before = null;
        }
    }
}
