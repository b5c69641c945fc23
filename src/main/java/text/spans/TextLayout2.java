/*
 * Holds an immutable copy of a list of text lines, and the time argument is not kept.
 */
package text.spans;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class TextLayout2 {

    public static final int EMPTY_FLAGS = 0;

    public final ImmutableList<TextLine> layout;

    static {
        new TextLayout2(ImmutableList.of(), 0L);
    }

    public TextLayout2(List<TextLine> lines, long time) {
        // copyOf rejects null elements and detaches the layout from later changes to the caller's
        // list.
        this.layout = ImmutableList.copyOf(lines);
    }

}
