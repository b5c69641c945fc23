package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.RoundCornerLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one status item, rooted at the layout passed to bind.
 */
public final class StatusItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgIsVideo;
    public final ImageView imgStatusThumb;
    public final View viewSelection;

    private StatusItemBinding(ConstraintLayout rootView,
            ImageView imgIsVideo, AppCompatImageView imgSelection,
            ImageView imgStatusThumb, ConstraintLayout rootLayout, RoundCornerLayout rcLayout,
            View viewSelection) {
        this.rootView    = rootView;
        this.imgIsVideo  = imgIsVideo;
        this.imgStatusThumb = imgStatusThumb;
        this.viewSelection  = viewSelection;
    }

    @Override
    public final View getRoot() { return rootView; }

    /** Binds the status item views; throws on the first missing view. */
    public static StatusItemBinding bind(View view) {
        // id is reassigned before each lookup, so when one returns null it names that view and the
        // report below points at the first missing one.
        int id = R.id.imgIsVideo;
        ImageView imgIsVideo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIsVideo);
        if (imgIsVideo != null) {
            id = R.id.imgSelection;
            AppCompatImageView imgSelection = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgSelection);
            if (imgSelection != null) {
                id = R.id.imgStatusThumb;
                ImageView imgStatusThumb = (ImageView) ViewBindings.findChildViewById(view, R.id.imgStatusThumb);
                if (imgStatusThumb != null) {
                    // The root view itself must be a ConstraintLayout. The cast runs only after
                    // the first three children are found, and any other root type throws
                    // ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.rcLayout;
                    RoundCornerLayout rcLayout = (RoundCornerLayout) ViewBindings.findChildViewById(view, R.id.rcLayout);
                    if (rcLayout != null) {
                        id = R.id.viewSelaction;
                        View viewSelection = ViewBindings.findChildViewById(view, R.id.viewSelaction);
                        if (viewSelection != null) {
                            return new StatusItemBinding(
                                rootLayout, imgIsVideo, imgSelection, imgStatusThumb,
                                rootLayout, rcLayout, viewSelection);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The call throws, naming it.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
