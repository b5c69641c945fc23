/*
 * Binds the fragment_template layout to typed fields. inflate can attach the root to a parent,
 * then finds the list, state layout, scroll-to-top button and refresh layout by ID in order and
 * passes them to the private constructor. The first missing ID is reported through Errors.fail
 * with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.view.StateLayout;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class TemplateFragmentBinding implements ViewBinding {

	@NonNull public final FrameLayout rootView;

	/**
	 * Holds the same FrameLayout as rootView, because inflate passes the root for both.
	 */
	@NonNull public final FrameLayout container;

	@NonNull public final RecyclerView recyclerView;

	@NonNull public final StateLayout stateLayout;

	@NonNull public final FloatingActionButton scrollTopButton;

	@NonNull public final SwipeRefreshLayout swipeRefreshLayout;

	private TemplateFragmentBinding(
			@NonNull FrameLayout rootView,
			@NonNull FrameLayout container,
			@NonNull RecyclerView recyclerView,
			@NonNull StateLayout stateLayout,
			@NonNull FloatingActionButton scrollTopButton,
			@NonNull SwipeRefreshLayout swipeRefreshLayout) {
		this.rootView = rootView;
		this.container = container;
		this.recyclerView = recyclerView;
		this.stateLayout = stateLayout;
		this.scrollTopButton = scrollTopButton;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflates against parent without attaching it, so layout params come from the parent, then
	 * adds the root by hand when attachToParent is true. A null parent with attachToParent true
	 * throws NullPointerException at addView.
	 */
	public static TemplateFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_template, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		int id;
		missingId: {
			// container needs no lookup because it is the root itself; the cast throws
			// ClassCastException unless the layout's root is a FrameLayout.
			FrameLayout container = (FrameLayout) rootView;

			id = R.id.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.stateLayout;
			StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(id, rootView);
			if (stateLayout == null) {
				break missingId;
			}

			// The scrollTopButton field is bound to the ID named sttop.
			id = R.id.sttop;
			FloatingActionButton scrollTopButton =
					(FloatingActionButton) ViewBindings.findChildViewById(id, rootView);
			if (scrollTopButton == null) {
				break missingId;
			}

			id = R.id.swipeRefreshLayout;
			SwipeRefreshLayout swipeRefreshLayout =
					(SwipeRefreshLayout) ViewBindings.findChildViewById(id, rootView);
			if (swipeRefreshLayout == null) {
				break missingId;
			}

			return new TemplateFragmentBinding(
					(FrameLayout) rootView,
					container,
					recyclerView,
					stateLayout,
					scrollTopButton,
					swipeRefreshLayout);
		}
		// id holds the first ID that was not found, for example R.id.stateLayout when only
		// recyclerView was found, and getResourceName turns it into the full name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		Errors.fail("Missing required view with ID: ".concat(missingId));
		return null;
	}
}
