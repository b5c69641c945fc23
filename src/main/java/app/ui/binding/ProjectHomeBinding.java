/*
 * Wraps the activity_project_home layout: inflate builds the view tree, looks up each required
 * child by resource id, and keeps some of them in public final fields for the caller. The lookups
 * run in a fixed order, each nested inside the success of the one before, so an object is created
 * only when all fifteen children are present. When any lookup returns null, control falls out of
 * the nesting to a single failure report that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.magicindicator.MagicIndicator;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import androidx.viewbinding.ViewBinding;
import bindings.ViewFinder;
import checks.Checks;

public final class ProjectHomeBinding implements ViewBinding {
	/**
	 * The inflated layout's own top view, cast from the inflate result rather than looked up as a
	 * child; getRoot hands it to whoever attaches the screen.
	 */
	public final CoordinatorLayout root;

	public final AssetImageView deleteButton;

	public final AssetImageView editButton;

	public final AppCompatImageView backButton;

	public final LinearLayout optionLayout;

	public final FrameLayout mainView;

	public final MaterialCardView createCard;

	public final MagicIndicator tabIndicator;

	public final FrameLayout searchContainer;

	public final RecyclerView recyclerView;

	public final View searchBlock;

	public final TextView cancelText;

	/**
	 * Private, so instances come only from inflate, which has already checked that every argument
	 * is non-null; coordinatorMain receives the same object as root.
	 */
	private ProjectHomeBinding(CoordinatorLayout root, AssetImageView aivDelete, AssetImageView aivEdit, AppBarLayout appBarLayout, CoordinatorLayout coordinatorMain, AppCompatImageView ivBack, LinearLayout optionLayout, FrameLayout mainview, MaterialCardView createButton, MagicIndicator miTab, FrameLayout nView, LottieAnimationView nodataAnimation, RecyclerView recyclerView, View searchBlockView, TextView cancelText, TextView titleText, TextView txtnd) {
		this.root = root;
		this.deleteButton = aivDelete;
		this.editButton = aivEdit;
		this.backButton = ivBack;
		this.optionLayout = optionLayout;
		this.mainView = mainview;
		this.createCard = createButton;
		this.tabIndicator = miTab;
		this.searchContainer = nView;
		this.recyclerView = recyclerView;
		this.searchBlock = searchBlockView;
		this.cancelText = cancelText;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * No parent is passed to the inflater, so the caller must add getRoot to a window or container
	 * itself, and the root's layout_ attributes are not applied against any parent here.
	 */
	public static ProjectHomeBinding inflate(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.activity_project_home, null, false);
		// Reassigned before each lookup so that, on failure, it holds exactly the first child that
		// was missing; for example, if ivBack is absent it still equals R.id.ivBack when the
		// nested checks stop.
		int id;
		id = R.id.aivDelete;
		AssetImageView aivDelete = (AssetImageView) ViewFinder.findChildView(R.id.aivDelete, view);
		if (aivDelete != null) {
			id = R.id.aivEdit;
			AssetImageView aivEdit = (AssetImageView) ViewFinder.findChildView(R.id.aivEdit, view);
			if (aivEdit != null) {
				id = R.id.appBarLayout;
				AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(R.id.appBarLayout, view);
				if (appBarLayout != null) {
					// The root itself must be a CoordinatorLayout, or this cast throws
					// ClassCastException before any later child is checked.
					CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
					id = R.id.ivBack;
					AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildView(R.id.ivBack, view);
					if (ivBack != null) {
						id = R.id.llOption;
						LinearLayout llOption = (LinearLayout) ViewFinder.findChildView(R.id.llOption, view);
						if (llOption != null) {
							id = R.id.mainview;
							FrameLayout mainview = (FrameLayout) ViewFinder.findChildView(R.id.mainview, view);
							if (mainview != null) {
								id = R.id.mcCreate;
								MaterialCardView mcCreate = (MaterialCardView) ViewFinder.findChildView(R.id.mcCreate, view);
								if (mcCreate != null) {
									id = R.id.miTab;
									MagicIndicator miTab = (MagicIndicator) ViewFinder.findChildView(R.id.miTab, view);
									if (miTab != null) {
										id = R.id.nView;
										FrameLayout nView = (FrameLayout) ViewFinder.findChildView(R.id.nView, view);
										if (nView != null) {
											id = R.id.nodataLottieAnimation;
											LottieAnimationView nodataLottieAnimation = (LottieAnimationView) ViewFinder.findChildView(R.id.nodataLottieAnimation, view);
											if (nodataLottieAnimation != null) {
												id = R.id.recyclerView;
												RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerView, view);
												if (recyclerView != null) {
													id = R.id.searchBlockView;
													View searchBlockView = ViewFinder.findChildView(R.id.searchBlockView, view);
													if (searchBlockView != null) {
														id = R.id.txtCancel;
														TextView txtCancel = (TextView) ViewFinder.findChildView(R.id.txtCancel, view);
														if (txtCancel != null) {
															id = R.id.txtTitle;
															TextView txtTitle = (TextView) ViewFinder.findChildView(R.id.txtTitle, view);
															if (txtTitle != null) {
																id = R.id.txtnd;
																TextView txtnd = (TextView) ViewFinder.findChildView(R.id.txtnd, view);
																if (txtnd != null) {
																	// Reached only when all fifteen lookups succeeded;
																	// the same coordinatorLayout object fills both the
																	// root and coordinatorMain parameters.
																	return new ProjectHomeBinding(coordinatorLayout, aivDelete, aivEdit, appBarLayout, coordinatorLayout, ivBack, llOption, mainview, mcCreate, miTab, nView, nodataLottieAnimation, recyclerView, searchBlockView, txtCancel, txtTitle, txtnd);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the stored id into its full package:type/entry name, so the
		// message shows which layout entry is absent rather than a raw integer; the null below is
		// returned only if Checks.fail returns.
		Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

}
