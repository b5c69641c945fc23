/*
 * Holds text selection state for the editor: the activity and its poster binding, a pending text
 * that starts empty, a last index that starts at -1, and a style selection listener that starts
 * null.
 */
package app.poster.editor;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import styles.StyleSelection;
import app.ui.binding.PosterEditBinding;

public final class TextSelectionState {
    public final BaseActivity activity;
    public final PosterEditBinding posterModel;
    public String pendingText;
    public int lastIndex;
    public StyleSelection presenterListener;

    public TextSelectionState(BaseActivity activity, PosterEditBinding posterModel) {
        this.activity = activity;
        this.posterModel = posterModel;
        this.pendingText = "";
        this.lastIndex = -1;
    }
}
