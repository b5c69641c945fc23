package text.spans;

import java.util.List;

import ResultCore.RequestConfig;
import ResultCore.Holder;

import Preconditions2.SliderUpdater;

public final class TextLayout2 {

    public static final int EMPTY_FLAGS = 0;

    public final RequestConfig layout;

    static {
        // touches the shared defaults when the class loads
        RequestConfig.Cursor defaultCursor = RequestConfig.DEFAULT_CURSOR;
        // Builds a layout from the default entries while the class loads, and the instance is then
        // discarded.
        new TextLayout2(Holder.DEFAULT_ENTRIES, 0L);
        SliderUpdater.validate(0);
        SliderUpdater.validate(1);
    }

    public TextLayout2(List<TextLine> lines, long time) {
        // Only the lines reach the layout.
        this.layout = RequestConfig.createLayout(lines);
    }

}
