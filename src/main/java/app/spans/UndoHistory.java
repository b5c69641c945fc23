package app.spans;

import android.text.SpannableStringBuilder;

import com.onegravity.rteditor.RTEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * The undo and redo steps of the rich-text editors, one stack of each per editor. A step holds
 * the text and selection before and after one change.
 */
public final class UndoHistory {
    /** Changes closer together than this (ms) are undone and redone as one. */
    static final long GROUP_TIME = 300;

    public final Map<RTEditText, Stack<Entry>> undoStack = new HashMap<>();
    public final Map<RTEditText, Stack<Entry>> redoStack = new HashMap<>();

    /** The editor's stack in the given map, made empty on first use. */
    public static Stack<Entry> collectSpans(Map<RTEditText, Stack<Entry>> stacks, RTEditText editor) {
        Stack<Entry> stack = stacks.get(editor);
        if (stack == null) {
            stack = new Stack<>();
            stacks.put(editor, stack);
        }
        return stack;
    }

    /** Moves a step that was just undone (redone) onto the other stack. */
    public void applyEntry(Entry entry, Stack<Entry> target) {
        target.push(entry);
    }

    /** A new change: it can be undone, and nothing undone before it can be redone any more. */
    public synchronized void record(RTEditText editor, Entry entry) {
        collectSpans(undoStack, editor).push(entry);
        collectSpans(redoStack, editor).clear();
    }

    public static final class Entry {
        public final CharSequence text;
        public final int selectionStart;
        public final int selectionEnd;
        public final CharSequence textAfter;
        public final int selectionStartAfter;
        public final int selectionEndAfter;
        public final long time = System.currentTimeMillis();

        public Entry(CharSequence text, int selectionStart, int selectionEnd,
                     CharSequence textAfter, int selectionStartAfter, int selectionEndAfter) {
            this.text = new SpannableStringBuilder(text);
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.textAfter = new SpannableStringBuilder(textAfter);
            this.selectionStartAfter = selectionStartAfter;
            this.selectionEndAfter = selectionEndAfter;
        }

        public boolean isSameGroup(Entry other) {
            return Math.abs(time - other.time) < GROUP_TIME;
        }
    }
}
