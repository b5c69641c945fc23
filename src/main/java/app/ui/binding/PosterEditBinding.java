/*
 * Inflates the poster editor screen layout and gathers its required child views into one immutable
 * holder, so callers can use typed fields instead of repeated lookups. The static inflate method
 * builds the view tree without a parent. It then looks up each required id in a fixed sequence
 * inside a labeled block. The first lookup that yields null breaks out, the resource name of that
 * id is reported, and null is returned. When every lookup succeeds, the private constructor
 * receives the root and the found views and stores them in final fields; callers must call
 * inflate, check for null, then attach the tree that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * View binding for the activity_poster_edit layout.
 */
public final class PosterEditBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Top of the inflated tree. inflate casts it to this type, so the layout's outermost element
     * must be this class, and getRoot hands back this same instance.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    /**
     * Bound from the anvLoading id, not from an id matching the field name. The same holds for
     * adCard (cardAdview), shimmerContainer (mShimmerViewContainer) and standardBottomSheet
     * (standard_bottom_sheet), so searching the layout by field name will not find these views.
     */
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final com.google.android.material.card.MaterialCardView adCard;
    public final androidx.appcompat.widget.AppCompatImageView closeElementPanelImage;
    public final android.widget.ImageView divider;
    /**
     * Bound from element_container_view. The lookup casts to this custom container class, so the
     * layout must declare exactly this class or a subclass of it.
     */
    public final com.dralatro.sticker.container.TrashElementContainerView elementContainerView;
    public final androidx.appcompat.widget.LinearLayoutCompat elementPanelLayout;
    public final android.widget.FrameLayout elementSubPanelContainer;
    /**
     * The six menu item fields share one view class, so swapping two of them in the constructor's
     * positional arguments would still compile and would bind the wrong item.
     */
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivBackground;
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivGraphic;
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivImage;
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivShape;
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivSticker;
    public final com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivText;
    /**
     * Many fields share FrameLayout or AppCompatImageView. Each is set only from the lookup of its
     * own id, and being final, a field never points at a different view after construction.
     */
    public final android.widget.FrameLayout flEditor;
    public final android.widget.FrameLayout flLoading;
    public final android.widget.FrameLayout flMenuBottom;
    public final android.widget.FrameLayout flTempEditor;
    public final android.widget.FrameLayout flWatermark;
    public final android.widget.FrameLayout frameLayout;
    public final androidx.appcompat.widget.AppCompatImageView imgBack;
    public final androidx.appcompat.widget.AppCompatImageView imgMenu;
    public final androidx.appcompat.widget.AppCompatImageView imgSave;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatImageView ivEditorTempBg;
    public final androidx.appcompat.widget.AppCompatImageView ivRedo;
    public final androidx.appcompat.widget.AppCompatImageView ivUndo;
    public final androidx.appcompat.widget.AppCompatImageView ivWatermark;
    public final android.widget.FrameLayout layoutEditorBottom;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutParentEdit;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerContainer;
    public final android.widget.FrameLayout myToolBarLayout;
    public final android.widget.FrameLayout myToolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewElementPanel;
    public final android.widget.RelativeLayout rlEditor;
    public final androidx.recyclerview.widget.RecyclerView rvLayerList;
    public final android.widget.FrameLayout standardBottomSheet;
    public final androidx.appcompat.widget.AppCompatImageView templateLayer;
    public final android.widget.TextView txtLoading;

    /**
     * Private, so instances come only from inflate, which calls it only after every lookup has
     * returned non-null. The parameters are positional and many share a type, so adding or
     * removing a view means editing this list and the argument list in inflate at the same
     * position. A swap between two views of one class would still compile.
     */
    private PosterEditBinding(
            androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
                            com.airbnb.lottie.LottieAnimationView loadingAnimation, com.google.android.material.card.MaterialCardView adCard, androidx.appcompat.widget.AppCompatImageView closeElementPanelImage, ImageView divider, com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle, com.dralatro.sticker.container.TrashElementContainerView elementContainerView, androidx.appcompat.widget.LinearLayoutCompat elementPanelLayout, android.widget.FrameLayout elementSubPanelContainer, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivBackground, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivGraphic, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivImage, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivShape, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivSticker, com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivText, android.widget.FrameLayout flEditor, android.widget.FrameLayout flLoading, android.widget.FrameLayout flMenuBottom, android.widget.FrameLayout flTempEditor, android.widget.FrameLayout flWatermark, android.widget.FrameLayout frameLayout, androidx.appcompat.widget.AppCompatImageView imgBack, androidx.appcompat.widget.AppCompatImageView imgMenu, androidx.appcompat.widget.AppCompatImageView imgSave, androidx.appcompat.widget.AppCompatImageView inactive, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatImageView ivEditorTempBg, androidx.appcompat.widget.AppCompatImageView ivRedo, androidx.appcompat.widget.AppCompatImageView ivSelector, androidx.appcompat.widget.AppCompatImageView ivUndo, androidx.appcompat.widget.AppCompatImageView ivWatermark, android.widget.FrameLayout layoutEditorBottom, androidx.constraintlayout.widget.ConstraintLayout layoutParentEdit, androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat, com.facebook.shimmer.ShimmerFrameLayout shimmerContainer, android.widget.FrameLayout myToolBarLayout, android.widget.FrameLayout myToolbar, androidx.recyclerview.widget.RecyclerView recyclerViewElementPanel, android.widget.RelativeLayout rlEditor, androidx.recyclerview.widget.RecyclerView rvLayerList, android.widget.FrameLayout standardBottomSheet, androidx.appcompat.widget.AppCompatImageView templateLayer, android.widget.TextView txtLoading) {
        // Plain assignments with no checks, relying on inflate having already rejected any null
        // view before reaching the constructor.
        this.rootView = rootView;
                    this.loadingAnimation = loadingAnimation;
            this.adCard = adCard;
            this.closeElementPanelImage = closeElementPanelImage;
            this.divider = divider;
            this.elementContainerView = elementContainerView;
            this.elementPanelLayout = elementPanelLayout;
            this.elementSubPanelContainer = elementSubPanelContainer;
            this.emivBackground = emivBackground;
            this.emivGraphic = emivGraphic;
            this.emivImage = emivImage;
            this.emivShape = emivShape;
            this.emivSticker = emivSticker;
            this.emivText = emivText;
            this.flEditor = flEditor;
            this.flLoading = flLoading;
            this.flMenuBottom = flMenuBottom;
            this.flTempEditor = flTempEditor;
            this.flWatermark = flWatermark;
            this.frameLayout = frameLayout;
            this.imgBack = imgBack;
            this.imgMenu = imgMenu;
            this.imgSave = imgSave;
            this.ivClose = ivClose;
            this.ivEditorTempBg = ivEditorTempBg;
            this.ivRedo = ivRedo;
            this.ivUndo = ivUndo;
            this.ivWatermark = ivWatermark;
            this.layoutEditorBottom = layoutEditorBottom;
            this.layoutParentEdit = layoutParentEdit;
            this.shimmerContainer = shimmerContainer;
            this.myToolBarLayout = myToolBarLayout;
            this.myToolbar = myToolbar;
            this.recyclerViewElementPanel = recyclerViewElementPanel;
            this.rlEditor = rlEditor;
            this.rvLayerList = rvLayerList;
            this.standardBottomSheet = standardBottomSheet;
            this.templateLayer = templateLayer;
            this.txtLoading = txtLoading;
    }

    /**
     * Builds a binding from a fresh inflation on each call and never reuses views, so two calls
     * yield two separate trees. When any required id is absent from the layout it returns null
     * instead of throwing, so the result must be checked before use.
     */
    public static PosterEditBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot set to false, the returned root is detached and its
        // own layout_ attributes are not turned into layout params by any container. The caller
        // attaches it later, for example through an activity's setContentView with getRoot.
        View rootView = inflater.inflate(R.layout.activity_poster_edit, null, false);
        // Declared outside the labeled block so the failure path after it can still read the id of
        // the lookup that failed. Each step overwrites it before searching, so it always holds the
        // last id tried.
        int id;
        // Every successful path returns from inside this block, so the statements after it run
        // only after a break. A break happens at the first missing view, so later lookups are
        // skipped and only one missing id is reported even if several are absent.
        missingView: {
        id = R.id.anvLoading;
        // The cast is applied to the lookup result before the null test. A null passes the cast
        // and takes the missing path, but a view found under this id with an incompatible class
        // throws ClassCastException here instead of reaching the report.
        com.airbnb.lottie.LottieAnimationView loadingAnimation = (com.airbnb.lottie.LottieAnimationView) viewsupport.ViewFinder.find(id, rootView);
        if (loadingAnimation == null) {
            break missingView;
        }
        
        id = R.id.cardAdview;
        com.google.android.material.card.MaterialCardView adCard = (com.google.android.material.card.MaterialCardView) viewsupport.ViewFinder.find(id, rootView);
        if (adCard == null) {
            break missingView;
        }
        
        id = R.id.closeElementPanelImage;
        androidx.appcompat.widget.AppCompatImageView closeElementPanelImage = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (closeElementPanelImage == null) {
            break missingView;
        }
        
        id = R.id.divider;
        ImageView divider = (ImageView) viewsupport.ViewFinder.find(id, rootView);
        if (divider == null) {
            break missingView;
        }
        
        // Required like every other view here: if the layout lacks this handle, inflate returns
        // null even when all the other views exist.
        id = R.id.drag_handle;
        com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle = (com.google.android.material.bottomsheet.BottomSheetDragHandleView) viewsupport.ViewFinder.find(id, rootView);
        if (dragHandle == null) {
            break missingView;
        }
        
        id = R.id.element_container_view;
        com.dralatro.sticker.container.TrashElementContainerView elementContainerView = (com.dralatro.sticker.container.TrashElementContainerView) viewsupport.ViewFinder.find(id, rootView);
        if (elementContainerView == null) {
            break missingView;
        }
        
        id = R.id.elementPanelLayout;
        androidx.appcompat.widget.LinearLayoutCompat elementPanelLayout = (androidx.appcompat.widget.LinearLayoutCompat) viewsupport.ViewFinder.find(id, rootView);
        if (elementPanelLayout == null) {
            break missingView;
        }
        
        id = R.id.elementSubPanelContainer;
        android.widget.FrameLayout elementSubPanelContainer = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (elementSubPanelContainer == null) {
            break missingView;
        }
        
        id = R.id.emivBackground;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivBackground = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivBackground == null) {
            break missingView;
        }
        
        id = R.id.emivGraphic;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivGraphic = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivGraphic == null) {
            break missingView;
        }
        
        id = R.id.emivImage;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivImage = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivImage == null) {
            break missingView;
        }
        
        id = R.id.emivShape;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivShape = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivShape == null) {
            break missingView;
        }
        
        id = R.id.emivSticker;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivSticker = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivSticker == null) {
            break missingView;
        }
        
        id = R.id.emivText;
        com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView emivText = (com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView) viewsupport.ViewFinder.find(id, rootView);
        if (emivText == null) {
            break missingView;
        }
        
        // The editor frame lookups follow the same find, null test and break pattern. Adding a
        // required view means one more step in this form plus a matching constructor argument.
        id = R.id.flEditor;
        android.widget.FrameLayout flEditor = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (flEditor == null) {
            break missingView;
        }
        
        id = R.id.flLoading;
        android.widget.FrameLayout flLoading = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (flLoading == null) {
            break missingView;
        }
        
        id = R.id.flMenuBottom;
        android.widget.FrameLayout flMenuBottom = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (flMenuBottom == null) {
            break missingView;
        }
        
        id = R.id.flTempEditor;
        android.widget.FrameLayout flTempEditor = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (flTempEditor == null) {
            break missingView;
        }
        
        id = R.id.flWatermark;
        android.widget.FrameLayout flWatermark = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (flWatermark == null) {
            break missingView;
        }
        
        id = R.id.frameLayout;
        android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (frameLayout == null) {
            break missingView;
        }
        
        id = R.id.imgBack;
        androidx.appcompat.widget.AppCompatImageView imgBack = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (imgBack == null) {
            break missingView;
        }
        
        id = R.id.imgMenu;
        androidx.appcompat.widget.AppCompatImageView imgMenu = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (imgMenu == null) {
            break missingView;
        }
        
        id = R.id.imgSave;
        androidx.appcompat.widget.AppCompatImageView imgSave = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (imgSave == null) {
            break missingView;
        }
        
        id = R.id.inactive;
        androidx.appcompat.widget.AppCompatImageView inactive = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (inactive == null) {
            break missingView;
        }
        
        id = R.id.ivClose;
        androidx.appcompat.widget.AppCompatImageView ivClose = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivClose == null) {
            break missingView;
        }
        
        id = R.id.ivEditorTempBg;
        androidx.appcompat.widget.AppCompatImageView ivEditorTempBg = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivEditorTempBg == null) {
            break missingView;
        }
        
        id = R.id.ivRedo;
        androidx.appcompat.widget.AppCompatImageView ivRedo = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivRedo == null) {
            break missingView;
        }
        
        id = R.id.ivSelector;
        androidx.appcompat.widget.AppCompatImageView ivSelector = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivSelector == null) {
            break missingView;
        }
        
        id = R.id.ivUndo;
        androidx.appcompat.widget.AppCompatImageView ivUndo = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivUndo == null) {
            break missingView;
        }
        
        id = R.id.ivWatermark;
        androidx.appcompat.widget.AppCompatImageView ivWatermark = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (ivWatermark == null) {
            break missingView;
        }
        
        id = R.id.layoutEditorBottom;
        android.widget.FrameLayout layoutEditorBottom = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (layoutEditorBottom == null) {
            break missingView;
        }
        
        id = R.id.layoutParentEdit;
        androidx.constraintlayout.widget.ConstraintLayout layoutParentEdit = (androidx.constraintlayout.widget.ConstraintLayout) viewsupport.ViewFinder.find(id, rootView);
        if (layoutParentEdit == null) {
            break missingView;
        }
        
        id = R.id.linearLayoutCompat;
        androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat = (androidx.appcompat.widget.LinearLayoutCompat) viewsupport.ViewFinder.find(id, rootView);
        if (linearLayoutCompat == null) {
            break missingView;
        }
        
        // The variable and field are named shimmerContainer while the id is mShimmerViewContainer.
        // The failure message uses the id's resource name, so a report naming
        // mShimmerViewContainer points to this step.
        id = R.id.mShimmerViewContainer;
        com.facebook.shimmer.ShimmerFrameLayout shimmerContainer = (com.facebook.shimmer.ShimmerFrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (shimmerContainer == null) {
            break missingView;
        }
        
        id = R.id.myToolBarLayout;
        android.widget.FrameLayout myToolBarLayout = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (myToolBarLayout == null) {
            break missingView;
        }
        
        id = R.id.myToolbar;
        android.widget.FrameLayout myToolbar = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (myToolbar == null) {
            break missingView;
        }
        
        id = R.id.recyclerViewElementPanel;
        androidx.recyclerview.widget.RecyclerView recyclerViewElementPanel = (androidx.recyclerview.widget.RecyclerView) viewsupport.ViewFinder.find(id, rootView);
        if (recyclerViewElementPanel == null) {
            break missingView;
        }
        
        id = R.id.rlEditor;
        android.widget.RelativeLayout rlEditor = (android.widget.RelativeLayout) viewsupport.ViewFinder.find(id, rootView);
        if (rlEditor == null) {
            break missingView;
        }
        
        id = R.id.rvLayerList;
        androidx.recyclerview.widget.RecyclerView rvLayerList = (androidx.recyclerview.widget.RecyclerView) viewsupport.ViewFinder.find(id, rootView);
        if (rvLayerList == null) {
            break missingView;
        }
        
        // The underscored id maps to a camel-case field. A miss here reports the underscored
        // resource name, not the field name.
        id = R.id.standard_bottom_sheet;
        android.widget.FrameLayout standardBottomSheet = (android.widget.FrameLayout) viewsupport.ViewFinder.find(id, rootView);
        if (standardBottomSheet == null) {
            break missingView;
        }
        
        id = R.id.templateLayer;
        androidx.appcompat.widget.AppCompatImageView templateLayer = (androidx.appcompat.widget.AppCompatImageView) viewsupport.ViewFinder.find(id, rootView);
        if (templateLayer == null) {
            break missingView;
        }
        
        // Last lookup in the sequence. Getting past this check means all required ids resolved,
        // and control falls through to the constructor call.
        id = R.id.txtLoading;
        android.widget.TextView txtLoading = (android.widget.TextView) viewsupport.ViewFinder.find(id, rootView);
        if (txtLoading == null) {
            break missingView;
        }
        
        
        // The root cast expects the layout's outermost element to be a CoordinatorLayout. The
        // arguments follow the constructor's parameter order exactly, with the root first.
        return new PosterEditBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
        loadingAnimation, adCard, closeElementPanelImage, divider, dragHandle, elementContainerView, elementPanelLayout, elementSubPanelContainer, emivBackground, emivGraphic, emivImage, emivShape, emivSticker, emivText, flEditor, flLoading, flMenuBottom, flTempEditor, flWatermark, frameLayout, imgBack, imgMenu, imgSave, inactive, ivClose, ivEditorTempBg, ivRedo, ivSelector, ivUndo, ivWatermark, layoutEditorBottom, layoutParentEdit, linearLayoutCompat, shimmerContainer, myToolBarLayout, myToolbar, recyclerViewElementPanel, rlEditor, rvLayerList, standardBottomSheet, templateLayer, txtLoading);
        }
        
        // Converts the numeric id left by the failed step into its full resource name of the form
        // package:type/entry. A miss at the flWatermark step yields a name ending in
        // id/flWatermark rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Passes the message to the reporting helper and then still returns null, so a missing
        // view raises no exception from this method itself.
        diagnostics.ErrorReporter.report("Missing required view with ID: " + missingId);
        // Callers get null for any layout that lacks a required id, whichever one was missing, so
        // they cannot tell the cases apart from the return value alone.
        return null;
    }

    /**
     * Satisfies the view binding contract. The returned view is the same root stored at
     * construction, detached until the caller adds it to a window or parent.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
