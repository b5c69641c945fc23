/*
 * Inflates the storage permission dialog layout, requires six child views to be present, and keeps
 * typed references to the root, the close image and the two buttons. inflate looks the views up
 * one by one and keeps the current ID, so the first absent view can be named in a report; in that
 * case it returns null. The asset image and the two text views are checked and passed to the
 * constructor but are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;
import diagnostics.ErrorReporter;

public final class StoragePermissionDialogBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final AppCompatImageView closeImage;
    public final AppCompatButton exitButton;
    public final AppCompatButton updateButton;

    /**
     * assetView, tvMessage and tvTitle are accepted but not assigned, so the binding exposes only
     * four fields.
     */
    private StoragePermissionDialogBinding(FrameLayout rootView, AssetImageView assetView, AppCompatImageView closeImage,
                                          AppCompatButton exitButton, AppCompatButton updateButton,
                                          TextView tvMessage, TextView tvTitle){
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.exitButton = exitButton;
        this.updateButton = updateButton;
    }

    /**
     * A null return means a required view was missing. An absent view among the unstored ones also
     * fails the whole binding.
     */
    public static StoragePermissionDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_storage_permission, null, false);
        int id;
        missingId:
        {
            // The asset image is checked first, so if it and ivClose are both absent, the report
            // names only assetImageView.
            id = R.id.assetImageView;
            AssetImageView assetView = (AssetImageView) ViewFinder.findChildViewById(id, root);
            if (assetView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView closeView = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.mbtnExit;
            AppCompatButton exitButton = (AppCompatButton) ViewFinder.findChildViewById(id, root);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.mbtnUpdate;
            AppCompatButton updateButton = (AppCompatButton) ViewFinder.findChildViewById(id, root);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView msgView = (TextView) ViewFinder.findChildViewById(id, root);
            if (msgView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleView = (TextView) ViewFinder.findChildViewById(id, root);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all six lookups return non-null. The root must be a FrameLayout,
            // or the cast throws.
            return new StoragePermissionDialogBinding((FrameLayout) root, assetView, closeView, exitButton, updateButton, msgView, titleView);
        }
        // id still holds the failed lookup's ID here, so the message names exactly the first view
        // that was not found.
        ErrorReporter.report("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
