/*
 * Three view-binding classes each find a screen's required child views by resource ID and expose
 * them as public final fields, so callers never repeat findViewById. QuoteCreateBinding and
 * ActivityTrimMediaBinding inflate their own layouts through a LayoutInflater with no parent.
 * HeaderBarBinding binds to a view the caller already has. Each factory checks children one at a
 * time in a fixed order and records the ID it is seeking before every lookup. The first lookup
 * that returns null ends the chain: the resource name of that ID goes to ErrorReporter and the
 * factory returns null instead of a binding. On success getRoot returns the layout root, and
 * callers must test for null before touching any field.
 */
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

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.core.base.lib.ui.VButton;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.maker.publik.ui.VideoThumbNailAlterView;
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus;
import com.dralatro.maker.publik.ui.extrangseekbar.VideoTrimFixedView;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import errors.ErrorReporter;

/**
 * A static namespace only: the private constructor below blocks instances, so code reaches the
 * bindings as EditorModules.HeaderBarBinding, EditorModules.QuoteCreateBinding and
 * EditorModules.ActivityTrimMediaBinding.
 */
public final class EditorModules {

	/**
	 * Binds a header bar that the caller has already inflated or found. Four children must be
	 * present for bind to succeed, but the instance keeps only the root, and it keeps it under two
	 * field names.
	 */
	public static final class HeaderBarBinding implements ViewBinding {
		/**
		 * Set from the view passed to bind after it is cast to RelativeLayout. getRoot hands back
		 * this object.
		 */
		public final RelativeLayout rootView;
		/**
		 * The same object as rootView, because bind builds both from the single cast of root. A
		 * listener or property set through one field is seen through the other.
		 */
		public final RelativeLayout titleBar;

		/**
		 * Receives every view that bind looked up but stores only rootView and titleBar. btnDraft,
		 * btnLeft, btnRight and tvTitle serve only to prove the layout contains them, and no field
		 * exposes them after construction.
		 */
		private HeaderBarBinding(final RelativeLayout rootView, final AppCompatButton btnDraft, final AppCompatImageView btnLeft, final AppCompatButton btnRight, final RelativeLayout titleBar, final TextView tvTitle) {
			this.rootView = rootView;
			this.titleBar = titleBar;
		}

		/**
		 * Signals failure by returning null, not by throwing, so a caller must test the result
		 * before calling getRoot. root must be a RelativeLayout: if it is not, the cast below
		 * throws ClassCastException after the three button lookups have already succeeded.
		 */
		public static HeaderBarBinding bind(@NonNull final View root) {
			// viewId always holds the ID of the lookup in progress, so the report at the end names
			// the view that was missing. Example: if btnDraft and btnLeft are found but btnRight
			// is not, viewId still equals R.id.btnRight when control falls out of the nested ifs.
			int viewId = R.id.btnDraft;
			final AppCompatButton btnDraft = ViewFinder.findChildViewById(R.id.btnDraft, root);
			// Each null check guards the next lookup. A null at any depth skips every later lookup
			// and falls through to the single error report after the nest.
			if (btnDraft != null) {
				viewId = R.id.btnLeft;
				final AppCompatImageView btnLeft = ViewFinder.findChildViewById(R.id.btnLeft, root);
				if (btnLeft != null) {
					viewId = R.id.btnRight;
					final AppCompatButton btnRight = ViewFinder.findChildViewById(R.id.btnRight, root);
					if (btnRight != null) {
						// titleBar is the root itself, not a child lookup, so it can never be
						// absent. Only the cast can fail here, and its failure is an exception
						// rather than a null return.
						final RelativeLayout titleBar = (RelativeLayout) root;
						viewId = R.id.tvTitle;
						final TextView tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, root);
						if (tvTitle != null) {
							// The same root object is passed twice, once for rootView and once for
							// titleBar, which is why the two fields alias each other.
							return new HeaderBarBinding((RelativeLayout) root, btnDraft, btnLeft, btnRight, titleBar, tvTitle);
						}
					}
				}
			}
			// Reached only when some lookup returned null. getResourceName turns the numeric
			// viewId into its package:type/entry name, so the message reads as a named ID (for
			// example the tvTitle entry when only the title text is absent) instead of an opaque
			// integer.
			ErrorReporter.reportError("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
			// A missing view produces no exception. This null, after the report, is the only
			// failure signal a caller of bind receives.
			return null;
		}

		/**
		 * Fulfils the ViewBinding contract by returning the very view that was passed to bind.
		 */
		@Override
		public final View getRoot() {
			return rootView;
		}
	}

	/**
	 * Inflates the quote creation screen and binds its children. Twenty child lookups must all
	 * succeed. Three of the views found (the app bar, the layout under linearLayout6, and the root
	 * passed again as container) are checked but get no field of their own.
	 */
	public static final class QuoteCreateBinding implements ViewBinding {
		/**
		 * The inflated root cast to CoordinatorLayout. The constructor's container argument is
		 * this same object and is not stored a second time.
		 */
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
		/**
		 * The FontEditTextView found under R.id.quotes; quoteInput below refers to the identical
		 * object, not to a second view.
		 */
		public final FontEditTextView quotes;
		/** The same quote input, under the name TaskRunnable 28 reads it by. */
		public final FontEditTextView quoteInput;
		public final FrameLayout rlsQ;
		public final LinearLayout saveQ;
		public final LinearLayout shareQ;
		public final Toolbar toolbar;
		public final TextView txtTitle;

		/**
		 * Takes 22 arguments and stores 19 distinct ones. appBarLayout, container and
		 * linearLayout6 are required by inflate, but once construction ends no field reaches them.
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
			// quotes and quoteInput receive one reference, so text, listeners and focus set
			// through either name act on the single edit view in the layout.
			this.quotes = quotes;
			this.quoteInput = quotes;

			this.rlsQ = rlsQ;
			this.saveQ = saveQ;
			this.shareQ = shareQ;
			this.toolbar = toolbar;
			this.txtTitle = txtTitle;
		}

		/**
		 * Inflates and binds in one step. No parent is passed, so the root is attached to no
		 * hierarchy, and the root's own layout_ attributes are not turned into LayoutParams. The
		 * caller must place getRoot() into a window or parent itself. Returns null when any
		 * required child is missing.
		 */
		public static QuoteCreateBinding inflate(@NonNull final LayoutInflater inflater) {
			// Each call inflates a fresh view tree. Two calls give two independent bindings whose
			// fields never share views.
			final View root = inflater.inflate(R.layout.activity_quote_create, null, false);
			// Unlike HeaderBarBinding.bind, every lookup here passes viewId itself, so the ID
			// reported on failure and the ID searched cannot drift apart.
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
							// A cast of the root, not a lookup, so this step cannot yield null. It
							// throws ClassCastException if the layout's root element is not a
							// CoordinatorLayout.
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
													// The resource IDs are lower-case ivwatermark and
													// ivwatermark1, while the fields are camel-case
													// ivWatermark and ivWatermark1. A search of the
													// layout resources by field name will not find them,
													// because resource names are case-sensitive.
													viewId = R.id.ivwatermark;
													final AppCompatImageView ivWatermark = ViewFinder.findChildViewById(viewId, root);
													if (ivWatermark != null) {
														viewId = R.id.ivwatermark1;
														final AppCompatImageView ivWatermark1 = ViewFinder.findChildViewById(viewId, root);
														if (ivWatermark1 != null) {
															// Required for the binding to succeed, yet passed
															// only to the constructor, which does not keep it.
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
																							// Arguments must follow the constructor's parameter
																							// order exactly. Several neighbouring parameters
																							// share a type (three AppCompatImageView,
																							// FrameLayout next to FrameLayout, LinearLayout next
																							// to LinearLayout), so swapping two of them still
																							// compiles and binds the wrong view to a field.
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
			// Because the chain stops at the first null, only that one ID is named. A layout
			// missing several views reports them one per run, each in the fixed lookup order
			// above.
			ErrorReporter.reportError("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
			// The inflated tree is dropped with this return. No binding exists for the caller to
			// clean up.
			return null;
		}

		/**
		 * Returns the CoordinatorLayout root. A caller that received null from inflate has no
		 * instance to call this on.
		 */
		@Override
		public final View getRoot() {
			return rootView;
		}
	}

    /**
     * Keeps the outer class from being instantiated, since only its nested binding classes carry
     * state.
     */
    private EditorModules() {}

    /**
     * Inflates the media trim screen and binds its children. Thirty-four child lookups must all
     * succeed. Twenty-three of the views found are kept as fields, and several fields are named
     * differently from their resource IDs, as noted at each.
     */
    public static final class ActivityTrimMediaBinding implements ViewBinding {
        /**
         * The inflated root. It must be a LinearLayout, or the cast in inflate's final constructor
         * call throws.
         */
        public final LinearLayout rootView;
        public final AssetImageView btnRotate;
        /**
         * Holds the view found under R.id.cbTrim1x1.
         */
        public final CheckBox trim1x1CheckBox;
        /**
         * Holds the view found under R.id.cvVideoCrop. The neighbouring cancelButton, sureButton
         * and previewView come from ebtnCancel, ebtnSure and epvPreview.
         */
        public final CropView videoCropView;
        public final VButton cancelButton;
        public final VButton sureButton;
        public final VirtualVideoView previewView;
        public final AppCompatImageView cancelImage;
        public final ImageView playerStateImage;
        public final AppCompatImageView sureImage;
        /**
         * Holds the view found under R.id.llmenu, a FrameLayout.
         */
        public final FrameLayout menuFrame;
        /**
         * Holds the view found under R.id.m_extRangeSeekBar.
         */
        public final TrimRangeSeekbarPlus rangeSeekBar;
        /**
         * Holds the view found under R.id.menuTrim. It is a different view from mTrimLayout, which
         * inflate looks up but does not keep.
         */
        public final LinearLayout trimMenu;
        /**
         * Holds the view found under R.id.rlPreview_player; seekbarLayout below comes from
         * R.id.rlSeekbarplus.
         */
        public final PreviewFrameLayout previewPlayer;
        public final FrameLayout seekbarLayout;
        /**
         * Holds the view found under R.id.rlTitleBar, not the one under R.id.rlPlayer. The
         * rlPlayer view is looked up but no field keeps it.
         */
        public final RelativeLayout playerLayout;
        /**
         * Holds the view found under R.id.split_videoview.
         */
        public final VideoThumbNailAlterView splitVideoView;
        /**
         * longRadioButton, menuGroup and shotRadioButton map to R.id.trim_long,
         * R.id.trim_menu_group and R.id.trim_shot, in that order.
         */
        public final RadioButton longRadioButton;
        public final RadioGroup menuGroup;
        public final RadioButton shotRadioButton;
        /**
         * The four time text fields map to tvInterceptBehindTime, tvInterceptFrontTime,
         * tvRemainDuration and tv_single_fixed_time. The separate tvTitle and tvBottomTitle views
         * are required but not kept.
         */
        public final TextView interceptBehindTimeText;
        public final TextView interceptFrontTimeText;
        public final TextView remainDurationText;
        public final TextView singleFixedTimeText;

        /**
         * Takes 35 arguments (the root plus all 34 children) and keeps 24. These eleven are
         * required by inflate, yet no field exposes them: mTrimLayout, progressLayout,
         * publicMenuCancel, publicMenuSure, rlBottomMenu, rlPlayer, scrollView, timelineMedia,
         * tvBottomTitle, titleText and fixedView.
         */
        private ActivityTrimMediaBinding(
                LinearLayout rootView,
                AssetImageView btnRotate,
                CheckBox trim1x1CheckBox,
                CropView videoCropView,
                VButton cancelButton,
                VButton sureButton,
                VirtualVideoView previewView,
                AppCompatImageView cancelImage,
                ImageView playerStateImage,
                AppCompatImageView sureImage,
                FrameLayout menuFrame,
                TrimRangeSeekbarPlus rangeSeekBar,
                RelativeLayout mTrimLayout,
                LinearLayout trimMenu,
                RelativeLayout progressLayout,
                RelativeLayout publicMenuCancel,
                RelativeLayout publicMenuSure,
                RelativeLayout rlBottomMenu,
                RelativeLayout rlPlayer,
                PreviewFrameLayout previewPlayer,
                FrameLayout seekbarLayout,
                RelativeLayout playerLayout,
                VideoThumbNailAlterView splitVideoView,
                ScrollView scrollView,
                LinearLayout timelineMedia,
                RadioButton longRadioButton,
                RadioGroup menuGroup,
                RadioButton shotRadioButton,
                TextView tvBottomTitle,
                TextView interceptBehindTimeText,
                TextView interceptFrontTimeText,
                TextView remainDurationText,
                TextView singleFixedTimeText,
                TextView titleText,
                VideoTrimFixedView fixedView
        ) {
            this.rootView = rootView;
            this.btnRotate = btnRotate;
            this.trim1x1CheckBox = trim1x1CheckBox;
            this.videoCropView = videoCropView;
            this.cancelButton = cancelButton;
            this.sureButton = sureButton;
            this.previewView = previewView;
            this.cancelImage = cancelImage;
            this.playerStateImage = playerStateImage;
            this.sureImage = sureImage;
            this.menuFrame = menuFrame;
            this.rangeSeekBar = rangeSeekBar;
            this.trimMenu = trimMenu;
            this.previewPlayer = previewPlayer;
            this.seekbarLayout = seekbarLayout;
            this.playerLayout = playerLayout;
            this.splitVideoView = splitVideoView;
            this.longRadioButton = longRadioButton;
            this.menuGroup = menuGroup;
            this.shotRadioButton = shotRadioButton;
            this.interceptBehindTimeText = interceptBehindTimeText;
            this.interceptFrontTimeText = interceptFrontTimeText;
            this.remainDurationText = remainDurationText;
            this.singleFixedTimeText = singleFixedTimeText;
        }

        /**
         * Follows the same pattern as QuoteCreateBinding.inflate: a fresh tree is inflated with no
         * parent, and the caller attaches getRoot(). Returns null after reporting the first
         * missing child.
         */
        public static ActivityTrimMediaBinding inflate(LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.activity_trim_media, null, false);
            // id tracks the lookup in progress exactly as viewId does in the other factories.
            // Example: if every view up to m_extRangeSeekBar is found but mTrimLayout is not, id
            // equals R.id.mTrimLayout when the report runs.
            int id = R.id.btnRotate;
            // Each lookup here has an explicit cast. A view that exists under the ID but has
            // another class makes the cast throw ClassCastException. That exception is not caught,
            // so it never becomes the null-and-report path.
            AssetImageView btnRotate = (AssetImageView) ViewFinder.findChildViewById(id, view);
            if (btnRotate != null) {
                id = R.id.cbTrim1x1;
                CheckBox trim1x1CheckBox = (CheckBox) ViewFinder.findChildViewById(id, view);
                if (trim1x1CheckBox != null) {
                    id = R.id.cvVideoCrop;
                    CropView videoCropView = (CropView) ViewFinder.findChildViewById(id, view);
                    if (videoCropView != null) {
                        id = R.id.ebtnCancel;
                        VButton cancelButton = (VButton) ViewFinder.findChildViewById(id, view);
                        if (cancelButton != null) {
                            id = R.id.ebtnSure;
                            VButton sureButton = (VButton) ViewFinder.findChildViewById(id, view);
                            if (sureButton != null) {
                                id = R.id.epvPreview;
                                VirtualVideoView previewView = (VirtualVideoView) ViewFinder.findChildViewById(id, view);
                                if (previewView != null) {
                                    id = R.id.ivCancel;
                                    AppCompatImageView cancelImage = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
                                    if (cancelImage != null) {
                                        id = R.id.ivPlayerState;
                                        ImageView playerStateImage = (ImageView) ViewFinder.findChildViewById(id, view);
                                        if (playerStateImage != null) {
                                            id = R.id.ivSure;
                                            AppCompatImageView sureImage = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
                                            if (sureImage != null) {
                                                id = R.id.llmenu;
                                                FrameLayout menuFrame = (FrameLayout) ViewFinder.findChildViewById(id, view);
                                                if (menuFrame != null) {
                                                    id = R.id.m_extRangeSeekBar;
                                                    TrimRangeSeekbarPlus rangeSeekBar = (TrimRangeSeekbarPlus) ViewFinder.findChildViewById(id, view);
                                                    if (rangeSeekBar != null) {
                                                        // Required for the binding to succeed, but only
                                                        // passed to the constructor, which drops it.
                                                        id = R.id.mTrimLayout;
                                                        RelativeLayout mTrimLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                        if (mTrimLayout != null) {
                                                            id = R.id.menuTrim;
                                                            LinearLayout trimMenu = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                            if (trimMenu != null) {
                                                                // progresslayout, public_menu_cancel,
                                                                // public_menu_sure, rlBottomMenu and rlPlayer,
                                                                // looked up in this run, are also required but not
                                                                // kept. All five are RelativeLayout, so their order
                                                                // in the constructor call matters.
                                                                id = R.id.progresslayout;
                                                                RelativeLayout progressLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                if (progressLayout != null) {
                                                                    id = R.id.public_menu_cancel;
                                                                    RelativeLayout publicMenuCancel = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                    if (publicMenuCancel != null) {
                                                                        id = R.id.public_menu_sure;
                                                                        RelativeLayout publicMenuSure = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                        if (publicMenuSure != null) {
                                                                            id = R.id.rlBottomMenu;
                                                                            RelativeLayout rlBottomMenu = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                            if (rlBottomMenu != null) {
                                                                                id = R.id.rlPlayer;
                                                                                RelativeLayout rlPlayer = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                if (rlPlayer != null) {
                                                                                    id = R.id.rlPreview_player;
                                                                                    PreviewFrameLayout previewPlayer = (PreviewFrameLayout) ViewFinder.findChildViewById(id, view);
                                                                                    if (previewPlayer != null) {
                                                                                        id = R.id.rlSeekbarplus;
                                                                                        FrameLayout seekbarLayout = (FrameLayout) ViewFinder.findChildViewById(id, view);
                                                                                        if (seekbarLayout != null) {
                                                                                            // Searched as rlTitleBar and later stored as
                                                                                            // playerLayout. Code that wants the title bar view
                                                                                            // must use that field.
                                                                                            id = R.id.rlTitleBar;
                                                                                            RelativeLayout playerLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                            if (playerLayout != null) {
                                                                                                id = R.id.split_videoview;
                                                                                                VideoThumbNailAlterView splitVideoView = (VideoThumbNailAlterView) ViewFinder.findChildViewById(id, view);
                                                                                                if (splitVideoView != null) {
                                                                                                    // The ScrollView under sv_temp and the LinearLayout
                                                                                                    // under timeline_media are both checked for presence
                                                                                                    // and then dropped by the constructor.
                                                                                                    id = R.id.sv_temp;
                                                                                                    ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(id, view);
                                                                                                    if (scrollView != null) {
                                                                                                        id = R.id.timeline_media;
                                                                                                        LinearLayout timelineMedia = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                                                                        if (timelineMedia != null) {
                                                                                                            id = R.id.trim_long;
                                                                                                            RadioButton longRadioButton = (RadioButton) ViewFinder.findChildViewById(id, view);
                                                                                                            if (longRadioButton != null) {
                                                                                                                id = R.id.trim_menu_group;
                                                                                                                RadioGroup menuGroup = (RadioGroup) ViewFinder.findChildViewById(id, view);
                                                                                                                if (menuGroup != null) {
                                                                                                                    id = R.id.trim_shot;
                                                                                                                    RadioButton shotRadioButton = (RadioButton) ViewFinder.findChildViewById(id, view);
                                                                                                                    if (shotRadioButton != null) {
                                                                                                                        id = R.id.tvBottomTitle;
                                                                                                                        TextView tvBottomTitle = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                        if (tvBottomTitle != null) {
                                                                                                                            id = R.id.tvInterceptBehindTime;
                                                                                                                            TextView interceptBehindTimeText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                            if (interceptBehindTimeText != null) {
                                                                                                                                id = R.id.tvInterceptFrontTime;
                                                                                                                                TextView interceptFrontTimeText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                                if (interceptFrontTimeText != null) {
                                                                                                                                    id = R.id.tvRemainDuration;
                                                                                                                                    TextView remainDurationText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                                    if (remainDurationText != null) {
                                                                                                                                        id = R.id.tv_single_fixed_time;
                                                                                                                                        TextView singleFixedTimeText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                                        if (singleFixedTimeText != null) {
                                                                                                                                            id = R.id.tvTitle;
                                                                                                                                            TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                                            if (titleText != null) {
                                                                                                                                                // The last required lookup. Its VideoTrimFixedView
                                                                                                                                                // is passed as the final constructor argument and
                                                                                                                                                // then dropped, like the preceding tvTitle view.
                                                                                                                                                id = R.id.vtfv_fixed;
                                                                                                                                                VideoTrimFixedView fixedView = (VideoTrimFixedView) ViewFinder.findChildViewById(id, view);
                                                                                                                                                if (fixedView != null) {
                                                                                                                                                    // The 35 arguments must match the constructor's
                                                                                                                                                    // order. Six RelativeLayout and six TextView
                                                                                                                                                    // parameters sit in runs, so a swap within a run
                                                                                                                                                    // compiles and silently binds the wrong view.
                                                                                                                                                    return new ActivityTrimMediaBinding(
                                                                                                                                                            (LinearLayout) view,
                                                                                                                                                            btnRotate,
                                                                                                                                                            trim1x1CheckBox,
                                                                                                                                                            videoCropView,
                                                                                                                                                            cancelButton,
                                                                                                                                                            sureButton,
                                                                                                                                                            previewView,
                                                                                                                                                            cancelImage,
                                                                                                                                                            playerStateImage,
                                                                                                                                                            sureImage,
                                                                                                                                                            menuFrame,
                                                                                                                                                            rangeSeekBar,
                                                                                                                                                            mTrimLayout,
                                                                                                                                                            trimMenu,
                                                                                                                                                            progressLayout,
                                                                                                                                                            publicMenuCancel,
                                                                                                                                                            publicMenuSure,
                                                                                                                                                            rlBottomMenu,
                                                                                                                                                            rlPlayer,
                                                                                                                                                            previewPlayer,
                                                                                                                                                            seekbarLayout,
                                                                                                                                                            playerLayout,
                                                                                                                                                            splitVideoView,
                                                                                                                                                            scrollView,
                                                                                                                                                            timelineMedia,
                                                                                                                                                            longRadioButton,
                                                                                                                                                            menuGroup,
                                                                                                                                                            shotRadioButton,
                                                                                                                                                            tvBottomTitle,
                                                                                                                                                            interceptBehindTimeText,
                                                                                                                                                            interceptFrontTimeText,
                                                                                                                                                            remainDurationText,
                                                                                                                                                            singleFixedTimeText,
                                                                                                                                                            titleText,
                                                                                                                                                            fixedView
                                                                                                                                                    );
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
            // Builds the same message as the other two factories, but sends it through
            // ErrorReporter.report, while they call ErrorReporter.reportError. A change to one
            // reporting path does not reach the other.
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            // Null is the only failure result. A caller must test for it before reading any field
            // or calling getRoot.
            return null;
        }

        /**
         * Returns the LinearLayout root that inflate created. The caller attaches it, since
         * inflation gave it no parent.
         */
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
