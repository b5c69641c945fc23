/*
 * Inflates the content layout, adds it to the given ContentLayout at once, then looks up the
 * cancel icon, container and icon views in that order. If all three exist, it returns a binding
 * around the RelativeLayout root. Otherwise it reports the first missing id through ErrorHandler
 * and returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.ContentLayout;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import errors.ErrorHandler;

public final class ContentLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final AppCompatImageView cancelIcon;

    public final FrameLayout container;

    public final AppCompatImageView icon;

    private ContentLayoutBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, FrameLayout frameLayout, AppCompatImageView appCompatImageView2) {
        this.rootLayout = relativeLayout;
        this.cancelIcon = appCompatImageView;
        this.container = frameLayout;
        this.icon = appCompatImageView2;
    }

    public static ContentLayoutBinding inflate(LayoutInflater layoutInflate, ContentLayout contentLayout) {
        View inflate = layoutInflate.inflate(R.layout.layout_content, contentLayout, false);
        // The view is attached by hand right after inflation, so it remains inside contentLayout
        // even when a later lookup fails and null is returned.
        contentLayout.addView(inflate);
        // cancelIconId doubles as the id to report: on the failing branch it is reassigned to
        // containerId or iconId, so a present container with a missing icon reports R.id.icon.
        int cancelIconId = R.id.cancelIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(cancelIconId, inflate);
        if (appCompatImageView != null) {
            int containerId = R.id.container;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(containerId, inflate);
            if (frameLayout != null) {
                int iconId = R.id.icon;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(iconId, inflate);
                if (appCompatImageView2 != null) {
                    // The cast requires layout_content to have a RelativeLayout as its top
                    // element.
                    return new ContentLayoutBinding((RelativeLayout) inflate, appCompatImageView, frameLayout, appCompatImageView2);
                }
                cancelIconId = iconId;
            } else {
                cancelIconId = containerId;
            }
        }
        // Reports the id of the first view that was not found
        ErrorHandler.handleError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(cancelIconId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
