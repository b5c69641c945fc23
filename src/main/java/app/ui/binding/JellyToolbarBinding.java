/*
 * Builds a typed holder for the views of the jelly_toolbar layout, so callers reach each child
 * through a final field instead of repeated lookups. The static inflate method is the only way to
 * create one. It inflates the layout and attaches it to the given JellyToolbar. It then resolves
 * eleven children by id in a fixed order. If all are found it passes them to the private
 * constructor; otherwise it reports the first absent view and returns null. Once built, the fields
 * never change, and getRoot hands back the inflated FrameLayout rather than the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.ContentLayout;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyView;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewFinder;
import app.ui.binding.Reporter;

/**
 * Binding for the jelly_toolbar layout.
 * Root: FrameLayout
 */
public final class JellyToolbarBinding implements ViewBinding {
    public final AssetImageView aivTitle;
    public final AssetImageView btnCreateVideo;
    public final AssetImageView btnDrawer;
    public final AssetImageView btnQuotes;
    public final AssetImageView btnStatus;
    public final AssetImageView btnTools;
    public final ContentLayout contentLayout;
    public final Toolbar defaultToolbar;
    public final JellyView jellyView;
    public final LinearLayout llHomeMenu;
    public final TextView txtTitle;
    /**
     * The inflated layout root itself, a child of the JellyToolbar container rather than the
     * container.
     */
    public final FrameLayout root;

    /**
     * Called only from inflate after every lookup has returned a non-null view, so no argument
     * reaching here is null.
     */
    private JellyToolbarBinding(
            FrameLayout root,
            AssetImageView aivTitle,
            AssetImageView btnCreateVideo,
            AssetImageView btnDrawer,
            AssetImageView btnQuotes,
            AssetImageView btnStatus,
            AssetImageView btnTools,
            ContentLayout contentLayout,
            Toolbar defaultToolbar,
            JellyView jellyView,
            LinearLayout llHomeMenu,
            TextView txtTitle
    ) {
        this.root = root;
        this.aivTitle = aivTitle;
        this.btnCreateVideo = btnCreateVideo;
        this.btnDrawer = btnDrawer;
        this.btnQuotes = btnQuotes;
        this.btnStatus = btnStatus;
        this.btnTools = btnTools;
        this.contentLayout = contentLayout;
        this.defaultToolbar = defaultToolbar;
        this.jellyView = jellyView;
        this.llHomeMenu = llHomeMenu;
        this.txtTitle = txtTitle;
    }

    @Override public View getRoot() { return root; }

    /**
     * Inflates the layout into the container, looks up each child view by ID in order
     * and builds the binding. Reports the first missing view and returns null.
     */
    public static JellyToolbarBinding inflate(LayoutInflater inflater, JellyToolbar container) {
        // Passing the container with attachToRoot false lets the inflater build layout params for
        // the root from the container's type, while the actual attach is left to the next line.
        View inflated = inflater.inflate(R.layout.jelly_toolbar,container, false);
        // Attaching happens before any lookup, so when a child is missing and null is returned,
        // the inflated layout still stays inside the container.
        container.addView(inflated);
        // failingId always holds the id of the lookup in progress, so the report names the view
        // that failed; getResourceName turns it into a name of the form package:type/entry. A null
        // result from ViewFinder counts as missing, and the checks stop at the first one, so later
        // ids are never looked up.
        int failingId = R.id.aivTitle;
        final AssetImageView aivTitle = ViewFinder.findViewById(R.id.aivTitle, inflated);
        if (aivTitle == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.btnCreateVideo;
        final AssetImageView btnCreateVideo = ViewFinder.findViewById(R.id.btnCreateVideo, inflated);
        if (btnCreateVideo == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.btnDrawer;
        final AssetImageView btnDrawer = ViewFinder.findViewById(R.id.btnDrawer, inflated);
        if (btnDrawer == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.btnQuotes;
        final AssetImageView btnQuotes = ViewFinder.findViewById(R.id.btnQuotes, inflated);
        if (btnQuotes == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.btnStatus;
        final AssetImageView btnStatus = ViewFinder.findViewById(R.id.btnStatus, inflated);
        if (btnStatus == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.btnTools;
        final AssetImageView btnTools = ViewFinder.findViewById(R.id.btnTools, inflated);
        if (btnTools == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.contentLayout;
        final ContentLayout contentLayout = ViewFinder.findViewById(R.id.contentLayout, inflated);
        if (contentLayout == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.defaultToolbar;
        final Toolbar defaultToolbar = ViewFinder.findViewById(R.id.defaultToolbar, inflated);
        if (defaultToolbar == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.jellyView;
        final JellyView jellyView = ViewFinder.findViewById(R.id.jellyView, inflated);
        if (jellyView == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.llHomeMenu;
        final LinearLayout llHomeMenu = ViewFinder.findViewById(R.id.llHomeMenu, inflated);
        if (llHomeMenu == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.txtTitle;
        final TextView txtTitle = ViewFinder.findViewById(R.id.txtTitle, inflated);
        if (txtTitle == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }

        // The cast succeeds only if the layout root is a FrameLayout; any other root type throws
        // ClassCastException here instead of going through the report path.
        return new JellyToolbarBinding(
            (FrameLayout) inflated,
            aivTitle,
            btnCreateVideo,
            btnDrawer,
            btnQuotes,
            btnStatus,
            btnTools,
            contentLayout,
            defaultToolbar,
            jellyView,
            llHomeMenu,
            txtTitle
        );
    }
}
