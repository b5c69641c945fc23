/*
 * Binds the fragment_hvideo layout to typed fields. inflate builds the tree under an optional
 * parent, finds each required child in a fixed order, and hands them to the private constructor.
 * The first child that is not found ends the search, and its resource name is passed to
 * Errors.fail. The fields give direct access to the app bar, banner pager, category list,
 * new-project button and ViewPager2 without repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.bannerview.BannerViewPager;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class HVideoFragmentBinding implements ViewBinding {

	@NonNull public final CoordinatorLayout rootView;

	@NonNull public final AppBarLayout appBarLayout;

	@NonNull public final BannerViewPager bannerView;

	@NonNull public final ConstraintLayout clCategory;

	@NonNull public final FloatingActionButton fabNewProject;

	@NonNull public final FrameLayout flBannerView;

	@NonNull public final RecyclerView recyclerViewCategories;

	@NonNull public final View searchBlockView2;

	@NonNull public final ViewPager2 viewPager;

	/**
	 * The root parameter is the same object as rootView, cast once in inflate; the constructor
	 * keeps only rootView.
	 */
	private HVideoFragmentBinding(
			@NonNull CoordinatorLayout rootView,
			@NonNull AppBarLayout appBarLayout,
			@NonNull BannerViewPager bannerView,
			@NonNull ConstraintLayout clCategory,
			@NonNull CoordinatorLayout root,
			@NonNull FloatingActionButton fabNewProject,
			@NonNull FrameLayout flBannerView,
			@NonNull RecyclerView recyclerViewCategories,
			@NonNull View searchBlockView2,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.bannerView = bannerView;
		this.clCategory = clCategory;
		this.fabNewProject = fabNewProject;
		this.flBannerView = flBannerView;
		this.recyclerViewCategories = recyclerViewCategories;
		this.searchBlockView2 = searchBlockView2;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflating with attachToParent set to false lets parent supply layout params, while
	 * attachment is left to the explicit addView below. When attachToParent is true, parent must
	 * be non-null, or addView throws NullPointerException.
	 */
	public static HVideoFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_hvideo, parent, false);
		// Attachment happens before the lookups, so a layout with a missing child has already been
		// added to parent when Errors.fail is called.
		if (attachToParent) {
			parent.addView(rootView);
		}
		int id;
		// id is updated before each lookup, so breaking out of the block leaves it on the first
		// missing ID. With banner_view absent, for example, the search stops after appBarLayout
		// and reports R.id.banner_view.
		missingId: {
			id = R.id.appBarLayout;
			AppBarLayout appBarLayout =
					(AppBarLayout) ViewBindings.findChildViewById(id, rootView);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.banner_view;
			BannerViewPager bannerView =
					(BannerViewPager) ViewBindings.findChildViewById(id, rootView);
			if (bannerView == null) {
				break missingId;
			}

			id = R.id.clCategory;
			ConstraintLayout clCategory =
					(ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
			if (clCategory == null) {
				break missingId;
			}

			// This cast runs before the later lookups, so a root that is not a CoordinatorLayout
			// throws ClassCastException even when fabNewProject or a later ID is missing.
			CoordinatorLayout root = (CoordinatorLayout) rootView;

			id = R.id.fabNewProject;
			FloatingActionButton fabNewProject =
					(FloatingActionButton) ViewBindings.findChildViewById(id, rootView);
			if (fabNewProject == null) {
				break missingId;
			}

			id = R.id.flBannerView;
			FrameLayout flBannerView =
					(FrameLayout) ViewBindings.findChildViewById(id, rootView);
			if (flBannerView == null) {
				break missingId;
			}

			id = R.id.recyclerViewCategories;
			RecyclerView recyclerViewCategories =
					(RecyclerView) ViewBindings.findChildViewById(id, rootView);
			if (recyclerViewCategories == null) {
				break missingId;
			}

			id = R.id.searchBlockView2;
			// This view is declared as a plain View, so the layout can use any view type for this
			// ID without a failing cast.
			View searchBlockView2 = ViewBindings.findChildViewById(id, rootView);
			if (searchBlockView2 == null) {
				break missingId;
			}

			id = R.id.viewPager;
			ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
			if (viewPager == null) {
				break missingId;
			}

			return new HVideoFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
					bannerView, clCategory, root, fabNewProject, flBannerView, recyclerViewCategories,
					searchBlockView2, viewPager);
		}
		// getResourceName turns the int ID into its full name, for example <package>:id/viewPager.
		// The null return is reached only if Errors.fail returns normally.
		String missingId = rootView.getResources().getResourceName(id);
		Errors.fail("Missing required view with ID: ".concat(missingId));
		return null;
	}
}
