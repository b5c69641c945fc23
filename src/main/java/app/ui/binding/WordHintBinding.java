/*
 * Wraps an already-inflated view rather than inflating one. The given root must be a FrameLayout
 * containing a child with ID word_hint_view, or an error is reported and null returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WordHintBinding
        implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout wordHintLayoutMain;
    public final View wordHintView;

    private WordHintBinding(FrameLayout rootView, FrameLayout wordHintLayoutMain, View wordHintView) {
        this.rootView = rootView;
        this.wordHintLayoutMain = wordHintLayoutMain;
        this.wordHintView = wordHintView;
    }

    public static WordHintBinding bind(View rootView) {
        // The cast happens before the lookup, so a root of another type fails here; on success,
        // wordHintLayoutMain and rootView share this instance.
        FrameLayout frameLayout = (FrameLayout) rootView;
        View wordHintView = ViewBindings.findChildViewById(rootView, R.id.word_hint_view);
        if (wordHintView != null) {
            return new WordHintBinding(frameLayout, frameLayout, wordHintView);
        }
        Diagnostics.Reporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.word_hint_view)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
