/*
 * Holds a code and a label tied to a TextStyle owner, plus an expanded flag. The owner, code and
 * label are final; only expanded can change after construction.
 */
package photo.project.element;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class PendingAction {

    public final TextStyle owner;
    public final int code;
    public final String label;
    public boolean expanded;

    public PendingAction(TextStyle owner, int code, String label, boolean expanded) {
        this.owner = owner;
        this.code = code;
        this.label = label;
        this.expanded = expanded;
    }

    // Default-argument constructor: bit 8 of flags selects false for expanded.
    public PendingAction(TextStyle owner, int code, String label, boolean expanded, int flags, DefaultConstructorMarker marker) {
        // With flags 8 or 9, expanded becomes false whatever was passed; with flags 0, the passed
        // value is kept.
        this(owner, code, label, (flags & 8) != 0 ? false : expanded);
    }
}
