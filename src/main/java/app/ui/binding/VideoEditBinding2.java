/*
 * Inflates the activity_video_edit layout and resolves its required child views by resource id, so
 * callers get typed, non-null references instead of repeated lookups. The static inflate method
 * walks a fixed list of ids inside a labeled block. Any lookup that yields null breaks out, with
 * the failing id still held in a local, and the code after the block turns that id into a resource
 * name and reports it through Errors.fail. When every id resolves, the views go to the private
 * constructor, which keeps them in public final fields, and getRoot hands back the root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.core.base.lib.ui.VTextView;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.maker.publik.ui.ColorpickerView;
import com.dralatro.maker.publik.ui.DragBorderLineView;
import com.dralatro.maker.publik.ui.DrawingView;
import com.dralatro.maker.publik.ui.HighLightSeekBar;
import com.dralatro.maker.publik.ui.PaintView;
import com.dralatro.maker.publik.ui.ProgressView;
import com.dralatro.maker.publik.ui.edit.CenterlineView;
import com.dralatro.maker.publik.ui.edit.EditZoomRelativeLayout;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop;
import com.dralatro.maker.publik.ui.edit.TimelineView;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import binding.ViewLookup;
import errors.Errors;

/**
 * Liên kết view cho layout activity_video_edit.
 */
public final class VideoEditBinding2 implements ViewBinding {

		/**
		 * Top of the inflated hierarchy: inflate casts the inflated root to ConstraintLayout and
		 * passes it here, and getRoot returns this same object.
		 */
		public final ConstraintLayout rootView;

		public final AppCompatButton btnDraft;

		public final AppCompatImageView btnLeft;

		public final AppCompatButton btnRight;

		public final ColorpickerView colorPicker;

		public final DragBorderLineView dragBorderLineView;

		public final EditZoomRelativeLayout edThumbnail;

		public final VirtualVideoView epvPreview;

		public final FrameLayout flFragmentContainer;

		public final FrameLayout flFragmentContainer1;

		public final FrameLayout flWatermark;

		public final FrameLayout fragmentMenu;

		public final LinearLayout frameBarLayout;

		public final View frameLayout3;

		public final RelativeLayout galleryFragmentParent;

		public final TimelineHorizontalScrollView hsvTimeline;

		public final AppCompatImageView ivParteditAdd;

		public final ImageView ivPlayer;

		public final AppCompatImageView ivWatermark;

		public final FrameLayout linearWords;

		public final LinearLayout llAdd;

		public final LottieAnimationView lottieAnimation;

		public final PaintView paintView;

		public final ImageView player;

		public final ProgressView progressView;

		public final VTextView rbMask;

		public final RelativeLayout rlEditorMenuAndSubLayout;

		public final RelativeLayout rlPlayerBottomMenu;

		public final PreviewFrameLayout rlPlayerContainer;

		public final LinearLayout rlThumbnail;

		public final LinearLayout rlTimeline;

		public final HighLightSeekBar sbEditor;

		/**
		 * Thumbnail strip found under R.id.thumbnail; the timeline field below holds this same
		 * object, so changes made through either name are visible through the other.
		 */
		public final ThumbNailLineGrop thumbnail;
		/** The same timeline, and the player that a seek is posted on, under the names the media-pick callback uses. */
		public final ThumbNailLineGrop timeline;
		/**
		 * Assigned the epvPreview instance, so anything done through handler acts on the preview
		 * view itself rather than on a second view.
		 */
		public final VirtualVideoView handler;

		public final RelativeLayout titlebarLayout;

		public final TextView tvCurTime;

		public final TextView tvLine;

		public final TextView tvProgress;

		public final TextView tvTitle;

		public final TextView tvTotalDuration;

		public final TextView tvTotalTime;

		/**
		 * Only inflate calls this, after every lookup has returned non-null, so each argument is a
		 * live view. The parameters follow the lookup order in inflate, and many share a type
		 * (RelativeLayout, TextView, ImageView). Two of them swapped in the call would still
		 * compile, so keep both lists aligned by name when adding or removing a view.
		 */
		private VideoEditBinding2(
			ConstraintLayout rootView,
			AppCompatButton btnDraft, ImageView btnFastEnd, ImageView btnFastStart,
			AppCompatImageView btnLeft, AppCompatButton btnRight,
			CenterlineView centerLine, ColorpickerView colorPicker, CropView cropView,
			DragBorderLineView dragBorderLineView,
			EditZoomRelativeLayout edThumbnail, RelativeLayout editVideoLayout,
			VirtualVideoView epvPreview, FrameLayout flFragmentContainer,
			FrameLayout flFragmentContainer1, FrameLayout flWatermark,
			FrameLayout fragmentMenu, LinearLayout frameBarLayout,
			View frameLayout3, RelativeLayout galleryFragmentParent,
			TimelineHorizontalScrollView hsvTimeline, AppCompatImageView ivClose, ImageView ivCover,
			AppCompatImageView ivParteditAdd, ImageView ivPlayer,
			ImageView ivVideoCover, AppCompatImageView ivWatermark,
			FrameLayout linearWords, LinearLayout llAdd,
			LinearLayout llCover, LottieAnimationView lottieAnimation, RelativeLayout mixContainer,
			PaintView paintView, ImageView player,
			ProgressView progressView, DrawingView pvVideoEditDrawingView,
			VTextView rbMask, RelativeLayout relativeLayout,
			RelativeLayout rlEditorMenuAndSubLayout, RelativeLayout rlPlayerBottomMenu,
			PreviewFrameLayout rlPlayerContainer, PreviewFrameLayout rlPreview, RelativeLayout rlPreviewLayout,
			LinearLayout rlThumbnail, LinearLayout rlTimeline,
			RelativeLayout rlTmp, HighLightSeekBar sbEditor, RelativeLayout soundFragmentParent,
			RelativeLayout soundSelect, ThumbNailLineGrop thumbnail, TimelineView timeline,
			RelativeLayout titlebarLayout, TextView tvCurTime,
			TextView tvLine, TextView tvProgress,
			TextView tvTitle, TextView tvTotalDuration,
			TextView tvTotalTime) {
		this.rootView = rootView;
			this.btnDraft = btnDraft;
			this.btnLeft = btnLeft;
			this.btnRight = btnRight;
			this.colorPicker = colorPicker;
			this.dragBorderLineView = dragBorderLineView;
			this.edThumbnail = edThumbnail;
			this.epvPreview = epvPreview;
			this.flFragmentContainer = flFragmentContainer;
			this.flFragmentContainer1 = flFragmentContainer1;
			this.flWatermark = flWatermark;
			this.fragmentMenu = fragmentMenu;
			this.frameBarLayout = frameBarLayout;
			this.frameLayout3 = frameLayout3;
			this.galleryFragmentParent = galleryFragmentParent;
			this.hsvTimeline = hsvTimeline;
			this.ivParteditAdd = ivParteditAdd;
			this.ivPlayer = ivPlayer;
			this.ivWatermark = ivWatermark;
			this.linearWords = linearWords;
			this.llAdd = llAdd;
			this.lottieAnimation = lottieAnimation;
			this.paintView = paintView;
			this.player = player;
			this.progressView = progressView;
			this.rbMask = rbMask;
			this.rlEditorMenuAndSubLayout = rlEditorMenuAndSubLayout;
			this.rlPlayerBottomMenu = rlPlayerBottomMenu;
			this.rlPlayerContainer = rlPlayerContainer;
			this.rlThumbnail = rlThumbnail;
			this.rlTimeline = rlTimeline;
			this.sbEditor = sbEditor;
			this.thumbnail = thumbnail;
			// Filled from the thumbnail argument, not from the timeline parameter, so this field
			// and thumbnail are the same object. The TimelineView looked up under R.id.timeline
			// cannot be reached through this field.
			this.timeline = thumbnail;
			this.handler = epvPreview;
			this.titlebarLayout = titlebarLayout;
			this.tvCurTime = tvCurTime;
			this.tvLine = tvLine;
			this.tvProgress = tvProgress;
			this.tvTitle = tvTitle;
			this.tvTotalDuration = tvTotalDuration;
			// Every field is final and set once here, so a binding's view references never change
			// after inflate returns.
			this.tvTotalTime = tvTotalTime;
		}

		/**
		 * Inflates a fresh hierarchy on every call, so each returned binding owns its own views
		 * and nothing is cached between calls. It returns null only if Errors.fail returns instead
		 * of throwing.
		 */
		public static VideoEditBinding2 inflate(LayoutInflater inflater) {
			// A null parent with attachToRoot false means the root is not added anywhere, and its
			// layout_ attributes are not resolved against a parent. The caller must attach
			// getRoot() itself, for example with setContentView.
			View rootView = inflater.inflate(R.layout.activity_video_edit, null, false);
	// Declared outside the labeled block so that the id of the failed lookup survives the break
	// and can be named in the error.
	int id;
	// The label shares its name with the String declared after the block; Java keeps labels and
	// local variables in separate namespaces, so both compile. A break jumps past the return
	// straight to the error path.
	missingId: {
	// Lookups run in a fixed order and stop at the first null, so only the first missing id is
	// reported. For example, if btnDraft resolves but btn_fast_end does not, id holds
	// R.id.btn_fast_end when the break fires, and no later id is checked.
	id = R.id.btnDraft;
	// Each cast assumes the view under that id has the stated class. A different class in the
	// layout throws ClassCastException here rather than taking the missing-id path.
	AppCompatButton btnDraft = (AppCompatButton) ViewLookup.findChildViewById(id, rootView);
	if (btnDraft == null) {
							break missingId;
						}
						id = R.id.btn_fast_end;
	ImageView btnFastEnd = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (btnFastEnd == null) {
							break missingId;
						}
						id = R.id.btn_fast_start;
	ImageView btnFastStart = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (btnFastStart == null) {
							break missingId;
						}
						id = R.id.btnLeft;
	AppCompatImageView btnLeft = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
	if (btnLeft == null) {
							break missingId;
						}
						id = R.id.btnRight;
	AppCompatButton btnRight = (AppCompatButton) ViewLookup.findChildViewById(id, rootView);
	if (btnRight == null) {
							break missingId;
						}
						// center_line, like every id in this chain, is required: removing it from
						// the layout makes inflate fail even though no public field exposes it.
						id = R.id.center_line;
	CenterlineView centerLine = (CenterlineView) ViewLookup.findChildViewById(id, rootView);
	if (centerLine == null) {
							break missingId;
						}
						id = R.id.color_picker;
	ColorpickerView colorPicker = (ColorpickerView) ViewLookup.findChildViewById(id, rootView);
	if (colorPicker == null) {
							break missingId;
						}
						id = R.id.cvVideoCrop;
	CropView cropView = (CropView) ViewLookup.findChildViewById(id, rootView);
	if (cropView == null) {
							break missingId;
						}
						id = R.id.dblView;
	DragBorderLineView dragBorderLineView = (DragBorderLineView) ViewLookup.findChildViewById(id, rootView);
	if (dragBorderLineView == null) {
							break missingId;
						}
						id = R.id.ed_thumbnail;
	EditZoomRelativeLayout edThumbnail = (EditZoomRelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (edThumbnail == null) {
							break missingId;
						}
						id = R.id.edit_video_layout;
	RelativeLayout editVideoLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (editVideoLayout == null) {
							break missingId;
						}
						id = R.id.epvPreview;
	VirtualVideoView epvPreview = (VirtualVideoView) ViewLookup.findChildViewById(id, rootView);
	if (epvPreview == null) {
							break missingId;
						}
						id = R.id.fl_fragment_container;
	FrameLayout flFragmentContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (flFragmentContainer == null) {
							break missingId;
						}
						id = R.id.fl_fragment_container1;
	FrameLayout flFragmentContainer1 = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (flFragmentContainer1 == null) {
							break missingId;
						}
						id = R.id.flWatermark;
	FrameLayout flWatermark = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (flWatermark == null) {
							break missingId;
						}
						id = R.id.fragment_menu;
	FrameLayout fragmentMenu = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (fragmentMenu == null) {
							break missingId;
						}
						id = R.id.frameBarLayout;
	LinearLayout frameBarLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
	if (frameBarLayout == null) {
							break missingId;
						}
						id = R.id.frameLayout3;
	// This lookup is not cast, which is why the field is typed as plain View: any view class is
	// accepted under frameLayout3 as long as the id exists.
	View frameLayout3 = ViewLookup.findChildViewById(id, rootView);
	if (frameLayout3 == null) {
							break missingId;
						}
						id = R.id.galleryFragmentParent;
	RelativeLayout galleryFragmentParent = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (galleryFragmentParent == null) {
							break missingId;
						}
						id = R.id.hsv_timeline;
	TimelineHorizontalScrollView hsvTimeline = (TimelineHorizontalScrollView) ViewLookup.findChildViewById(id, rootView);
	if (hsvTimeline == null) {
							break missingId;
						}
						id = R.id.ivClose;
	AppCompatImageView ivClose = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivClose == null) {
							break missingId;
						}
						id = R.id.iv_cover;
	ImageView ivCover = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivCover == null) {
							break missingId;
						}
						id = R.id.ivParteditAdd;
	AppCompatImageView ivParteditAdd = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivParteditAdd == null) {
							break missingId;
						}
						id = R.id.iv_player;
	ImageView ivPlayer = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivPlayer == null) {
							break missingId;
						}
						id = R.id.ivVideoCover;
	ImageView ivVideoCover = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivVideoCover == null) {
							break missingId;
						}
						id = R.id.ivwatermark;
	AppCompatImageView ivWatermark = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
	if (ivWatermark == null) {
							break missingId;
						}
						id = R.id.linear_words;
	FrameLayout linearWords = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (linearWords == null) {
							break missingId;
						}
						id = R.id.ll_add;
	LinearLayout llAdd = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
	if (llAdd == null) {
							break missingId;
						}
						id = R.id.ll_cover;
	LinearLayout llCover = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
	if (llCover == null) {
							break missingId;
						}
						id = R.id.lottieAnimation;
	LottieAnimationView lottieAnimation = (LottieAnimationView) ViewLookup.findChildViewById(id, rootView);
	if (lottieAnimation == null) {
							break missingId;
						}
						id = R.id.mixContainer;
	RelativeLayout mixContainer = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (mixContainer == null) {
							break missingId;
						}
						id = R.id.paintView;
	PaintView paintView = (PaintView) ViewLookup.findChildViewById(id, rootView);
	if (paintView == null) {
							break missingId;
						}
						id = R.id.player;
	ImageView player = (ImageView) ViewLookup.findChildViewById(id, rootView);
	if (player == null) {
							break missingId;
						}
						id = R.id.progressView;
	ProgressView progressView = (ProgressView) ViewLookup.findChildViewById(id, rootView);
	if (progressView == null) {
							break missingId;
						}
						id = R.id.pv_video_edit_drawing_view;
	DrawingView pvVideoEditDrawingView = (DrawingView) ViewLookup.findChildViewById(id, rootView);
	if (pvVideoEditDrawingView == null) {
							break missingId;
						}
						id = R.id.rb_mask;
	VTextView rbMask = (VTextView) ViewLookup.findChildViewById(id, rootView);
	if (rbMask == null) {
							break missingId;
						}
						id = R.id.relativeLayout;
	RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (relativeLayout == null) {
							break missingId;
						}
						id = R.id.rlEditorMenuAndSubLayout;
	RelativeLayout rlEditorMenuAndSubLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlEditorMenuAndSubLayout == null) {
							break missingId;
						}
						id = R.id.rlPlayerBottomMenu;
	RelativeLayout rlPlayerBottomMenu = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlPlayerBottomMenu == null) {
							break missingId;
						}
						id = R.id.rlPlayerContainer;
	PreviewFrameLayout rlPlayerContainer = (PreviewFrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlPlayerContainer == null) {
							break missingId;
						}
						id = R.id.rlPreview;
	PreviewFrameLayout rlPreview = (PreviewFrameLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlPreview == null) {
							break missingId;
						}
						id = R.id.rlPreviewLayout;
	RelativeLayout rlPreviewLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlPreviewLayout == null) {
							break missingId;
						}
						id = R.id.rl_thumbnail;
	LinearLayout rlThumbnail = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlThumbnail == null) {
							break missingId;
						}
						id = R.id.rl_timeline;
	LinearLayout rlTimeline = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlTimeline == null) {
							break missingId;
						}
						id = R.id.rl_tmp;
	RelativeLayout rlTmp = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (rlTmp == null) {
							break missingId;
						}
						id = R.id.sbEditor;
	HighLightSeekBar sbEditor = (HighLightSeekBar) ViewLookup.findChildViewById(id, rootView);
	if (sbEditor == null) {
							break missingId;
						}
						id = R.id.soundFragmentParent;
	RelativeLayout soundFragmentParent = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (soundFragmentParent == null) {
							break missingId;
						}
						id = R.id.soundSelect;
	RelativeLayout soundSelect = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (soundSelect == null) {
							break missingId;
						}
						id = R.id.thumbnail;
	ThumbNailLineGrop thumbnail = (ThumbNailLineGrop) ViewLookup.findChildViewById(id, rootView);
	if (thumbnail == null) {
							break missingId;
						}
						// The TimelineView found here must be present for inflate to succeed, even
						// though the constructor fills the timeline field from the thumbnail view
						// instead.
						id = R.id.timeline;
	TimelineView timeline = (TimelineView) ViewLookup.findChildViewById(id, rootView);
	if (timeline == null) {
							break missingId;
						}
						id = R.id.titlebar_layout;
	RelativeLayout titlebarLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
	if (titlebarLayout == null) {
							break missingId;
						}
						id = R.id.tvCurTime;
	TextView tvCurTime = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvCurTime == null) {
							break missingId;
						}
						id = R.id.tv_line;
	TextView tvLine = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvLine == null) {
							break missingId;
						}
						id = R.id.tv_progress;
	TextView tvProgress = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvProgress == null) {
							break missingId;
						}
						id = R.id.tvTitle;
	TextView tvTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvTitle == null) {
							break missingId;
						}
						id = R.id.tv_total_duration;
	TextView tvTotalDuration = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvTotalDuration == null) {
							break missingId;
						}
						// Last lookup in the chain; reaching the return below means every listed
						// id resolved to a non-null view.
						id = R.id.tvTotalTime;
	TextView tvTotalTime = (TextView) ViewLookup.findChildViewById(id, rootView);
	if (tvTotalTime == null) {
							break missingId;
						}

						// The root is cast to ConstraintLayout only here, after all children were
						// found, so a layout whose root is another class throws ClassCastException
						// at this point. The arguments must stay in the constructor's parameter
						// order.
						return new VideoEditBinding2((ConstraintLayout) rootView, btnDraft, btnFastEnd, btnFastStart, btnLeft, btnRight, centerLine, colorPicker, cropView, dragBorderLineView, edThumbnail, editVideoLayout, epvPreview, flFragmentContainer, flFragmentContainer1, flWatermark, fragmentMenu, frameBarLayout, frameLayout3, galleryFragmentParent, hsvTimeline, ivClose, ivCover, ivParteditAdd, ivPlayer, ivVideoCover, ivWatermark, linearWords, llAdd, llCover, lottieAnimation, mixContainer, paintView, player, progressView, pvVideoEditDrawingView, rbMask, relativeLayout, rlEditorMenuAndSubLayout, rlPlayerBottomMenu, rlPlayerContainer, rlPreview, rlPreviewLayout, rlThumbnail, rlTimeline, rlTmp, sbEditor, soundFragmentParent, soundSelect, thumbnail, timeline, titlebarLayout, tvCurTime, tvLine, tvProgress, tvTitle, tvTotalDuration, tvTotalTime);
	}
	// getResourceName turns the numeric id into a readable name of the form package:type/entry,
	// for example ending in id/btn_fast_end for the case above. It throws
	// Resources.NotFoundException if the id is unknown to the resources.
	String missingId = rootView.getResources().getResourceName(id);
	// The message carries the resource name rather than the raw integer, so the failing view can
	// be located in the layout file by its id.
	Errors.fail("Missing required view with ID: ".concat(missingId));
	// Reached only if Errors.fail returns normally; a caller would then get null rather than a
	// binding.
	return null;
	}

	/**
	 * Implements ViewBinding.getRoot by returning the stored root without any lookup, so repeated
	 * calls yield the same ConstraintLayout.
	 */
	@Override
	public final View getRoot() {
		return rootView;
	}
}
