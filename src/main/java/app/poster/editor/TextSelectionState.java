package app.poster.editor;

import com.dralatro.poster.ui.base.BaseActivity;

import app.text.style.TextStylePanelHolder;
import app.ui.binding.EditorModules;

public final class TextSelectionState {
    public final BaseActivity activity;
    public final EditorModules.PosterEditBinding posterModel;
    public String pendingText;
    public int lastIndex;
    public TextStylePanelHolder.StyleSelection presenterListener;

    /**
     * pendingText starts empty and lastIndex at -1, which lies outside any valid index.
     */
    public TextSelectionState(BaseActivity activity, EditorModules.PosterEditBinding posterModel) {
        this.activity = activity;
        this.posterModel = posterModel;
        this.pendingText = "";
        this.lastIndex = -1;
    }
}
