/*
 * Binds a tool menu whose root is a CoordinatorLayout, requiring a scroll view, four card views
 * and a view stub beneath it. bind checks them in a fixed order, stops at the first absent one and
 * reports that view's resource name. The four cards and the root are kept as fields; the scroll
 * view and stub are checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindingsupport.BindingViews;
import androidx.viewbinding.ViewBinding;
import util.Errors;


public final class ToolMenuBinding
        implements ViewBinding {
    public final MaterialCardView mcCompressVideo;
    public final MaterialCardView mcCropImage;
    public final MaterialCardView mcCropVideo;
    public final MaterialCardView mcTrimVideo;
    public final CoordinatorLayout rootView;

    private ToolMenuBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, ScrollView scrollView, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, ViewStub viewStub) {
        this.rootView = coordinatorLayout;
        this.mcCompressVideo = materialCardView;
        this.mcCropImage = materialCardView2;
        this.mcCropVideo = materialCardView3;
        this.mcTrimVideo = materialCardView4;
    }

    public static ToolMenuBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a CoordinatorLayout raises
        // ClassCastException instead of a missing-view message.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        int id = R.id.mainView;
        // The order fixes which id a failure reports: mainView, mcCompressVideo, mcCropImage,
        // mcCropVideo, mcTrimVideo, then viewStub, with id updated just before each lookup.
        ScrollView scrollView = (ScrollView) BindingViews.findChildViewById(R.id.mainView, view);
        if (scrollView != null) {
            id = R.id.mcCompressVideo;
            MaterialCardView materialCardView = (MaterialCardView) BindingViews.findChildViewById(R.id.mcCompressVideo, view);
            if (materialCardView != null) {
                id = R.id.mcCropImage;
                MaterialCardView materialCardView2 = (MaterialCardView) BindingViews.findChildViewById(R.id.mcCropImage, view);
                if (materialCardView2 != null) {
                    id = R.id.mcCropVideo;
                    MaterialCardView materialCardView3 = (MaterialCardView) BindingViews.findChildViewById(R.id.mcCropVideo, view);
                    if (materialCardView3 != null) {
                        id = R.id.mcTrimVideo;
                        MaterialCardView materialCardView4 = (MaterialCardView) BindingViews.findChildViewById(R.id.mcTrimVideo, view);
                        if (materialCardView4 != null) {
                            // Example: if all four cards are found but viewStub is absent, id is
                            // viewStub when the chain falls through to the failure below.
                            id = R.id.viewStub;
                            ViewStub viewStub = (ViewStub) BindingViews.findChildViewById(R.id.viewStub, view);
                            if (viewStub != null) {
                                return new ToolMenuBinding(coordinatorLayout, coordinatorLayout, scrollView, materialCardView, materialCardView2, materialCardView3, materialCardView4, viewStub);
                            }
                        }
                    }
                }
            }
        }
        // If Errors.fail returns, bind yields null, so callers that use the result directly depend
        // on every id above being present.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
