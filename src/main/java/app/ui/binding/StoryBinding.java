/*
 * Binds the wc_view_story layout into a StoryLayout and exposes the DraggableView root, the
 * currentView frame and the progressOverlay row. The inflate method attaches the inflated view to
 * the StoryLayout first. It then checks card, currentView and progressOverlay in nested order.
 * Only when all three exist does it build the binding; otherwise it reports the last id tried and
 * returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.home.story.view.drag.DraggableView;

import app.story.popup.StoryLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewFinder;
import app.ui.binding.Reporter;

public final class StoryBinding implements ViewBinding {
    public final DraggableView root;
    public final FrameLayout currentView;
    public final DraggableView draggableView;
    public final LinearLayout progressOverlay;

    /**
     * root and draggableView both receive the same DraggableView, the layout root.
     */
    private StoryBinding(DraggableView rootView, ConstraintLayout card, FrameLayout currentView, DraggableView draggableView2, LinearLayout progressOverlay) {
        this.root = rootView;
        this.currentView = currentView;
        this.draggableView = draggableView2;
        this.progressOverlay = progressOverlay;
    }


    @Override
    public View getRoot() {
        return this.root;
    }


    public static StoryBinding inflate(LayoutInflater layoutInflater, StoryLayout storyLayout) {
        View root = layoutInflater.inflate(R.layout.wc_view_story, storyLayout, false);
        storyLayout.addView(root);
        int id = R.id.card;
        ConstraintLayout layout = ViewFinder.findViewById(R.id.card, root);
        if (layout != null) {
            id = R.id.currentView;
            FrameLayout frame = ViewFinder.findViewById(R.id.currentView, root);
            if (frame != null) {
                // The cast runs before progressOverlay is looked up; a root that is not a
                // DraggableView throws ClassCastException instead of reaching the report below.
                DraggableView view = (DraggableView) root;
                id = R.id.progressOverlay;
                LinearLayout linearLayout = ViewFinder.findViewById(R.id.progressOverlay, root);
                if (linearLayout != null) {
                    return new StoryBinding(view, layout, frame, view, linearLayout);
                }
            }
        }
        // id holds the last lookup attempted, which is the one that returned null, because each
        // nested step sets it just before searching.
        Reporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
