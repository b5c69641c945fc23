/*
 * Inflates the app-update dialog layout and wraps its views in a holder whose final fields callers
 * read directly. The static inflate method looks up eleven required children by ID in a fixed
 * order and stops at the first one that is absent. Only when every lookup succeeds does it call
 * the private constructor. Otherwise it passes the missing view's resource name to Failures.fail.
 * getRoot hands back the FrameLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;


import com.dralatro.core.common.view.AnimateHorizontalProgressBar;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindings.BindingViews;
import bindings.RootBinding;
import errors.Failures;

/**
 * Implements RootBinding so generic code can reach the inflated tree through getRoot without
 * knowing the concrete view types.
 */
public final class DialogAppUpdateBinding implements RootBinding {
    /**
     * The layout's top-level view, cast from the inflated View; getRoot returns it.
     */
    public final FrameLayout rootView;

    public final AppCompatImageView ivClose;

    public final AppCompatButton mbtnUpdate;

    public final TextView tvMessage;

    public final TextView tvTitle;

    /**
     * Receives every required view but stores only the root, the close image, the update button
     * and the two text views. The progress bar, both groups, the application image, the download
     * title and the left and right texts are checked by inflate but held in no field, so they are
     * reachable only through rootView.
     */
    private DialogAppUpdateBinding(FrameLayout rootView, AnimateHorizontalProgressBar ahProgressBar, Group groupDownload, Group groupUpdate,
                                   ImageView ivApplication, AppCompatImageView ivClose, AppCompatButton mbtnUpdate, TextView tvMessage, TextView tvTitle,
                                   TextView tvTitleDownload, AppCompatTextView txtLeft, AppCompatTextView txtRight) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.mbtnUpdate = mbtnUpdate;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public final android.view.View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the tree is detached. Under Android's
     * inflater rules, the XML root's layout_ attributes are then not turned into LayoutParams, and
     * the caller places the root itself.
     */
    public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
        // Holds the ID of the lookup in progress. When a lookup yields null, control falls out of
        // the nested ifs with id still set to that ID, and the failure message names it. For
        // example, if tvMessage is absent, id equals R.id.tvMessage and tvTitle and the later
        // views are never searched.
        int id;
        android.view.View rootView = inflater.inflate(R.layout.dialog_app_update, null, false);
        id = R.id.ahProgressBar;
        // Each cast assumes the view with this ID has that class; a view of another type throws
        // ClassCastException here instead of taking the missing-view path.
        final AnimateHorizontalProgressBar ahProgressBar = (AnimateHorizontalProgressBar) BindingViews.findChild(id, rootView);
        if (ahProgressBar != null) {
            id = R.id.groupDownload;
            final Group groupDownload = (Group) BindingViews.findChild(id, rootView);
            if (groupDownload != null) {
                id = R.id.groupUpdate;
                final Group groupUpdate = (Group) BindingViews.findChild(id, rootView);
                if (groupUpdate != null) {
                    id = R.id.ivApplication;
                    final ImageView ivApplication = (ImageView) BindingViews.findChild(id, rootView);
                    if (ivApplication != null) {
                        id = R.id.ivClose;
                        final AppCompatImageView ivClose = (AppCompatImageView) BindingViews.findChild(id, rootView);
                        if (ivClose != null) {
                            id = R.id.mbtnUpdate;
                            final AppCompatButton mbtnUpdate = (AppCompatButton) BindingViews.findChild(id, rootView);
                            if (mbtnUpdate != null) {
                                id = R.id.tvMessage;
                                final TextView tvMessage = (TextView) BindingViews.findChild(id, rootView);
                                if (tvMessage != null) {
                                    id = R.id.tvTitle;
                                    final TextView tvTitle = (TextView) BindingViews.findChild(id, rootView);
                                    if (tvTitle != null) {
                                        id = R.id.tvTitleDownload;
                                        final TextView tvTitleDownload = (TextView) BindingViews.findChild(id, rootView);
                                        if (tvTitleDownload != null) {
                                            id = R.id.txtLeft;
                                            final AppCompatTextView txtLeft = (AppCompatTextView) BindingViews.findChild(id, rootView);
                                            if (txtLeft != null) {
                                                id = R.id.txtRight;
                                                final AppCompatTextView txtRight = (AppCompatTextView) BindingViews.findChild(id, rootView);
                                                if (txtRight != null) {
                                                    // Reached only when all eleven lookups are non-null;
                                                    // the FrameLayout cast throws ClassCastException if
                                                    // the layout's top-level element is of another type.
                                                    return new DialogAppUpdateBinding((FrameLayout) rootView, ahProgressBar, groupDownload, groupUpdate,
                                                            ivApplication, ivClose, mbtnUpdate, tvMessage, tvTitle, tvTitleDownload, txtLeft, txtRight);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing ID, so the
        // message points to the exact layout entry.
        final String missingId = rootView.getResources().getResourceName(id);
        Failures.fail("Missing required view with ID: ".concat(missingId));
        // Runs only if Failures.fail returns normally, in which case callers receive null and must
        // not use it as a binding.
        return null;
    }

}
