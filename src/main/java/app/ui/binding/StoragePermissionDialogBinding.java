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
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the storage permission dialog layout. Only the root, the close image and the
 * two buttons are kept as fields.
 */
public final class StoragePermissionDialogBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final AppCompatImageView closeImage;
    public final AppCompatButton exitButton;
    public final AppCompatButton updateButton;

    private StoragePermissionDialogBinding(FrameLayout rootView, AssetImageView assetView, AppCompatImageView closeImage,
                                          AppCompatButton exitButton, AppCompatButton updateButton,
                                          TextView tvMessage, TextView tvTitle){
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.exitButton = exitButton;
        this.updateButton = updateButton;
    }

    /**
     * Throws, naming the view, when any expected child is absent.
     */
    public static StoragePermissionDialogBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root stays detached and the caller decides where it goes.
        View root = inflater.inflate(R.layout.dialog_storage_permission, null, false);
        int id;
        // Each lookup sets id before its null check, so a break leaves id naming the first view
        // not found. The order below decides which one is reported.
        missingId:
        {
            // This view is required even though the binding keeps no field for it. Removing it
            // from the layout makes inflate throw.
            id = R.id.assetImageView;
            AssetImageView assetView = (AssetImageView) ViewBindings.findChildViewById(root, id);
            if (assetView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.mbtnExit;
            AppCompatButton exitButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.mbtnUpdate;
            AppCompatButton updateButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView msgView = (TextView) ViewBindings.findChildViewById(root, id);
            if (msgView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a FrameLayout.
            return new StoragePermissionDialogBinding((FrameLayout) root, assetView, closeView, exitButton, updateButton, msgView, titleView);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
