/*
 * Inflates the video-edit fragment layout and gathers its root frame, its menu containers and
 * every VEBMenuView entry into one holder whose fields are all final. The static inflate method
 * inflates the layout, then looks up each required child by id in a fixed order, and hands the
 * results to the private constructor only when every lookup succeeded. If any lookup comes back
 * null, control jumps out of the labeled block and the failure is reported with the resource name
 * of the first id that was missing. getRoot exposes the inflated root so a fragment can return it
 * as its view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import bindings.RootBinding;
import bindings.ViewFinder;
import errors.Errors;

public final class VideoEditBinding implements RootBinding {
  /**
   * The inflated layout root, returned by getRoot; inflate passes the same object here and to
   * frameRoot.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final LinearLayout childMenuLayout;

  /**
   * Holds the same FrameLayout instance as rootView, because inflate casts the root and passes it
   * for both parameters.
   */
  @NonNull public final FrameLayout frameRoot;

  /**
   * Horizontal scroller found under id hsvChild; it is required, so a layout without it makes
   * inflate fail rather than build a binding.
   */
  @NonNull public final HorizontalScrollView hsvChild;

  /**
   * Horizontal scroller for the main menu row, taken from id mainMenuLayout.
   */
  @NonNull public final HorizontalScrollView mainMenuLayout;

  /**
   * The preview fields from here down are VEBMenuView entries bound to the ids prefixed preview_
   * in the layout; each one is required by inflate.
   */
  @NonNull public final VEBMenuView previewAlphaMenu;

  @NonNull public final VEBMenuView previewAnimMenu;

  @NonNull public final VEBMenuView previewBeautyMenu;

  @NonNull public final VEBMenuView previewCopyMenu;

  @NonNull public final VEBMenuView previewDeleteMenu;

  @NonNull public final VEBMenuView previewDgEffectMenu;

  @NonNull public final VEBMenuView previewDurationMenu;

  @NonNull public final VEBMenuView previewEditMenu;

  @NonNull public final VEBMenuView previewEffectMenu;

  @NonNull public final VEBMenuView previewFilterMenu;

  @NonNull public final VEBMenuView previewFlipHorizontalMenu;

  @NonNull public final VEBMenuView previewFlipVerticalMenu;

  @NonNull public final VEBMenuView previewKadianMenu;

  @NonNull public final VEBMenuView previewReplaceMenu;

  @NonNull public final VEBMenuView previewReverseMenu;

  @NonNull public final VEBMenuView previewRotateMenu;

  @NonNull public final VEBMenuView previewSortMenu;

  @NonNull public final VEBMenuView previewSoundEffectMenu;

  @NonNull public final VEBMenuView previewSpeedMenu;

  @NonNull public final VEBMenuView previewSpiltMenu;

  @NonNull public final VEBMenuView previewTextMenu;

  @NonNull public final VEBMenuView previewToningMenu;

  @NonNull public final VEBMenuView previewTransitionMenu;

  @NonNull public final VEBMenuView previewTrimMenu;

  @NonNull public final VEBMenuView previewVolumeMenu;

  /**
   * The rb fields from here down are VEBMenuView entries bound to the ids prefixed rb_; like the
   * preview entries, all of them must exist for inflate to succeed.
   */
  @NonNull public final VEBMenuView rbBackgroundMenu;

  @NonNull public final VEBMenuView rbCancelMenu;

  @NonNull public final VEBMenuView rbEffectMenu;

  @NonNull public final VEBMenuView rbFilterMenu;

  @NonNull public final VEBMenuView rbGraffitiMenu;

  @NonNull public final VEBMenuView rbMosaicMenu;

  @NonNull public final VEBMenuView rbMusicMenu;

  @NonNull public final VEBMenuView rbMvMenu;

  @NonNull public final VEBMenuView rbOverlayMenu;

  @NonNull public final VEBMenuView rbPartEditMenu;

  @NonNull public final VEBMenuView rbProportionMenu;

  @NonNull public final VEBMenuView rbStickerMenu;

  @NonNull public final VEBMenuView rbVoiceMenu;

  @NonNull public final VEBMenuView rbVolumeMenu;

  @NonNull public final VEBMenuView rbWatermarkMenu;

  @NonNull public final VEBMenuView rbWordMenu;

  /**
   * Private, so inflate is the only way to build an instance, and every argument it passes has
   * already been checked non-null. Many parameters share the type VEBMenuView, so they bind purely
   * by position: swapping two of them in the call from inflate still compiles but would attach a
   * field to the wrong menu view.
   */
  private VideoEditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout childMenuLayout, @NonNull FrameLayout frameRoot,
      @NonNull HorizontalScrollView hsvChild, @NonNull LinearLayout mMenuGroup,
      @NonNull LinearLayout mSecondMenuGroup, @NonNull HorizontalScrollView mainMenuLayout,
      @NonNull VEBMenuView previewAlphaMenu, @NonNull VEBMenuView previewAnimMenu,
      @NonNull VEBMenuView previewBeautyMenu, @NonNull VEBMenuView previewCopyMenu,
      @NonNull VEBMenuView previewDeleteMenu, @NonNull VEBMenuView previewDgEffectMenu,
      @NonNull VEBMenuView previewDurationMenu, @NonNull VEBMenuView previewEditMenu,
      @NonNull VEBMenuView previewEffectMenu, @NonNull VEBMenuView previewFilterMenu,
      @NonNull VEBMenuView previewFlipHorizontalMenu, @NonNull VEBMenuView previewFlipVerticalMenu,
      @NonNull VEBMenuView previewKadianMenu, @NonNull VEBMenuView previewReplaceMenu,
      @NonNull VEBMenuView previewReverseMenu, @NonNull VEBMenuView previewRotateMenu,
      @NonNull VEBMenuView previewSortMenu, @NonNull VEBMenuView previewSoundEffectMenu,
      @NonNull VEBMenuView previewSpeedMenu, @NonNull VEBMenuView previewSpiltMenu,
      @NonNull VEBMenuView previewTextMenu, @NonNull VEBMenuView previewToningMenu,
      @NonNull VEBMenuView previewTransitionMenu, @NonNull VEBMenuView previewTrimMenu,
      @NonNull VEBMenuView previewVolumeMenu, @NonNull VEBMenuView rbBackgroundMenu,
      @NonNull VEBMenuView rbCancelMenu, @NonNull VEBMenuView rbEffectMenu,
      @NonNull VEBMenuView rbFilterMenu, @NonNull VEBMenuView rbGraffitiMenu,
      @NonNull VEBMenuView rbMosaicMenu, @NonNull VEBMenuView rbMusicMenu,
      @NonNull VEBMenuView rbMvMenu, @NonNull VEBMenuView rbOverlayMenu,
      @NonNull VEBMenuView rbPartEditMenu, @NonNull VEBMenuView rbProportionMenu,
      @NonNull VEBMenuView rbStickerMenu, @NonNull VEBMenuView rbVoiceMenu,
      @NonNull VEBMenuView rbVolumeMenu, @NonNull VEBMenuView rbWatermarkMenu,
      @NonNull VEBMenuView rbWordMenu) {
    // Each assignment copies a parameter into the final field of the same name; once the
    // constructor returns, the fields never change.
    this.rootView = rootView;
    this.childMenuLayout = childMenuLayout;
    this.frameRoot = frameRoot;
    this.hsvChild = hsvChild;
    this.mainMenuLayout = mainMenuLayout;
    this.previewAlphaMenu = previewAlphaMenu;
    this.previewAnimMenu = previewAnimMenu;
    this.previewBeautyMenu = previewBeautyMenu;
    this.previewCopyMenu = previewCopyMenu;
    this.previewDeleteMenu = previewDeleteMenu;
    this.previewDgEffectMenu = previewDgEffectMenu;
    this.previewDurationMenu = previewDurationMenu;
    this.previewEditMenu = previewEditMenu;
    this.previewEffectMenu = previewEffectMenu;
    this.previewFilterMenu = previewFilterMenu;
    this.previewFlipHorizontalMenu = previewFlipHorizontalMenu;
    this.previewFlipVerticalMenu = previewFlipVerticalMenu;
    this.previewKadianMenu = previewKadianMenu;
    this.previewReplaceMenu = previewReplaceMenu;
    this.previewReverseMenu = previewReverseMenu;
    this.previewRotateMenu = previewRotateMenu;
    this.previewSortMenu = previewSortMenu;
    this.previewSoundEffectMenu = previewSoundEffectMenu;
    this.previewSpeedMenu = previewSpeedMenu;
    this.previewSpiltMenu = previewSpiltMenu;
    this.previewTextMenu = previewTextMenu;
    this.previewToningMenu = previewToningMenu;
    this.previewTransitionMenu = previewTransitionMenu;
    this.previewTrimMenu = previewTrimMenu;
    this.previewVolumeMenu = previewVolumeMenu;
    this.rbBackgroundMenu = rbBackgroundMenu;
    this.rbCancelMenu = rbCancelMenu;
    this.rbEffectMenu = rbEffectMenu;
    this.rbFilterMenu = rbFilterMenu;
    this.rbGraffitiMenu = rbGraffitiMenu;
    this.rbMosaicMenu = rbMosaicMenu;
    this.rbMusicMenu = rbMusicMenu;
    this.rbMvMenu = rbMvMenu;
    this.rbOverlayMenu = rbOverlayMenu;
    this.rbPartEditMenu = rbPartEditMenu;
    this.rbProportionMenu = rbProportionMenu;
    this.rbStickerMenu = rbStickerMenu;
    this.rbVoiceMenu = rbVoiceMenu;
    this.rbVolumeMenu = rbVolumeMenu;
    this.rbWatermarkMenu = rbWatermarkMenu;
    this.rbWordMenu = rbWordMenu;
  }

  /**
   * Satisfies RootBinding by handing back the inflated root, which is the same object held in
   * frameRoot.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns a fully populated binding, or reports the first required view
   * that is missing. The parent, when given, only supplies layout parameters, because the inflated
   * view is not attached to it here. The caller is responsible for adding the returned root to a
   * view hierarchy.
   */
  public static VideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of the
    // parent, which the cast to FrameLayout below depends on.
    View rootView = inflater.inflate(R.layout.fragment_video_edit, parent, false);
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // Breaking out of this label skips the constructor call and falls through to the error report
    // below it.
    missingId: {
      // The id is recorded before the lookup, so if the view is absent the break leaves id naming
      // the view that was not found.
      id = R.id.childMenuLayout;
      // ViewFinder searches inside the freshly inflated root; a null result is treated as a
      // missing view.
      LinearLayout childMenuLayout = ViewFinder.findOptionalView(R.id.childMenuLayout, rootView);
      if (childMenuLayout == null) {
        break missingId;
      }

      // The root itself needs no lookup, so id is not updated here; if the layout's root were not
      // a FrameLayout, this cast would throw ClassCastException instead of taking the missing-view
      // path.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.hsvChild;
      HorizontalScrollView hsvChild = ViewFinder.findOptionalView(R.id.hsvChild, rootView);
      if (hsvChild == null) {
        break missingId;
      }

      // mMenuGroup and mSecondMenuGroup are checked like every other child: if either id is
      // absent, no binding is produced.
      id = R.id.mMenuGroup;
      LinearLayout mMenuGroup = ViewFinder.findOptionalView(R.id.mMenuGroup, rootView);
      if (mMenuGroup == null) {
        break missingId;
      }

      id = R.id.mSecondMenuGroup;
      LinearLayout mSecondMenuGroup = ViewFinder.findOptionalView(R.id.mSecondMenuGroup, rootView);
      if (mSecondMenuGroup == null) {
        break missingId;
      }

      id = R.id.mainMenuLayout;
      HorizontalScrollView mainMenuLayout = ViewFinder.findOptionalView(R.id.mainMenuLayout, rootView);
      if (mainMenuLayout == null) {
        break missingId;
      }

      // The checks run in a fixed order and stop at the first miss, so only one id is ever
      // reported. For example, if both preview_anim and rb_word were absent, the error would name
      // preview_anim, and rb_word would never be looked up.
      id = R.id.preview_alpha;
      VEBMenuView previewAlphaMenu = ViewFinder.findOptionalView(R.id.preview_alpha, rootView);
      if (previewAlphaMenu == null) {
        break missingId;
      }

      id = R.id.preview_anim;
      VEBMenuView previewAnimMenu = ViewFinder.findOptionalView(R.id.preview_anim, rootView);
      if (previewAnimMenu == null) {
        break missingId;
      }

      id = R.id.preview_beauty;
      VEBMenuView previewBeautyMenu = ViewFinder.findOptionalView(R.id.preview_beauty, rootView);
      if (previewBeautyMenu == null) {
        break missingId;
      }

      id = R.id.preview_copy;
      VEBMenuView previewCopyMenu = ViewFinder.findOptionalView(R.id.preview_copy, rootView);
      if (previewCopyMenu == null) {
        break missingId;
      }

      id = R.id.preview_delete;
      VEBMenuView previewDeleteMenu = ViewFinder.findOptionalView(R.id.preview_delete, rootView);
      if (previewDeleteMenu == null) {
        break missingId;
      }

      id = R.id.preview_dg_effect;
      VEBMenuView previewDgEffectMenu = ViewFinder.findOptionalView(R.id.preview_dg_effect, rootView);
      if (previewDgEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_duration;
      VEBMenuView previewDurationMenu = ViewFinder.findOptionalView(R.id.preview_duration, rootView);
      if (previewDurationMenu == null) {
        break missingId;
      }

      id = R.id.preview_edit;
      VEBMenuView previewEditMenu = ViewFinder.findOptionalView(R.id.preview_edit, rootView);
      if (previewEditMenu == null) {
        break missingId;
      }

      id = R.id.preview_effect;
      VEBMenuView previewEffectMenu = ViewFinder.findOptionalView(R.id.preview_effect, rootView);
      if (previewEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_filter;
      VEBMenuView previewFilterMenu = ViewFinder.findOptionalView(R.id.preview_filter, rootView);
      if (previewFilterMenu == null) {
        break missingId;
      }

      id = R.id.preview_flip_horizontal;
      VEBMenuView previewFlipHorizontalMenu = ViewFinder.findOptionalView(R.id.preview_flip_horizontal, rootView);
      if (previewFlipHorizontalMenu == null) {
        break missingId;
      }

      id = R.id.preview_flip_vertical;
      VEBMenuView previewFlipVerticalMenu = ViewFinder.findOptionalView(R.id.preview_flip_vertical, rootView);
      if (previewFlipVerticalMenu == null) {
        break missingId;
      }

      // The id name and the field name follow the same pattern here as the neighbouring entries;
      // the field is previewKadianMenu.
      id = R.id.preview_kadian;
      VEBMenuView previewKadianMenu = ViewFinder.findOptionalView(R.id.preview_kadian, rootView);
      if (previewKadianMenu == null) {
        break missingId;
      }

      id = R.id.preview_replace;
      VEBMenuView previewReplaceMenu = ViewFinder.findOptionalView(R.id.preview_replace, rootView);
      if (previewReplaceMenu == null) {
        break missingId;
      }

      id = R.id.preview_reverse;
      VEBMenuView previewReverseMenu = ViewFinder.findOptionalView(R.id.preview_reverse, rootView);
      if (previewReverseMenu == null) {
        break missingId;
      }

      id = R.id.preview_rotate;
      VEBMenuView previewRotateMenu = ViewFinder.findOptionalView(R.id.preview_rotate, rootView);
      if (previewRotateMenu == null) {
        break missingId;
      }

      id = R.id.preview_sort;
      VEBMenuView previewSortMenu = ViewFinder.findOptionalView(R.id.preview_sort, rootView);
      if (previewSortMenu == null) {
        break missingId;
      }

      id = R.id.preview_sound_effect;
      VEBMenuView previewSoundEffectMenu = ViewFinder.findOptionalView(R.id.preview_sound_effect, rootView);
      if (previewSoundEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_speed;
      VEBMenuView previewSpeedMenu = ViewFinder.findOptionalView(R.id.preview_speed, rootView);
      if (previewSpeedMenu == null) {
        break missingId;
      }

      // The id preview_spilt is spelled the same way in the field name previewSpiltMenu, so
      // renaming one without the other breaks the pairing.
      id = R.id.preview_spilt;
      VEBMenuView previewSpiltMenu = ViewFinder.findOptionalView(R.id.preview_spilt, rootView);
      if (previewSpiltMenu == null) {
        break missingId;
      }

      id = R.id.preview_text;
      VEBMenuView previewTextMenu = ViewFinder.findOptionalView(R.id.preview_text, rootView);
      if (previewTextMenu == null) {
        break missingId;
      }

      id = R.id.preview_toning;
      VEBMenuView previewToningMenu = ViewFinder.findOptionalView(R.id.preview_toning, rootView);
      if (previewToningMenu == null) {
        break missingId;
      }

      // Unlike its neighbours, this id carries a _menu suffix, so the constant must match the
      // layout's preview_transition_menu exactly.
      id = R.id.preview_transition_menu;
      VEBMenuView previewTransitionMenu = ViewFinder.findOptionalView(R.id.preview_transition_menu, rootView);
      if (previewTransitionMenu == null) {
        break missingId;
      }

      id = R.id.preview_trim;
      VEBMenuView previewTrimMenu = ViewFinder.findOptionalView(R.id.preview_trim, rootView);
      if (previewTrimMenu == null) {
        break missingId;
      }

      id = R.id.preview_volume;
      VEBMenuView previewVolumeMenu = ViewFinder.findOptionalView(R.id.preview_volume, rootView);
      if (previewVolumeMenu == null) {
        break missingId;
      }

      // The rb_ group begins here; its lookups run only after every preview_ view has been found.
      id = R.id.rb_background;
      VEBMenuView rbBackgroundMenu = ViewFinder.findOptionalView(R.id.rb_background, rootView);
      if (rbBackgroundMenu == null) {
        break missingId;
      }

      id = R.id.rb_cancel;
      VEBMenuView rbCancelMenu = ViewFinder.findOptionalView(R.id.rb_cancel, rootView);
      if (rbCancelMenu == null) {
        break missingId;
      }

      id = R.id.rb_effect;
      VEBMenuView rbEffectMenu = ViewFinder.findOptionalView(R.id.rb_effect, rootView);
      if (rbEffectMenu == null) {
        break missingId;
      }

      id = R.id.rb_filter;
      VEBMenuView rbFilterMenu = ViewFinder.findOptionalView(R.id.rb_filter, rootView);
      if (rbFilterMenu == null) {
        break missingId;
      }

      id = R.id.rb_graffiti;
      VEBMenuView rbGraffitiMenu = ViewFinder.findOptionalView(R.id.rb_graffiti, rootView);
      if (rbGraffitiMenu == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      VEBMenuView rbMosaicMenu = ViewFinder.findOptionalView(R.id.rb_mosaic, rootView);
      if (rbMosaicMenu == null) {
        break missingId;
      }

      id = R.id.rb_music;
      VEBMenuView rbMusicMenu = ViewFinder.findOptionalView(R.id.rb_music, rootView);
      if (rbMusicMenu == null) {
        break missingId;
      }

      id = R.id.rb_mv;
      VEBMenuView rbMvMenu = ViewFinder.findOptionalView(R.id.rb_mv, rootView);
      if (rbMvMenu == null) {
        break missingId;
      }

      id = R.id.rb_overlay;
      VEBMenuView rbOverlayMenu = ViewFinder.findOptionalView(R.id.rb_overlay, rootView);
      if (rbOverlayMenu == null) {
        break missingId;
      }

      // The id is rb_partedit, without an underscore between the words, while the field is
      // rbPartEditMenu.
      id = R.id.rb_partedit;
      VEBMenuView rbPartEditMenu = ViewFinder.findOptionalView(R.id.rb_partedit, rootView);
      if (rbPartEditMenu == null) {
        break missingId;
      }

      id = R.id.rb_proportion;
      VEBMenuView rbProportionMenu = ViewFinder.findOptionalView(R.id.rb_proportion, rootView);
      if (rbProportionMenu == null) {
        break missingId;
      }

      id = R.id.rb_sticker;
      VEBMenuView rbStickerMenu = ViewFinder.findOptionalView(R.id.rb_sticker, rootView);
      if (rbStickerMenu == null) {
        break missingId;
      }

      id = R.id.rb_voice;
      VEBMenuView rbVoiceMenu = ViewFinder.findOptionalView(R.id.rb_voice, rootView);
      if (rbVoiceMenu == null) {
        break missingId;
      }

      id = R.id.rb_volume;
      VEBMenuView rbVolumeMenu = ViewFinder.findOptionalView(R.id.rb_volume, rootView);
      if (rbVolumeMenu == null) {
        break missingId;
      }

      id = R.id.rb_watermark;
      VEBMenuView rbWatermarkMenu = ViewFinder.findOptionalView(R.id.rb_watermark, rootView);
      if (rbWatermarkMenu == null) {
        break missingId;
      }

      // This is the last lookup; getting past its null check means every required child was found.
      id = R.id.rb_word;
      VEBMenuView rbWordMenu = ViewFinder.findOptionalView(R.id.rb_word, rootView);
      if (rbWordMenu == null) {
        break missingId;
      }

      // frameRoot is passed twice, first as rootView and then as frameRoot. Arguments must stay in
      // the constructor's parameter order, since most share the type VEBMenuView.
      return new VideoEditBinding(frameRoot, childMenuLayout, frameRoot, hsvChild,
          mMenuGroup, mSecondMenuGroup, mainMenuLayout, previewAlphaMenu, previewAnimMenu,
          previewBeautyMenu, previewCopyMenu, previewDeleteMenu, previewDgEffectMenu,
          previewDurationMenu, previewEditMenu, previewEffectMenu, previewFilterMenu,
          previewFlipHorizontalMenu, previewFlipVerticalMenu, previewKadianMenu, previewReplaceMenu,
          previewReverseMenu, previewRotateMenu, previewSortMenu, previewSoundEffectMenu,
          previewSpeedMenu, previewSpiltMenu, previewTextMenu, previewToningMenu,
          previewTransitionMenu, previewTrimMenu, previewVolumeMenu, rbBackgroundMenu, rbCancelMenu,
          rbEffectMenu, rbFilterMenu, rbGraffitiMenu, rbMosaicMenu, rbMusicMenu, rbMvMenu,
          rbOverlayMenu, rbPartEditMenu, rbProportionMenu, rbStickerMenu, rbVoiceMenu, rbVolumeMenu,
          rbWatermarkMenu, rbWordMenu);
    }
    // This line runs only after a break, so id holds the last value assigned, which is the one
    // whose lookup failed. getResourceName turns that numeric id into its full resource name, such
    // as a string ending in id/rb_word; it throws Resources.NotFoundException if the number is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so a maintainer can tell
    // which view the layout lacks without decoding a numeric id.
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // If Errors.fail returns normally, the caller receives null rather than a binding.
    return null;
  }
}
