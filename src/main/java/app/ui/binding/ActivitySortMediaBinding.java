/*
 * Binds the sort-media screen's layout to typed view fields. inflate builds the view tree, looks
 * up each required child by ID in a fixed order, and passes them to the private constructor, which
 * stores them on final fields. The first child that cannot be found ends the search, and its
 * resource name goes to Errors.fail. getRoot returns the inflated LinearLayout that contains every
 * bound view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivitySortMediaBinding implements ViewBinding {

	@NonNull public final LinearLayout rootView;

	@NonNull public final AppCompatImageView btnLeft;

	@NonNull public final FloatingActionButton fabAdd;

	@NonNull public final AppCompatImageView publicMenuSure;

	@NonNull public final RecyclerView recyclerViewMedia;

	@NonNull public final FrameLayout rootPreviewLayout;

	/** The empty-state image, which the media-pick callback shows while the grid is empty. */
	@NonNull public final AppCompatImageView emptyImage;

	private ActivitySortMediaBinding(
			@NonNull LinearLayout rootView,
			@NonNull AppCompatImageView btnLeft,
			@NonNull FloatingActionButton fabAdd,
			@NonNull AppCompatImageView publicMenuSure,
			@NonNull RecyclerView recyclerViewMedia,
			@NonNull FrameLayout rootPreviewLayout,
			@NonNull RelativeLayout titlebarLayout,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnLeft = btnLeft;
		this.fabAdd = fabAdd;
		this.publicMenuSure = publicMenuSure;
		this.recyclerViewMedia = recyclerViewMedia;
		this.rootPreviewLayout = rootPreviewLayout;
		// emptyImage is found here with findViewById, not in inflate, so it is outside the
		// missing-ID checks and is never named in the missing-view message.
		this.emptyImage = rootView.findViewById(R.id.emptyImage);
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container. id is set
	 * before each lookup, so a break leaves it on the first missing view: with fabAdd absent, for
	 * example, the chain stops right after btnLeft is found and reports R.id.fabAdd.
	 */
	public static ActivitySortMediaBinding inflate(@NonNull LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.activity_sort_media, null, false);
		int id;
		missingId: {
			id = R.id.btnLeft;
			AppCompatImageView btnLeft =
					(AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
			if (btnLeft == null) {
				break missingId;
			}

			id = R.id.fabAdd;
			FloatingActionButton fabAdd =
					(FloatingActionButton) ViewBindings.findChildViewById(id, rootView);
			if (fabAdd == null) {
				break missingId;
			}

			id = R.id.public_menu_sure;
			AppCompatImageView publicMenuSure =
					(AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
			if (publicMenuSure == null) {
				break missingId;
			}

			id = R.id.recyclerViewMedia;
			RecyclerView recyclerViewMedia =
					(RecyclerView) ViewBindings.findChildViewById(id, rootView);
			if (recyclerViewMedia == null) {
				break missingId;
			}

			// The rootPreviewLayout field is bound to the ID spelled rootPriviewLayout.
			id = R.id.rootPriviewLayout;
			FrameLayout rootPreviewLayout =
					(FrameLayout) ViewBindings.findChildViewById(id, rootView);
			if (rootPreviewLayout == null) {
				break missingId;
			}

			id = R.id.titlebar_layout;
			RelativeLayout titlebarLayout =
					(RelativeLayout) ViewBindings.findChildViewById(id, rootView);
			// titlebarLayout and tvTitle have no fields, but these checks still make inflate fail
			// when either view is absent from the layout.
			if (titlebarLayout == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
			if (tvTitle == null) {
				break missingId;
			}

			// The cast requires the layout's root element to be a LinearLayout; any other root
			// type throws ClassCastException here.
			return new ActivitySortMediaBinding((LinearLayout) rootView, btnLeft, fabAdd,
					publicMenuSure, recyclerViewMedia, rootPreviewLayout, titlebarLayout,
					tvTitle);
		}
		// getResourceName gives the full name, such as <package>:id/fabAdd, for the message; the
		// null return is reached only if Errors.fail returns normally.
		String missingId = rootView.getResources().getResourceName(id);
		Errors.fail("Missing required view with ID: ".concat(missingId));
		return null;
	}
}
