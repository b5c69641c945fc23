/*
 * Binds a status list item's layout to typed view references. bind looks up five required children
 * under the given root in a fixed order and, only if all are found, builds an instance exposing
 * the root, the video indicator, the thumbnail and the selection overlay. If any lookup fails, the
 * missing view's resource name is reported and null is returned, so callers must null-check the
 * result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.RoundCornerLayout;
import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewLookup;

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

    /** Binds the status item views; reports the first missing view and returns null. */
    public static StatusItemBinding bind(View view) {
        // id always holds the resource ID of the lookup in progress, so when a check fails the
        // report below names exactly that view; for example, if imgSelection is absent, id is
        // R.id.imgSelection at the report.
        int id = R.id.imgIsVideo;
        ImageView imgIsVideo = (ImageView) ViewLookup.findChildViewById(R.id.imgIsVideo, view);
        if (imgIsVideo != null) {
            id = R.id.imgSelection;
            AppCompatImageView imgSelection = (AppCompatImageView) ViewLookup.findChildViewById(R.id.imgSelection, view);
            if (imgSelection != null) {
                id = R.id.imgStatusThumb;
                ImageView imgStatusThumb = (ImageView) ViewLookup.findChildViewById(R.id.imgStatusThumb, view);
                if (imgStatusThumb != null) {
                    // The root itself must be a ConstraintLayout; any other view type makes this
                    // cast throw ClassCastException instead of reaching the report.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.rcLayout;
                    RoundCornerLayout rcLayout = (RoundCornerLayout) ViewLookup.findChildViewById(R.id.rcLayout, view);
                    if (rcLayout != null) {
                        id = R.id.viewSelaction;
                        View viewSelection = ViewLookup.findChildViewById(R.id.viewSelaction, view);
                        if (viewSelection != null) {
                            return new StatusItemBinding(
                                rootLayout, imgIsVideo, imgSelection, imgStatusThumb,
                                rootLayout, rcLayout, viewSelection);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked id into
        // its full package:type/entry name for the message.
        ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }
}
