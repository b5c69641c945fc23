/*
 * Holds direct references to a download item's frame, download icon and image, taken from a view
 * whose root is a ConstraintLayout. bind looks up each child in turn and builds the binding only
 * when all three are found. Otherwise it passes the first missing ID's resource name to
 * Reporter.report and returns null, so callers must check the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class DownloadItemBinding implements ViewBinding {

    @NonNull public final FrameLayout frameLayout;
    @NonNull public final AppCompatImageView ivDownload;
    @NonNull public final AppCompatImageView ivImg;
    @NonNull public final ConstraintLayout root;

    public static DownloadItemBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a view whose root isn't a ConstraintLayout throws
        // ClassCastException instead of reaching the report path.
        ConstraintLayout root = (ConstraintLayout) view;
        // i is set to each ID just before it is looked up, so after any failed check it names the
        // first missing view. For example, if frameLayout2 is found but ivDownload is not, i ends
        // as R.id.ivDownload.
        int i = R.id.frameLayout2;
        FrameLayout frameLayout = ViewFinder.find(R.id.frameLayout2, view);
        if (frameLayout != null) {
            i = R.id.ivDownload;
            AppCompatImageView ivDownload = ViewFinder.find(R.id.ivDownload, view);
            if (ivDownload != null) {
                i = R.id.ivImg;
                AppCompatImageView ivImg = ViewFinder.find(R.id.ivImg, view);
                if (ivImg != null) {
                    return new DownloadItemBinding(root, root, frameLayout, ivDownload, ivImg);
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(i);
        Reporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    private DownloadItemBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout frameLayout,
                                @NonNull AppCompatImageView ivDownload,
                                @NonNull AppCompatImageView ivImg) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.ivDownload = ivDownload;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
