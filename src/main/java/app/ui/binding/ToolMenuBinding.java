package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Binds the tool menu. mainView and viewStub must be present, but only the four cards are kept as
 * fields.
 */
public final class ToolMenuBinding
        implements ViewBinding {
    public final MaterialCardView mcCompressVideo;
    public final MaterialCardView mcCropImage;
    public final MaterialCardView mcCropVideo;
    public final MaterialCardView mcTrimVideo;
    public final CoordinatorLayout rootView;

    /**
     * The root is passed twice, as the bound root and as the coordinator argument. scrollView and
     * viewStub are dropped here.
     */
    private ToolMenuBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, ScrollView scrollView, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, ViewStub viewStub) {
        this.rootView = coordinatorLayout;
        this.mcCompressVideo = materialCardView;
        this.mcCropImage = materialCardView2;
        this.mcCropVideo = materialCardView3;
        this.mcTrimVideo = materialCardView4;
    }

    public static ToolMenuBinding bind(View view) {
        // Cast before any lookup, so a root that isn't a CoordinatorLayout fails with
        // ClassCastException rather than the missing-view message.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // Updated just before each lookup, so on failure it names the first view not found, in
        // this order: mainView, the four cards, then viewStub.
        int id = R.id.mainView;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.mainView);
        if (scrollView != null) {
            id = R.id.mcCompressVideo;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcCompressVideo);
            if (materialCardView != null) {
                id = R.id.mcCropImage;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcCropImage);
                if (materialCardView2 != null) {
                    id = R.id.mcCropVideo;
                    MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcCropVideo);
                    if (materialCardView3 != null) {
                        id = R.id.mcTrimVideo;
                        MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcTrimVideo);
                        if (materialCardView4 != null) {
                            id = R.id.viewStub;
                            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.viewStub);
                            if (viewStub != null) {
                                return new ToolMenuBinding(coordinatorLayout, coordinatorLayout, scrollView, materialCardView, materialCardView2, materialCardView3, materialCardView4, viewStub);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
