package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.font.FontEditTextView;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class EditorModules {

	/**
	 * Typed access to the header bar layout. Of its children, only the root is exposed.
	 */
	public static final class HeaderBarBinding implements ViewBinding {
		public final RelativeLayout rootView;
		public final RelativeLayout titleBar;

		/**
		 * btnDraft, btnLeft, btnRight and tvTitle only have to exist for bind to succeed; they are
		 * not stored. The binding keeps rootView and titleBar, which hold the same view.
		 */
		private HeaderBarBinding(final RelativeLayout rootView, final AppCompatButton btnDraft, final AppCompatImageView btnLeft, final AppCompatButton btnRight, final RelativeLayout titleBar, final TextView tvTitle) {
			this.rootView = rootView;
			this.titleBar = titleBar;
		}

		/**
		 * Binds an already inflated header bar. All four children are required and are checked in
		 * the order below. The first missing one stops the search and is the only one reported.
		 */
		public static HeaderBarBinding bind(@NonNull final View root) {
			int viewId = R.id.btnDraft;
			final AppCompatButton btnDraft = ViewFinder.findChildViewById(R.id.btnDraft, root);
			if (btnDraft != null) {
				viewId = R.id.btnLeft;
				final AppCompatImageView btnLeft = ViewFinder.findChildViewById(R.id.btnLeft, root);
				if (btnLeft != null) {
					viewId = R.id.btnRight;
					final AppCompatButton btnRight = ViewFinder.findChildViewById(R.id.btnRight, root);
					if (btnRight != null) {
						// The bound root itself serves as titleBar, so it is never searched for. A
						// root that is not a RelativeLayout fails here with a ClassCastException
						// rather than reaching the report below.
						final RelativeLayout titleBar = (RelativeLayout) root;
						viewId = R.id.tvTitle;
						final TextView tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, root);
						if (tvTitle != null) {
							return new HeaderBarBinding((RelativeLayout) root, btnDraft, btnLeft, btnRight, titleBar, tvTitle);
						}
					}
				}
			}
			// Each lookup stores its id in viewId before searching, so at this point viewId names
			// the first missing view in lookup order. The method reports it and returns null
			// rather than throwing, so callers must check the result.
			ErrorReporter.reportError("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
			return null;
		}

		@Override
		public final View getRoot() {
			return rootView;
		}
	}

	/**
	 * Typed access to the views of activity_quote_create, with a CoordinatorLayout as root.
	 */
	public static final class QuoteCreateBinding implements ViewBinding {
		public final CoordinatorLayout rootView;
		public final MaterialCardView cardAdview;
		public final CardView cardview;
		public final LinearLayout changeFontQ;
		public final ImageView divider;
		public final FrameLayout flWatermark;
		public final FrameLayout frameLayout;
		public final ImageView image;
		public final ImageView imagePlaceHolder;
		public final AppCompatImageView ivClose;
		public final AppCompatImageView ivWatermark;
		public final AppCompatImageView ivWatermark1;
		public final ShimmerFrameLayout mShimmerViewContainer;
		public final FontEditTextView quotes;
		public final FrameLayout rlsQ;
		public final LinearLayout saveQ;
		public final LinearLayout shareQ;
		public final Toolbar toolbar;
		public final TextView txtTitle;

		/**
		 * appBarLayout, container and linearLayout6 are only required to exist and are not kept as
		 * fields. container is the same view as rootView.
		 */
		private QuoteCreateBinding(final CoordinatorLayout rootView, final AppBarLayout appBarLayout, final MaterialCardView cardAdview, final CardView cardview, final LinearLayout changeFontQ, final CoordinatorLayout container, final ImageView divider, final FrameLayout flWatermark, final FrameLayout frameLayout, final ImageView image, final ImageView imagePlaceHolder, final AppCompatImageView ivClose, final AppCompatImageView ivWatermark, final AppCompatImageView ivWatermark1, final LinearLayout linearLayout6, final ShimmerFrameLayout mShimmerViewContainer, final FontEditTextView quotes, final FrameLayout rlsQ, final LinearLayout saveQ, final LinearLayout shareQ, final Toolbar toolbar, final TextView txtTitle) {
			this.rootView = rootView;
			this.cardAdview = cardAdview;
			this.cardview = cardview;
			this.changeFontQ = changeFontQ;
			this.divider = divider;
			this.flWatermark = flWatermark;
			this.frameLayout = frameLayout;
			this.image = image;
			this.imagePlaceHolder = imagePlaceHolder;
			this.ivClose = ivClose;
			this.ivWatermark = ivWatermark;
			this.ivWatermark1 = ivWatermark1;
			this.mShimmerViewContainer = mShimmerViewContainer;
			this.quotes = quotes;

			this.rlsQ = rlsQ;
			this.saveQ = saveQ;
			this.shareQ = shareQ;
			this.toolbar = toolbar;
			this.txtTitle = txtTitle;
		}

		/**
		 * Inflates activity_quote_create and binds it. All twenty listed children are required,
		 * and the lookup order below decides which missing id is reported.
		 */
		public static QuoteCreateBinding inflate(@NonNull final LayoutInflater inflater) {
			// The layout is inflated with no parent and is not attached, so no parent layout
			// params are applied here. The caller must attach getRoot(), for example through
			// setContentView.
			final View root = inflater.inflate(R.layout.activity_quote_create, null, false);
			int viewId = R.id.appBarLayout;
			final AppBarLayout appBarLayout = ViewFinder.findChildViewById(viewId, root);
			if (appBarLayout != null) {
				viewId = R.id.cardAdview;
				final MaterialCardView cardAdview = ViewFinder.findChildViewById(viewId, root);
				if (cardAdview != null) {
					viewId = R.id.cardview;
					final CardView cardview = ViewFinder.findChildViewById(viewId, root);
					if (cardview != null) {
						viewId = R.id.changeFontQ;
						final LinearLayout changeFontQ = ViewFinder.findChildViewById(viewId, root);
						if (changeFontQ != null) {
							// The inflated root itself serves as container and is never searched
							// for. If the layout's root is not a CoordinatorLayout, this cast
							// throws before the remaining lookups run.
							final CoordinatorLayout container = (CoordinatorLayout) root;
							viewId = R.id.divider;
							final ImageView divider = ViewFinder.findChildViewById(viewId, root);
							if (divider != null) {
								viewId = R.id.flWatermark;
								final FrameLayout flWatermark = ViewFinder.findChildViewById(viewId, root);
								if (flWatermark != null) {
									viewId = R.id.frameLayout;
									final FrameLayout frameLayout = ViewFinder.findChildViewById(viewId, root);
									if (frameLayout != null) {
										viewId = R.id.image;
										final ImageView image = ViewFinder.findChildViewById(viewId, root);
										if (image != null) {
											viewId = R.id.imagePlaceHolder;
											final ImageView imagePlaceHolder = ViewFinder.findChildViewById(viewId, root);
											if (imagePlaceHolder != null) {
												viewId = R.id.ivClose;
												final AppCompatImageView ivClose = ViewFinder.findChildViewById(viewId, root);
												if (ivClose != null) {
													// The resource ids are lower case (ivwatermark,
													// ivwatermark1), while the fields are spelled
													// ivWatermark and ivWatermark1.
													viewId = R.id.ivwatermark;
													final AppCompatImageView ivWatermark = ViewFinder.findChildViewById(viewId, root);
													if (ivWatermark != null) {
														viewId = R.id.ivwatermark1;
														final AppCompatImageView ivWatermark1 = ViewFinder.findChildViewById(viewId, root);
														if (ivWatermark1 != null) {
															viewId = R.id.linearLayout6;
															final LinearLayout linearLayout6 = ViewFinder.findChildViewById(viewId, root);
															if (linearLayout6 != null) {
																viewId = R.id.mShimmerViewContainer;
																final ShimmerFrameLayout mShimmerViewContainer = ViewFinder.findChildViewById(viewId, root);
																if (mShimmerViewContainer != null) {
																	viewId = R.id.quotes;
																	final FontEditTextView quotes = ViewFinder.findChildViewById(viewId, root);
																	if (quotes != null) {
																		viewId = R.id.rlsQ;
																		final FrameLayout rlsQ = ViewFinder.findChildViewById(viewId, root);
																		if (rlsQ != null) {
																			viewId = R.id.saveQ;
																			final LinearLayout saveQ = ViewFinder.findChildViewById(viewId, root);
																			if (saveQ != null) {
																				viewId = R.id.shareQ;
																				final LinearLayout shareQ = ViewFinder.findChildViewById(viewId, root);
																				if (shareQ != null) {
																					viewId = R.id.toolbar;
																					final Toolbar toolbar = ViewFinder.findChildViewById(viewId, root);
																					if (toolbar != null) {
																						viewId = R.id.txtTitle;
																						final TextView txtTitle = ViewFinder.findChildViewById(viewId, root);
																						if (txtTitle != null) {
																							return new QuoteCreateBinding((CoordinatorLayout) root, appBarLayout, cardAdview, cardview, changeFontQ, container, divider, flWatermark, frameLayout, image, imagePlaceHolder, ivClose, ivWatermark, ivWatermark1, linearLayout6, mShimmerViewContainer, quotes, rlsQ, saveQ, shareQ, toolbar, txtTitle);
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
							}
						}
					}
				}
			}
			// Same contract as HeaderBarBinding.bind: the first missing view is reported and null
			// is returned.
			ErrorReporter.reportError("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
			return null;
		}

		@Override
		public final View getRoot() {
			return rootView;
		}
	}
}
